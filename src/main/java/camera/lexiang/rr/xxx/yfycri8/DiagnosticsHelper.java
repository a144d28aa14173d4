/*
 * A plain class with no fields, so its methods share no state and can run in any order. Static
 * methods print a fixed greeting to standard output. Each instance method does one of four things:
 * it throws an unchecked exception wrapping a checked one, returns a new Date for the current
 * time, reads the system clock repeatedly and prints which comparison held, or loops ten times
 * with an empty body. No method calls another.
 */
package camera.lexiang.rr.xxx.yfycri8;

import java.util.Date;

/**
 * No fields and no explicit constructor, so the implicit no-argument constructor is what callers
 * use to reach the instance methods.
 */
public class DiagnosticsHelper {

    /**
     * Writes the fixed line "Hello" to standard output. The name array is never read, so its
     * length or a null value changes nothing.
     */
    public static void sayHello1(String[] name) {
        System.out.println("Hello");
    }

    public static void sayHello2(String[] name) {
        System.out.println("Hello");
    }

    public static void sayHello3(String[] name) {
        System.out.println("Hello");
    }

    public static void sayHello4(String[] name) {
        System.out.println("Hello");
    }

    public static void sayHello5(String[] name) {
        System.out.println("Hello");
    }

    public static void sayHello6(String[] name) {
        System.out.println("Hello");
    }

    public static void sayHello7(String[] name) {
        System.out.println("Hello");
    }

    public static void sayHello8(String[] name) {
        System.out.println("Hello");
    }

    public static void sayHello9(String[] name) {
        System.out.println("Hello");
    }

    public static void sayHello10(String[] name) {
        System.out.println("Hello");
    }

    /**
     * start is read once, but the clock is read again for the first test and yet again for the
     * second, so the tests compare start with two different later readings. With start 5000, a
     * first re-read of 5000 is not smaller, a second re-read of 5001 is not equal, and "Ok, time
     * still moving forward" prints.
     */
    void checkClock1() {
        long start = System.currentTimeMillis();
        // True only if the wall clock was set backward after start was taken, since
        // currentTimeMillis is not guaranteed to be monotonic.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws. The checked Exception built in the try block is caught immediately and
     * rethrown inside a RuntimeException, so the method needs no throws clause, and the message
     * "Failed" survives as the cause's message.
     */
    void wrapFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a fresh Date for the current wall-clock time in milliseconds; no instance is cached
     * or shared between calls.
     */
    Date currentDate1() {
        return new Date();
    }

    void checkClock2() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock3() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate2() {
        return new Date();
    }

    Date currentDate3() {
        return new Date();
    }

    void checkClock4() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void wrapFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate4() {
        return new Date();
    }

    void wrapFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClock5() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void wrapFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapFailure6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate5() {
        return new Date();
    }

    /**
     * Same three-way check. Each call prints exactly one of the three lines, and since readings
     * differ per call, repeated calls can print different lines.
     */
    void checkClock6() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate6() {
        return new Date();
    }

    void checkClock7() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock8() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void wrapFailure7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapFailure8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate7() {
        return new Date();
    }

    void wrapFailure9() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Callers that want to continue must catch RuntimeException; the wrapped Exception is
     * reachable through getCause().
     */
    void wrapFailure10() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapFailure11() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClock9() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void wrapFailure12() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapFailure13() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapFailure14() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Since only the first read is stored, the "stood still" message needs two further reads in
     * the same millisecond as start.
     */
    void checkClock10() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void wrapFailure15() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

	/**
	 * Static, so callable without an instance, unlike the clock, date and failure methods around
	 * it.
	 */
	public static void sayHello11(String[] name) {
		System.out.println("Hello");
	}

    /**
     * Any call leaves the method by exception; the original checked Exception with message
     * "Failed" is the cause of what the caller receives.
     */
    void wrapFailure16() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClock11() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void wrapFailure17() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapFailure18() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Two calls in the same millisecond return distinct Date objects that are still equal, because
     * Date.equals compares their millisecond values.
     */
    Date currentDate8() {
        return new Date();
    }

	public static void sayHello12(String[] name) {
		System.out.println("Hello");
	}

	public static void sayHello13(String[] name) {
		System.out.println("Hello");
	}

    /**
     * Runs i from 0 up to 9 with nothing in the body, so the method has no observable effect and
     * returns after ten iterations.
     */
    void countTen1() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countTen2() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countTen3() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countTen4() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countTen5() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countTen6() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countTen7() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countTen8() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void countTen9() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Final empty loop, identical to the earlier ones: ten iterations, no state touched, nothing
     * returned.
     */
    void countTen10() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
