/*
 * Checks two things under Robolectric. Each of three activities starts and puts exactly one view
 * in its content frame, and two DiagnosticsHelper calls together print Hello twice.
 */
package camera.lexiang.rr.xxx;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import camera.lexiang.rr.xxx.fudfefc57.Iioocad78Activity;
import camera.lexiang.rr.xxx.fudfefc57.Iqbpomc64Activity;
import camera.lexiang.rr.xxx.yfycri8.Aaderz25Activity;
import camera.lexiang.rr.xxx.yfycri8.DiagnosticsHelper;

@RunWith(RobolectricTestRunner.class)
public class FillerScreensTest {

    @Test
    public void fillerScreensOpenWithTheirLayouts() {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(
                Aaderz25Activity.class, Iioocad78Activity.class, Iqbpomc64Activity.class)) {
            Activity activity = Robolectric.setupActivity(screen);
            // android.R.id.content holds what setContentView added, so a child count of one means
            // one layout was set.
            assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        }
    }

    @Test
    public void diagnosticsHelpersPrintHello() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and put back in finally, so a failing call does not
        // leave later tests writing into the buffer.
        System.setOut(new PrintStream(printed, true));
        try {
            DiagnosticsHelper.sayHello1(null);
            DiagnosticsHelper.sayHello10(new String[]{"x"});
        } finally {
            System.setOut(out);
        }
        assertEquals("Hello" + System.lineSeparator() + "Hello" + System.lineSeparator(), printed.toString());
    }
}
