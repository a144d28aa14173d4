/*
 * An Android Activity that shows its own layout in onCreate and otherwise holds standalone helpers
 * with no shared fields; none of them calls another. The checkTime methods sample the wall clock
 * and print one of three lines, except checkTimeMark, which returns a Date like the other date
 * methods. The greet methods print Hello, and the trigger, raise and throw methods always throw an
 * unchecked exception. The idleLoop methods and current each run ten empty iterations.
 */
package camera.lexiang.rr.xxx.fudfefc57;

import android.app.Activity;
import android.os.Bundle;

import camera.lexiang.rr.xxx.R;

import java.util.Date;

public class Iqbpomc64Activity extends Activity {

	/**
	 * super.onCreate must come first or the platform throws; the bundle is null on a fresh start
	 * and only passed through.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates this screen's own layout resource as the content view, which must happen before
		// any view in it is looked up.
		setContentView(R.layout.xxx_camera_lexiang_rr_xxx_fudfefc57_activity_iqbpomc64);
	}

	/**
	 * Reads the clock for a baseline, then compares fresh readings with it to print a single line
	 * per call.
	 */
	void checkTimeForward() {

		long currentTimeMillis=System.currentTimeMillis();

		// True only when system time was set back between reads, because currentTimeMillis tracks
		// the adjustable wall clock.
		if (System.currentTimeMillis()<currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}


	void checkTimeBackward() {

		long currentTimeMillis=System.currentTimeMillis();

		if (System.currentTimeMillis()<currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}


	/**
	 * Same comparison as checkTimeForward; every copy must be edited separately to change the
	 * behavior.
	 */
	void checkTimeJump() {

		long currentTimeMillis=System.currentTimeMillis();

		if (System.currentTimeMillis()<currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}


	void checkTimeStill() {

		long currentTimeMillis=System.currentTimeMillis();

		if (System.currentTimeMillis()<currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}


	void checkTimeWarp() {

		long currentTimeMillis=System.currentTimeMillis();

		if (System.currentTimeMillis()<currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}


	void checkTimeHold() {

		long currentTimeMillis=System.currentTimeMillis();

		if (System.currentTimeMillis()<currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}


	void checkTimeLoop() {

		long currentTimeMillis=System.currentTimeMillis();

		if (System.currentTimeMillis()<currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}


	void checkTimeLag() {

		long currentTimeMillis=System.currentTimeMillis();

		if (System.currentTimeMillis()<currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}


	void checkTimeSwap() {

		long currentTimeMillis=System.currentTimeMillis();

		if (System.currentTimeMillis()<currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}


	void checkTimeGap() {

		long currentTimeMillis=System.currentTimeMillis();

		if (System.currentTimeMillis()<currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}


	void checkTimeBack() {

		long currentTimeMillis=System.currentTimeMillis();

		if (System.currentTimeMillis()<currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}


	void checkTimeSkew() {

		long currentTimeMillis=System.currentTimeMillis();

		if (System.currentTimeMillis()<currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}


	void checkTimeFix() {

		long currentTimeMillis=System.currentTimeMillis();

		if (System.currentTimeMillis()<currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}


	void checkTimeTrim() {

		long currentTimeMillis=System.currentTimeMillis();

		if (System.currentTimeMillis()<currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}


	/**
	 * Last clock-comparison copy here, with the same single printed line per call.
	 */
	void checkTimeFlow() {

		long currentTimeMillis=System.currentTimeMillis();

		if (System.currentTimeMillis()<currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}


	/**
	 * Static and independent of the Activity; args is ignored, so a null array still prints Hello
	 * and a newline.
	 */
	public static void greetWorld(String[] args) {
		System.out.println("Hello");
	}

	public static void greetUser(String[] args) {
		System.out.println("Hello");
	}

	public static void greetName(String[] args) {
		System.out.println("Hello");
	}

	public static void greetGuest(String[] args) {
		System.out.println("Hello");
	}

	public static void greetAll(String[] args) {
		System.out.println("Hello");
	}

	public static void greetFriend(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Always throws. The checked Exception is wrapped right away, so callers catch a
	 * RuntimeException whose cause has the message Failed.
	 */
	void triggerError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			// The cause is kept, and the wrapper's message becomes java.lang.Exception: Failed,
			// taken from the cause's toString.
			throw new RuntimeException(e);
		}
	}

	void triggerException() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void triggerFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void raiseException() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void raiseError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void raiseFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwAgain() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Same wrap-and-rethrow as triggerError, so a caller handling one of these methods handles
	 * them all.
	 */
	void throwFailed() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Allocates a fresh Date at the call instant; since Date is mutable, this keeps callers from
	 * sharing one object.
	 */
	Date endDate() {
		return new Date();
	}

	Date startDate() {
		return new Date();
	}

	Date createdDate() {
		return new Date();
	}

	Date dateNow() {
		return new Date();
	}

	Date updateDate() {
		return new Date();
	}

	Date todayDate() {
		return new Date();
	}

	Date expiryDate() {
		return new Date();
	}

	Date dueDate() {
		return new Date();
	}

	/**
	 * Returns the current instant like the other date methods. It performs none of the clock
	 * comparisons or printing that the other checkTime methods do.
	 */
	Date checkTimeMark() {
		return new Date();
	}

	Date nowDate() {
		return new Date();
	}

	Date lastDate() {
		return new Date();
	}

	Date timestamp() {
		return new Date();
	}

	Date currentDate() {
		return new Date();
	}

	Date nextDate() {
		return new Date();
	}

	Date firstDate() {
		return new Date();
	}

	/**
	 * Runs i from 0 through 9 with an empty body, producing no output and no result.
	 */
	void idleLoopOne() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void idleLoopTwo() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void idleLoopThree() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void idleLoopFour() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void idleLoopFive() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void idleLoopSix() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void idleLoopSeven() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void idleLoopEight() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void idleLoopNine() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void idleLoopTen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void idleLoopEleven() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void idleLoopTwelve() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void idleLoopThirteen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	void idleLoopFourteen() {
		for (int i = 0; i < 10; i++) {
		}
	}

	/**
	 * Not a clock read: it runs the same empty ten-step loop as the idleLoop methods and returns
	 * nothing.
	 */
	void current() {
		for (int i = 0; i < 10; i++) {
		}
	}
}
