/*
 * Robolectric tests for several small screens of the picture module: the trash-can page on
 * launcher tab 4, the tips page on tab 5, the full-screen image activity and the drag-intercepting
 * scroll view. The trash-can tests open the page's add dialog, RecordTroublesDialog, and check two
 * things: the count stored in SpUtil under COUNT, and the icon the page picks from it. Each test
 * builds its own MainActivity. Writing the count before the tab is shown lets the icon check run
 * immediately after showTab.
 */
package com.health.module_picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.module_picture.image.ImageUtils;
import com.health.module_picture.tipdata.PictureConfig;
import com.health.module_picture.widget.InterceptScrollView;
import com.ralrobex.lib_common.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import camera.lexiang.rr.xxx.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {
    /**
     * SpUtil key holding the number of confirmed worries. The first test seeds it with 2 and
     * expects 3 after one confirm.
     */
    private static final String COUNT = "sp_trash_can_msg_count";

    private static int trashIcon(Fragment page) {
        ImageView icon = page.getView().findViewById(R.id.iv_trash_can);
        // The Robolectric shadow records which resource a drawable was created from, so the icon
        // can be compared to a mipmap id.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static RecordTroublesDialog openDialog(Fragment page) {
        page.getView().findViewById(R.id.iv_add).performClick();
        // Showing a dialog fragment commits asynchronously, so the main looper must run before
        // findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle();
        // This lookup only works while the page shows the dialog under its canonical class name as
        // tag.
        return (RecordTroublesDialog) page.getChildFragmentManager()
                .findFragmentByTag(RecordTroublesDialog.class.getCanonicalName());
    }

    @Test
    public void trashCanCountsConfirmedWorries() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        SpUtil.put(activity, COUNT, 2);
        Fragment page = TestSupport.showTab(activity, 4);
        // A stored count of 2 maps straight to icon number 2.
        assertEquals(R.mipmap.module_picture_ic_trash_can2, trashIcon(page));

        RecordTroublesDialog dialog = openDialog(page);
        dialog.getView().findViewById(R.id.iv_confirm).performClick();
        // Confirming with an empty field shows this toast and keeps the dialog open.
        assertEquals("请输入烦恼内容", ShadowToast.getTextOfLatestToast());
        // The back key is dispatched and the looper run, yet the dialog is still showing, so back
        // does not dismiss it.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());

        ((EditText) dialog.getView().findViewById(R.id.et_input)).setText("考试");
        dialog.getView().findViewById(R.id.iv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming with text removes the dialog and raises the count from 2 to 3. The page
        // redraws its icon without the tab being shown again.
        assertFalse(dialog.isAdded());
        assertEquals(3, (int) SpUtil.get(activity, COUNT, 0));
        assertEquals(R.mipmap.module_picture_ic_trash_can3, trashIcon(page));

        dialog = openDialog(page);
        dialog.getView().findViewById(R.id.iv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel dismisses the dialog but leaves the count at 3.
        assertFalse(dialog.isAdded());
        assertEquals(3, (int) SpUtil.get(activity, COUNT, 0));
    }

    @Test
    public void countsAboveThirteenShowTheLastIcon() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        SpUtil.put(activity, COUNT, 20);
        // The icon is capped: a count of 20 still gives icon 13.
        assertEquals(R.mipmap.module_picture_ic_trash_can13, trashIcon(TestSupport.showTab(activity, 4)));
    }

    @Test
    public void worryTextIsCappedAtThirtyCharacters() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecordTroublesDialog dialog = openDialog(TestSupport.showTab(activity, 4));
        EditText input = dialog.getView().findViewById(R.id.et_input);
        TextView counter = dialog.getView().findViewById(R.id.tv_word);
        input.setText("12345");
        assertEquals("5/30", counter.getText().toString());
        // 33 characters are set, but the field keeps only the first 30. The counter reads
        // "length/30".
        input.setText("123456789012345678901234567890XYZ");
        assertEquals("123456789012345678901234567890", input.getText().toString());
        assertEquals("30/30", counter.getText().toString());
    }

    @Test
    public void tipsShowTheNineTipImages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        LinearLayout tips = TestSupport.showTab(activity, 5).getView().findViewById(R.id.ll_tips);
        // The tips layout holds exactly nine ImageViews, in the order of PictureConfig.tipImages.
        assertEquals(9, tips.getChildCount());
        for (int i = 0; i < 9; i++) {
            ImageView tip = (ImageView) tips.getChildAt(i);
            assertEquals(PictureConfig.tipImages[i], shadowOf(tip.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void imageScreenShowsItsBytesAndClosesOnATap() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The image reaches the screen as a byte array under the extra "photoData", made from a
        // 40×30 solid blue bitmap.
        Intent intent = new Intent().putExtra("photoData", ImageUtils.bitmapToBytes(bitmap));
        ImageScreenActivity activity = Robolectric.buildActivity(ImageScreenActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.image_screen_show);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        // Pixel (20, 15) is the centre. The delta of 3 lets the blue channel shift slightly after
        // the byte round trip.
        assertEquals(255, Color.blue(shown.getPixel(20, 15)), 3);
        image.performClick();
        // Tapping the shown image finishes the activity.
        assertTrue(activity.isFinishing());

        // Started with no extra, the screen comes up with an empty ImageView rather than failing.
        ImageScreenActivity empty = Robolectric.setupActivity(ImageScreenActivity.class);
        assertNull(((ImageView) empty.findViewById(R.id.image_screen_show)).getDrawable());
    }

    @Test
    public void interceptScrollViewScrollsADragStartedOnAClickableChild() {
        Context context = RuntimeEnvironment.getApplication();
        InterceptScrollView scroll = new InterceptScrollView(context);
        Button child = new Button(context);
        child.setOnClickListener(v -> { });
        // The click listener makes the child clickable. Its 1000 px height in a 100 px viewport
        // leaves room to scroll.
        child.setMinHeight(1000);
        scroll.addView(child);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 100);
        // Each pair is an action and a y position. The finger goes down at 90, nudges to 85, then
        // drags up to 50, so the content should scroll down and scrollY become positive.
        for (int[] event : new int[][]{{MotionEvent.ACTION_DOWN, 90}, {MotionEvent.ACTION_MOVE, 85},
                {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}}) {
            // The obtain arguments are down time, event time, action, x, y and meta state. x stays
            // at 50, inside the 100 px width.
            scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], 50, event[1], 0));
        }
        assertTrue(scroll.getScrollY() > 0);
    }
}
