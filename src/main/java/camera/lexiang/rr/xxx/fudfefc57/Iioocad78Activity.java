/*
 * An Android Activity whose only framework hook, onCreate, shows this screen's layout; the
 * remaining methods are standalone helpers that share no fields and never call each other, so they
 * can run in any order. The checkTime methods read the wall clock two or three times and print
 * which way it moved. The greet methods print a fixed line. The trigger, raise, throw and fail
 * methods always end by throwing an unchecked exception. The Date methods return the current
 * instant, and the idleLoop methods run ten empty iterations.
 */
package camera.lexiang.rr.xxx.fudfefc57;

import android.app.Activity;
import android.os.Bundle;

import camera.lexiang.rr.xxx.R;

import java.util.Date;

public class Iioocad78Activity extends Activity {

	/**
	 * Android calls this when the screen is created. super.onCreate has to run first, because the
	 * platform throws if a subclass skips it. The saved-state bundle, null on a fresh start, is
	 * only passed through.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates this screen's layout resource and makes it the whole content view; views in it
		// can be looked up only after this call.
		setContentView(R.layout.xxx_camera_lexiang_rr_xxx_fudfefc57_activity_iioocad78);
	}

	/**
	 * Takes a baseline clock reading and compares later readings with it, printing exactly one of
	 * three lines; it returns nothing and keeps no state between calls.
	 */
	void checkTimeForward() {

		// The baseline is in milliseconds since the epoch. Each comparison below reads the clock
		// again instead of reusing one second sample.
		long currentTimeMillis=System.currentTimeMillis();

		// This is true only if system time was set back between the two reads, since
		// currentTimeMillis follows the adjustable wall clock and is not monotonic.
		if (System.currentTimeMillis()<currentTimeMillis) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == currentTimeMillis) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}


	/**
	 * Same three-way comparison as checkTimeForward; the name does not affect the branch taken,
	 * which depends only on the readings.
	 */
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
	 * Last copy of the clock comparison here. A change meant for all of them must be made in each
	 * copy, since they share no helper.
	 */
	void checkTimeRate() {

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
	 * Static, so it runs without an Activity instance. args is never read, so null, empty and
	 * filled arrays all just print one Hello line to standard output.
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
	 * Never returns normally. It builds a checked Exception with the message Failed and wraps it
	 * at once, so callers need no throws clause but always get a RuntimeException.
	 */
	void triggerError() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			// The original becomes the cause, so getCause().getMessage() gives Failed. The
			// wrapper's own message is the cause's toString, java.lang.Exception: Failed.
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

	void throwFailed() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void failWithException() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void failRuntime() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void throwFailure() {
		try {
			throw new Exception("Failed");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each call allocates a new Date for the current instant, so a caller can change the result
	 * with setTime without affecting anyone else's value.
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

	Date nextDate() {
		return new Date();
	}

	Date firstDate() {
		return new Date();
	}

	/**
	 * Whatever its name, this and every other Date method here returns the time of the call; two
	 * back-to-back calls can differ by a millisecond or more.
	 */
	Date timestamp() {
		return new Date();
	}

	Date nowDate() {
		return new Date();
	}

	Date lastDate() {
		return new Date();
	}

	Date currentDate() {
		return new Date();
	}

	Date pendingDate() {
		return new Date();
	}

	/**
	 * Counts i from 0 to 9 with an empty body, so the ten iterations are its only effect and it
	 * returns nothing.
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

	/**
	 * Same ten-step empty loop as idleLoopOne; the bound of 10 alone sets how many iterations run.
	 */
	void idleLoopTwelve() {
		for (int i = 0; i < 10; i++) {
		}
	}
}
