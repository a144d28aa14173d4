/*
 * Exercises PhotoHandleActivity for each picture style against the server held by
 * TestSupport.Cloud, a class rule shared by every test. open starts the screen with the photoUri
 * and handleType extras; openAndProcess then presses the ad button and polls with waitUntil until
 * the loading layout hides and the crop view holds a result. Helpers read state through fields the
 * activity exposes: the blocking layout's touch interception, the loading layout, the crop view
 * and the preview image. saveAndCheck previews, saves into a stream registered on the shadow
 * content resolver, and decodes that stream to compare it with the preview. Later tests cover
 * reward callbacks, failed requests and answers that arrive after the screen is destroyed.
 */
package com.health.module_picture;

import static com.health.module_picture.TestSupport.redPhoto;
import static com.health.module_picture.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.health.module_picture.tipdata.PictureConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class PhotoHandleActivityTest {
    /**
     * One server for the whole class; aRequestWithNoServerEndsInTheFailToast stops it and calls
     * before() again in its finally block.
     */
    @ClassRule
    public static final TestSupport.Cloud cloud = new TestSupport.Cloud();

    private static PhotoHandleActivity open(PictureConfig.PictureStyle style, Uri photo) {
        // The extra keys must match what the activity reads; handleType carries the ordinal, so
        // reordering PictureStyle changes the number sent.
        Intent intent = new Intent()
                .putExtra("photoUri", photo.toString())
                .putExtra("handleType", style.ordinal());
        return Robolectric.buildActivity(PhotoHandleActivity.class, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void clickItem(PhotoHandleActivity activity, int position) {
        // A short idle lets the RecyclerView lay out its rows, so a view holder exists for the
        // position clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView list = activity.findViewById(R.id.recycler_id_photo);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static boolean blocked(PhotoHandleActivity activity) {
        // A single down event at (1, 1); true means the blocking layout intercepts it, which these
        // tests treat as the screen being blocked.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        return activity.blockingLayout.onInterceptTouchEvent(down);
    }

    private static boolean loading(PhotoHandleActivity activity) {
        return activity.requestLoadingLayout.getVisibility() == View.VISIBLE;
    }

    /** Presses button_to_ad and waits for the request it sends to be answered. */
    private static PhotoHandleActivity openAndProcess(PictureConfig.PictureStyle style) throws Exception {
        PhotoHandleActivity activity = open(style, redPhoto());
        // Before the ad button is pressed, the load layout is shown and touches are intercepted.
        assertEquals(View.VISIBLE, activity.loadLayout.getVisibility());
        assertTrue(blocked(activity));
        click(activity, R.id.button_to_ad);
        // Both conditions are needed, because the loading layout also hides when the request
        // fails; a cropped bitmap marks success.
        waitUntil(() -> !loading(activity) && activity.customCropImage.getCroppedBitmap() != null);
        return activity;
    }

    private static int centre(Bitmap bitmap) {
        // For a 200 by 300 bitmap this reads pixel (100, 150).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Drawing the whole window into a throwaway bitmap makes every view render its current
        // drawable, so a recycled bitmap still held by a view would throw here.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The bitmap the preview shows. */
    private static Bitmap preview(PhotoHandleActivity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image_save_show_pic)).getDrawable()).getBitmap();
    }

    /** Previews, saves, and checks that the saved picture is the one previewed. */
    private static void saveAndCheck(PhotoHandleActivity activity) {
        click(activity, R.id.image_review);
        Bitmap shown = preview(activity);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Fixes the id of the next insert so the saved picture is written to the Uri whose output
        // stream is registered on the next line.
        resolver.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        click(activity, R.id.button_save);
        // After saving, the finish layout shows and the save button is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_finish_save).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.button_save).getVisibility());
        // The stream holds whatever the save wrote; decoding it gives the picture to compare with
        // the preview.
        Bitmap file = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertEquals(shown.getWidth(), file.getWidth());
        assertEquals(shown.getHeight(), file.getHeight());
        // Channels are compared within a tolerance of 8, since encoding and decoding the saved
        // picture can shift them slightly.
        assertEquals(Color.red(centre(shown)), Color.red(centre(file)), 8);
        assertEquals(Color.green(centre(shown)), Color.green(centre(file)), 8);
    }

    /** Drags on the editor's crop frame, from (x, y) by (dx, dy). */
    private static void drag(PhotoHandleActivity activity, float x, float y, float dx, float dy) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The down event is at (x, y) and both move and up are at (x + dx, y + dy), so the
            // whole drag is one step.
            float by = action == MotionEvent.ACTION_DOWN ? 0 : 1;
            activity.customCropImage.onTouchEvent(MotionEvent.obtain(0, 0, action, x + by * dx, y + by * dy, 0));
        }
    }

    @Test
    public void idPhotoCutsOutThePortraitAndSavesItOnTheChosenFrame() throws Exception {
        PhotoHandleActivity activity = openAndProcess(PictureConfig.PictureStyle.ID_PHOTO);
        // Once processing succeeds the screen no longer intercepts touches.
        assertFalse(blocked(activity));
        Bitmap cut = activity.customCropImage.getCroppedBitmap();
        // A transparent corner and a red centre show the portrait was cut out of its background.
        assertEquals(0, Color.alpha(cut.getPixel(0, 0)));
        assertEquals(Color.RED, centre(cut));

        // Item 2 selects frameBackgrounds[2]; the check reads the resource id the background
        // drawable was created from.
        clickItem(activity, 2);
        assertEquals(PictureConfig.frameBackgrounds[2],
                shadowOf(activity.photoBgImage.getBackground()).getCreatedFromResId());
        saveAndCheck(activity);
        Bitmap result = preview(activity);
        // The frame's colour shows where the cut-out is transparent.
        int corner = result.getPixel(1, 1);
        // The frame bitmap's centre is compared with the preview's pixel (1, 1), so the frame is
        // expected to have the same colour at both points.
        Bitmap frame = ((BitmapDrawable) activity.getResources().getDrawable(PictureConfig.frameBackgrounds[2])).getBitmap();
        assertEquals(centre(frame), corner);
        assertEquals(Color.RED, centre(result));

        // The photo fits the crop view unscaled: previewing must leave the editor's bitmap usable.
        draw(activity);
        click(activity, R.id.image_close);
        // Closing the preview and choosing frame 0 before previewing again shows the editor can
        // still render its bitmap after the first preview.
        clickItem(activity, 0);
        click(activity, R.id.image_review);
        draw(activity);
        result = preview(activity);
        assertEquals(Color.RED, centre(result));
    }

    @Test
    public void idPhotoPreviewsAFrameDraggedPastItsCornerOrTallerThanTheBackground() throws Exception {
        PhotoHandleActivity activity = openAndProcess(PictureConfig.PictureStyle.ID_PHOTO);
        // A copy keeps the starting rect fixed while the drag below changes the crop view's own
        // rect.
        Rect frame = new Rect(activity.customCropImage.getCropRect());
        // Grabs 5 px inside the bottom-right corner and pulls it 40 px past the top-left corner on
        // both axes; the preview must still be produced.
        drag(activity, frame.right - 5, frame.bottom - 5, -frame.width() - 40, -frame.height() - 40);
        click(activity, R.id.image_review);
        assertNotNull(preview(activity));
        click(activity, R.id.image_close);

        // Taller than the background and reaching above it, while ending inside it.
        int backgroundHeight = BitmapFactory.decodeResource(activity.getResources(), PictureConfig.frameBackgrounds[0]).getHeight();
        // This time the live rect is kept, so after the drags frame.top shows where the frame
        // ended up.
        frame = activity.customCropImage.getCropRect();
        // Pulls the bottom-right corner until the frame is 200 wide and 50 px taller than the
        // background image.
        drag(activity, frame.right, frame.bottom, 200 - frame.width(), backgroundHeight + 50 - frame.height());
        // Grabbing inside the frame and moving by -100 - top shifts it so its top lands at -100,
        // above the background.
        drag(activity, frame.left + 100, frame.top + 100, 0, -100 - frame.top);
        assertEquals(-100, frame.top);
        click(activity, R.id.image_review);
        // The preview is as tall as the background, even though the frame is 50 px taller and
        // starts above it.
        assertEquals(backgroundHeight, preview(activity).getHeight());
    }

    @Test
    public void feedDrawsTheCutOutOnTheStyleAndOpensTheFullScreenView() throws Exception {
        PhotoHandleActivity activity = openAndProcess(PictureConfig.PictureStyle.FEED);
        // FEED items choose from styleBackgrounds rather than frameBackgrounds.
        clickItem(activity, 1);
        assertEquals(PictureConfig.styleBackgrounds[1],
                shadowOf(activity.photoBgImage.getBackground()).getCreatedFromResId());
        saveAndCheck(activity);

        click(activity, R.id.image_screen);
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageScreenActivity.class.getName(), screen.getComponent().getClassName());
        // The full-screen view receives the picture as a non-empty byte array extra.
        assertTrue(screen.getByteArrayExtra("photoData").length > 0);
    }

    @Test
    public void changeHairPutsTheChosenHairOnTheSquarePhoto() throws Exception {
        PhotoHandleActivity activity = openAndProcess(PictureConfig.PictureStyle.CHANGE_HAIR);
        // The original bitmap for CHANGE_HAIR is a 200 by 200 square.
        assertEquals(200, activity.originalBitmap.getWidth());
        assertEquals(200, activity.originalBitmap.getHeight());

        // The boy button loads the boy hair list, one item per entry in boyHairBackgrounds.
        click(activity, R.id.text_boy);
        RecyclerView list = activity.findViewById(R.id.recycler_id_photo);
        assertEquals(PictureConfig.boyHairBackgrounds.length, list.getAdapter().getItemCount());
        clickItem(activity, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap hair = ((BitmapDrawable) activity.getResources().getDrawable(PictureConfig.boyHairBackgrounds[1])).getBitmap();
        // After choosing hair 1, the crop view's centre pixel matches that hair image's centre, so
        // the hair is drawn over the middle of the photo.
        assertEquals(centre(hair), centre(activity.customCropImage.getCroppedBitmap()));

        saveAndCheck(activity);
    }

    @Test
    public void ageFirstItemShowsThePhotoOthersAskForThatAge() throws Exception {
        PhotoHandleActivity activity = open(PictureConfig.PictureStyle.AGE, redPhoto());
        click(activity, R.id.button_to_ad);
        // AGE is processed without openAndProcess and only waits for the first bitmap.
        waitUntil(() -> activity.customCropImage.getCroppedBitmap() != null);
        assertEquals(Color.RED, centre(activity.customCropImage.getCroppedBitmap()));

        // Item 3 sends a request, which shows the loading layout until it is answered.
        clickItem(activity, 3);
        assertTrue(loading(activity));
        waitUntil(() -> !loading(activity));
        waitUntil(() -> centre(activity.customCropImage.getCroppedBitmap()) != Color.RED);
        // Age 30 moves the colour 30% of the way to grey.
        int aged = centre(activity.customCropImage.getCroppedBitmap());
        // Expected red 201 and green 22 are each allowed to differ by 2.
        assertEquals(201, Color.red(aged), 2);
        assertEquals(22, Color.green(aged), 2);

        // Item 0 returns to the unchanged photo; an idle of the main looper is enough, with no
        // waitUntil.
        clickItem(activity, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, centre(activity.customCropImage.getCroppedBitmap()));
        saveAndCheck(activity);
    }

    @Test
    public void cartoonShowsTheConvertedPhoto() throws Exception {
        PhotoHandleActivity activity = openAndProcess(PictureConfig.PictureStyle.CARTOON);
        assertEquals(Color.rgb(0xe0, 0x20, 0x20), centre(activity.customCropImage.getCroppedBitmap()));
        saveAndCheck(activity);
    }

    @Test
    public void repairEnhancesOnceAndStartsOverWithANewPhoto() throws Exception {
        PhotoHandleActivity activity = open(PictureConfig.PictureStyle.REPAIR,
                TestSupport.photo("grey", 200, 300, Color.rgb(100, 150, 200)));
        click(activity, R.id.button_to_ad);
        waitUntil(() -> activity.customCropImage.getCroppedBitmap() != null);

        click(activity, R.id.btn_repair);
        // processed turns true once the repair answer has been applied.
        waitUntil(() -> activity.processed);
        assertEquals("修复完成", ShadowToast.getTextOfLatestToast());
        // The repaired centre must be exactly rgb(105, 164, 224).
        assertEquals(Color.rgb(105, 164, 224), centre(activity.customCropImage.getCroppedBitmap()));

        // While processed is true, a second repair is refused with a toast and no request.
        click(activity, R.id.btn_repair);
        assertEquals("图片已处理", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.image_change_head);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Cancelling the new pick leaves the processed state as it was.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, new Intent());
        assertTrue(activity.processed);
        click(activity, R.id.image_change_head);
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri other = TestSupport.photo("blue", 100, 100, Color.BLUE);
        // Choosing a new photo stores its Uri, clears processed and returns to the blocked loading
        // state the screen starts in.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(other));
        assertEquals(other.toString(), activity.photoUri);
        assertFalse(activity.processed);
        assertEquals(View.VISIBLE, activity.loadLayout.getVisibility());
        assertTrue(blocked(activity));
    }

    @Test
    public void aRequestWithNoServerEndsInTheFailToast() throws Exception {
        // Stopping the shared server makes the request fail; the finally block calls before()
        // again for the tests that follow.
        cloud.server.stop();
        try {
            PhotoHandleActivity activity = open(PictureConfig.PictureStyle.CARTOON, redPhoto());
            click(activity, R.id.button_to_ad);
            waitUntil(() -> !loading(activity));
            // Only the prefix is compared, since the failure text follows the separator.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片处理失败：请求失败 = "));
            assertNull(activity.customCropImage.getCroppedBitmap());
        } finally {
            cloud.before();
        }
    }

    @Test
    public void anErrorAnswerHidesTheLoadingAndShowsTheFailToast() throws Exception {
        File notAnImage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.png");
        // A .png file holding plain text, so the processing request fails on decoding.
        Files.write(notAnImage.toPath(), "not an image".getBytes());
        PhotoHandleActivity activity = open(PictureConfig.PictureStyle.CARTOON, Uri.fromFile(notAnImage));
        click(activity, R.id.button_to_ad);
        assertTrue(loading(activity));
        waitUntil(() -> !loading(activity));
        // The error text of the failed request is shown after the fixed prefix, and no bitmap is
        // kept.
        assertEquals("图片处理失败：请求失败 = The image could not be decoded.", ShadowToast.getTextOfLatestToast());
        assertNull(activity.originalBitmap);
        assertNull(activity.customCropImage.getCroppedBitmap());
    }

    @Test
    public void anAnswerAfterTheScreenIsDestroyedIsDropped() throws Exception {
        // Collects exceptions thrown on any thread; a CopyOnWriteArrayList because background
        // threads may add to it.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            Intent intent = new Intent().putExtra("photoUri", redPhoto().toString())
                    .putExtra("handleType", PictureConfig.PictureStyle.CARTOON.ordinal());
            ActivityController<PhotoHandleActivity> controller = Robolectric.buildActivity(PhotoHandleActivity.class, intent).setup();
            // Threads alive before the click, so the ones started by the request can be picked out
            // afterwards.
            Set<Thread> running = Thread.getAllStackTraces().keySet();
            click(controller.get(), R.id.button_to_ad);
            // The screen is destroyed while the request is still pending.
            controller.pause().stop().destroy();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!running.contains(thread)) {
                    // Waits up to 20 seconds for each new thread so the late answer has been
                    // handled before the check.
                    thread.join(20_000);
                }
            }
            // Handling the late answer must throw nothing on any thread.
            assertEquals(Collections.emptyList(), uncaught);
        } finally {
            // Restores the previous handler so later tests see the usual behaviour.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void adErrorUnblocksTheScreen() throws Exception {
        PhotoHandleActivity activity = open(PictureConfig.PictureStyle.AGE, redPhoto());
        click(activity, R.id.button_to_ad);
        // For AGE the press ends in the video-failed toast, and the load layout is hidden and the
        // screen unblocked.
        assertEquals("视频加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.loadLayout.getVisibility());
        assertFalse(blocked(activity));
    }

    @Test
    public void rewardDecidesWhetherTheScreenStaysBlocked() throws Exception {
        PhotoHandleActivity activity = open(PictureConfig.PictureStyle.AGE, redPhoto());
        // The reward callback is driven directly, without any ad being shown.
        PhotoHandleRewardCallback callback = new PhotoHandleRewardCallback(activity);
        // An unverified reward followed by success shows the abort tip and keeps the screen
        // loading and blocked.
        callback.onRewardVerify(false);
        callback.onSuccess();
        assertEquals(activity.getString(R.string.lib_common_reward_video_abort_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.loadLayout.getVisibility());
        assertTrue(blocked(activity));

        // A verified reward followed by success hides the load layout and unblocks the screen.
        callback.onRewardVerify(true);
        callback.onSuccess();
        assertEquals(View.GONE, activity.loadLayout.getVisibility());
        assertFalse(blocked(activity));
    }
}
