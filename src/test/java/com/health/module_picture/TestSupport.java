package com.health.module_picture;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import camera.lexiang.rr.xxx.MainActivity;
import standin.CloudImageServer;

/**
 * Helpers shared by the module's tests: a photo on disk and waiting for background work.
 */
final class TestSupport {

    private TestSupport() {
    }

    /** Runs the cloud stand-in around a test class, as a class rule. */
    static class Cloud extends ExternalResource {
        CloudImageServer server;

        @Override
        protected void before() throws Exception {
            server = CloudImageServer.start();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** A PNG of one colour, as the picker would hand it over. */
    static Uri photo(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static Uri redPhoto() throws Exception {
        return photo("red", 200, 300, Color.RED);
    }

    /** Selects a tab of the launcher and returns the page it shows. */
    static Fragment showTab(MainActivity activity, int tab) {
        ((TabLayout) activity.findViewById(camera.lexiang.rr.xxx.R.id.tab_main)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> !fragment.isHidden()).findFirst().get();
    }

    /** Runs the main looper until the condition holds, while background threads do their work. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
