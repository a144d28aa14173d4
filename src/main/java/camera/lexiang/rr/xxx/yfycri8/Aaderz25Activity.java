/*
 * Android activity that, on creation, sets one layout resource as its content view and does
 * nothing more. The other methods keep no state, and neither onCreate nor any of them calls
 * another. The static ones print a fixed greeting. Each instance one either throws a wrapped
 * exception, returns the current date, compares repeated clock readings and prints the result, or
 * runs an empty ten-step loop.
 */
package camera.lexiang.rr.xxx.yfycri8;

import android.app.Activity;
import android.os.Bundle;

import camera.lexiang.rr.xxx.R;

import java.util.Date;

public class Aaderz25Activity extends Activity {
    /**
     * Prints the fixed text "Hello" on standard output and never reads the name array, so an empty
     * array or null gives the same line.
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

	public static void sayHello11(String[] name) {
		System.out.println("Hello");
	}

	public static void sayHello12(String[] name) {
		System.out.println("Hello");
	}

	/**
	 * Never returns normally: the checked Exception thrown in the try block is caught at once and
	 * rethrown wrapped in an unchecked RuntimeException. Callers therefore need no throws clause
	 * and can read the message "Failed" through getCause().
	 */
	void wrapFailure1() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}


	/**
	 * Each call builds a new Date holding the wall-clock time at that moment, to the millisecond,
	 * so every caller gets its own mutable object.
	 */
	Date currentDate1() {
		return new Date();
	}

	void wrapFailure2() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date currentDate2() {
		return new Date();
	}

	void wrapFailure3() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void wrapFailure4() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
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

	void wrapFailure7() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date currentDate3() {
		return new Date();
	}

	void wrapFailure8() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date currentDate4() {
		return new Date();
	}

	/**
	 * Takes one clock reading as start, then reads the clock again for each comparison, so the two
	 * tests see different readings. With start 1000, a first re-read of 1000 skips the first
	 * branch, a second re-read of 1001 fails the equality test, and the last message prints.
	 */
	void checkClock1() {
		long start = System.currentTimeMillis();
		// currentTimeMillis follows the wall clock, which can be set backward, so this branch is
		// reachable only through such a change between the two reads.
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	Date currentDate5() {
		return new Date();
	}

	Date currentDate6() {
		return new Date();
	}

	Date currentDate7() {
		return new Date();
	}

	Date currentDate8() {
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

	void wrapFailure9() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date currentDate9() {
		return new Date();
	}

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

	void wrapFailure12() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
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

	/**
	 * Same fixed output as the other static greeting methods; the argument plays no part.
	 */
	public static void sayHello13(String[] name) {
		System.out.println("Hello");
	}

	public static void sayHello14(String[] name) {
		System.out.println("Hello");
	}

	/**
	 * Like the earlier wrapping methods, every call ends in a RuntimeException whose cause carries
	 * the message "Failed".
	 */
	void wrapFailure13() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	Date currentDate10() {
		return new Date();
	}

	void wrapFailure14() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void wrapFailure15() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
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

	Date currentDate11() {
		return new Date();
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

	public static void sayHello15(String[] name) {
		System.out.println("Hello");
	}

	public static void sayHello16(String[] name) {
		System.out.println("Hello");
	}

	/**
	 * Counts i from 0 to 9 with an empty body; the loop yields no result and changes no state.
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

	void countTen10() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void countTen11() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void countTen12() {
		for (int i = 0; i < 10; i++) {
		}
	}

	/**
	 * Last of the empty ten-step loops; like the others it only runs ten iterations and returns.
	 */
	void countTen13() {
		for (int i = 0; i < 10; i++) {
		}
	}

    /**
     * Calls super.onCreate first, as Android requires before an activity does its own setup, then
     * inflates the layout resource as the activity's whole view. savedInstanceState is only passed
     * on, never read here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xxx_camera_lexiang_rr_xxx_yfycri8_activity_aaderz25);
    }
}
