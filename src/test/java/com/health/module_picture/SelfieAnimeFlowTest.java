/*
 * Follows the selfie-to-anime flow. The photo dialog opened from ReviewPortraitAnimeFragment hands
 * an album or camera Uri to ReviewMakePhotoActivity; that screen rotates, crops and uploads the
 * photo to the server kept by the TestSupport.Cloud class rule; ReviewMakePhotoResultActivity then
 * shows, rotates and saves the answer. The two screens share the image through the static
 * ReviewMakePhotoActivity.currentImageBase64, which openResult sets before starting the result
 * screen. Upload errors are driven by calling SelfieAnimeCallback directly with OkHttp responses
 * built in the test and a bare RxJava emitter.
 */
package com.health.module_picture;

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
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.MotionEvent;

import com.health.module_picture.image.ImageUtils;
import com.health.module_picture.widget.CropView;
import com.health.module_picture.widget.SelectPhotoDialog;
import com.ralrobex.lib_base.widget.LoadingDialog;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class SelfieAnimeFlowTest {
    @ClassRule
    public static final TestSupport.Cloud cloud = new TestSupport.Cloud();

    private static SelectPhotoDialog openDialog(FragmentActivity activity) {
        // A new fragment is added for each call; the dialog is shown through its child fragment
        // manager.
        ReviewPortraitAnimeFragment fragment = new ReviewPortraitAnimeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getView().findViewById(R.id.tv_select_photo).performClick();
        // Idling finishes the dialog's show transaction so it can be found by its canonical class
        // name tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (SelectPhotoDialog) fragment.getChildFragmentManager()
                .findFragmentByTag(SelectPhotoDialog.class.getCanonicalName());
    }

    private static Uri startedWith(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewMakePhotoActivity.class.getName(), started.getComponent().getClassName());
        // The Uri travels as a parcelable extra named imageUri, not as a string.
        return started.getParcelableExtra("imageUri");
    }

    @Test
    public void selectPhotoDialogHandsTheAlbumOrCameraUriOn() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        SelectPhotoDialog dialog = openDialog(activity);
        dialog.getView().findViewById(R.id.tv_album_import).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The album import uses ACTION_GET_CONTENT, not ACTION_PICK.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picked, startedWith(activity));
        // Handing the Uri on also dismisses the dialog.
        assertFalse(dialog.isAdded());

        dialog = openDialog(activity);
        dialog.getView().findViewById(R.id.tv_take_photo).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to a file provider Uri whose path ends with the one file the dialog
        // created under cache/camera.
        assertEquals("camera.lexiang.rr.xxx.fileprovider", output.getAuthority());
        String[] files = new File(activity.getCacheDir(), "camera").list();
        // Exactly one file, because this is the first camera request in the test.
        assertEquals(1, files.length);
        assertTrue(output.getPath().endsWith(files[0]));
        // The camera answers with no data Intent; the Uri handed on is the output extra the dialog
        // chose.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(output, startedWith(activity));

        dialog = openDialog(activity);
        // Back only dismisses the dialog and starts nothing.
        dialog.getView().findViewById(R.id.tv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    private static ReviewMakePhotoActivity openMakePhoto(int width, int height) throws Exception {
        Uri photo = TestSupport.photo("selfie", width, height, Color.rgb(200, 120, 80));
        Intent intent = new Intent().putExtra("imageUri", photo);
        ReviewMakePhotoActivity activity = Robolectric.buildActivity(ReviewMakePhotoActivity.class, intent).setup().get();
        CropView cropView = activity.findViewById(R.id.crop_view);
        // The photo loads asynchronously, so wait until the crop view has its bitmap.
        waitUntil(() -> cropView.getBitmap() != null);
        return activity;
    }

    private static void touch(CropView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Drags the top-left corner of the frame 40 px right and 30 px down, then crops. The shown
     * photo fits the view, so the frame is the photo plus a 5 px border, centred.
     */
    private static Bitmap cropAfterCornerDrag(CropView cropView, int shownWidth, int shownHeight) {
        // Integer division: a view 500 wide with a 200 wide photo gives (500 - 200 - 10) / 2 =
        // 145, and +3 puts the touch 3 px inside the border at the corner.
        float left = (cropView.getWidth() - shownWidth - 10) / 2 + 3;
        float top = (cropView.getHeight() - shownHeight - 10) / 2 + 3;
        touch(cropView, MotionEvent.ACTION_DOWN, left, top);
        // The move is split in two steps to reach 40 right and 30 down.
        touch(cropView, MotionEvent.ACTION_MOVE, left + 20, top + 15);
        touch(cropView, MotionEvent.ACTION_MOVE, left + 40, top + 30);
        touch(cropView, MotionEvent.ACTION_UP, left + 40, top + 30);
        return cropView.crop();
    }

    @Test
    public void makePhotoRotatesCropsAfterACornerDragAndUploads() throws Exception {
        ReviewMakePhotoActivity activity = openMakePhoto(200, 300);
        CropView cropView = activity.findViewById(R.id.crop_view);
        activity.findViewById(R.id.iv_rotate).performClick();
        // Rotation swaps the dimensions: 200 by 300 becomes 300 wide, and a second rotation brings
        // back 200.
        assertEquals(300, cropView.getBitmap().getWidth());
        activity.findViewById(R.id.iv_rotate).performClick();
        assertEquals(200, cropView.getBitmap().getWidth());

        Bitmap cropped = cropAfterCornerDrag(cropView, 200, 300);
        // Moving the corner 40 right and 30 down leaves 200 - 40 = 160 by 300 - 30 = 270, so the
        // crop is measured in photo pixels.
        assertEquals(160, cropped.getWidth());
        assertEquals(270, cropped.getHeight());

        activity.findViewById(R.id.tv_next).performClick();
        // Uploading ends by finishing this screen and starting the result screen, with the answer
        // left in currentImageBase64.
        waitUntil(() -> activity.isFinishing());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewMakePhotoResultActivity.class.getName(), result.getComponent().getClassName());
        Bitmap anime = ImageUtils.decodeBase64ToBitmap(ReviewMakePhotoActivity.currentImageBase64);
        // The anime answer keeps the cropped width of 160.
        assertEquals(160, anime.getWidth());
        // No loading dialog remains once the upload has finished.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(LoadingDialog.class.getName()));
    }

    @Test
    public void makePhotoCropsAPhotoThatFitsTheViewOnlyOnceRotated() throws Exception {
        ReviewMakePhotoActivity activity = openMakePhoto(340, 100);
        CropView cropView = activity.findViewById(R.id.crop_view);
        // The view is under 350 wide but at least 350 tall, so the 340 by 100 photo plus its 5 px
        // border on each side fits only after rotating to 100 by 340.
        assertTrue(cropView.getWidth() < 350 && cropView.getHeight() >= 350);
        activity.findViewById(R.id.iv_rotate).performClick();
        Bitmap cropped = cropAfterCornerDrag(cropView, 100, 340);
        // 100 - 40 = 60 wide and 340 - 30 = 310 tall.
        assertEquals(60, cropped.getWidth());
        assertEquals(310, cropped.getHeight());
    }

    private static ObservableEmitter<?> emitter() {
        // Observable.create calls the lambda during subscribe, so the holder is filled before the
        // method returns; the array lets the lambda store the emitter.
        ObservableEmitter<?>[] holder = new ObservableEmitter<?>[1];
        Observable.create(e -> holder[0] = e).subscribe();
        return holder[0];
    }

    private static Response answer(int code, String json) {
        // The request is only there because a Response needs one; the code and JSON body are what
        // the callback reads.
        return new Response.Builder().request(new Request.Builder().url("https://api.photo-service.example/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("answer")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    @Test
    public void uploadErrorsToastAndHideTheDialog() throws Exception {
        ReviewMakePhotoActivity activity = openMakePhoto(200, 300);
        SelfieAnimeCallback callback = new SelfieAnimeCallback(
                new SelfieUploadSubscriber(activity, null), emitter());
        String serviceError = activity.getString(R.string.service_error);

        // The loading dialog is shown first so the first answer can be seen to dismiss it.
        LoadingDialog.show(activity.getSupportFragmentManager());
        // An HTTP 200 whose JSON has code 0 counts as an error, and its msg is shown as the toast.
        callback.onResponse(null, answer(200, "{\"code\":0,\"msg\":\"图片无法识别\"}"));
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(LoadingDialog.class.getName()) == null);
        assertEquals("图片无法识别", ShadowToast.getTextOfLatestToast());

        // A 502 with an empty body and a network failure both fall back to the service_error text.
        callback.onResponse(null, answer(502, ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(serviceError, ShadowToast.getTextOfLatestToast());

        callback.onFailure(null, new IOException("no route"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(serviceError, ShadowToast.getTextOfLatestToast());
        // Errors leave the make screen open for another try.
        assertFalse(activity.isFinishing());
    }

    private static ReviewMakePhotoResultActivity openResult(String image) {
        // Set before setup because the result screen reads the static image when it is created.
        ReviewMakePhotoActivity.currentImageBase64 = image;
        ReviewMakePhotoResultActivity activity = Robolectric.setupActivity(ReviewMakePhotoResultActivity.class);
        // A short idle lets the result screen finish showing the decoded image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return activity;
    }

    @Test
    public void resultShowsRotatesSavesAndRemakes() throws Exception {
        Bitmap anime = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        anime.eraseColor(Color.GREEN);
        ReviewMakePhotoResultActivity activity = openResult(
                Base64.encodeToString(ImageUtils.bitmapToBytes(anime), Base64.DEFAULT));
        CropView cropView = activity.findViewById(R.id.crop_view);
        assertNotNull(cropView.getBitmap());
        // AssertionError is not a RuntimeException, so if crop() returns instead of throwing, the
        // catch below does not hide it.
        try {
            cropView.crop();
            throw new AssertionError("the result screen has no crop frame");
        } catch (RuntimeException expected) {
        }
        activity.findViewById(R.id.iv_rotate).performClick();
        // Rotating the 120 by 80 answer makes it 80 wide.
        assertEquals(80, cropView.getBitmap().getWidth());

        activity.findViewById(R.id.fl_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.fl_remake).performClick();
        // Remake just finishes the result screen.
        assertTrue(activity.isFinishing());

        // Base64 of text that is no image: the screen opens, but saving fails with the remake
        // toast.
        ReviewMakePhotoResultActivity broken = openResult(Base64.encodeToString("no image".getBytes(), Base64.DEFAULT));
        broken.findViewById(R.id.fl_save).performClick();
        assertEquals("保存失败，请重新制作", ShadowToast.getTextOfLatestToast());
    }
}
