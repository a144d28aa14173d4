/*
 * Drives the picture home pages under Robolectric. setUp grants image-read permission, stores a
 * balance and starts MainActivity, then each test shows a tab through TestSupport.showTab and
 * clicks views on the fragment it returns. pickThrough is the shared path for every tile and
 * button that should open the system picker: it cancels once, answers once with PICKED, and
 * returns the handleType extra that reached PhotoHandleActivity, which tests compare with
 * PictureStyle ordinals. Other tests cover tab titles and colours, RxBus events, a withdraw click
 * throttled against fast double clicks, a denied permission, and a pick answered after the host is
 * recreated.
 */
package com.health.module_picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.health.module_picture.tipdata.PictureConfig;
import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_common.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import camera.lexiang.rr.xxx.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    /**
     * Fixed content Uri handed back as the picked image; pickThrough checks that it arrives
     * unchanged as the photoUri extra of the editor.
     */
    private static final Uri PICKED = Uri.parse("content://media/external/images/7");
    private MainActivity activity;

    @Before
    public void setUp() {
        // Granted before the activity starts so tile clicks go straight to the picker;
        // deniedPermissionOpensNoPicker denies it again to reach the other branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Stored before setup so the home page can read it when it is created; the balance test
        // expects this 250000 to be shown as 25.0.
        SpUtil.put(RuntimeEnvironment.getApplication(), "sp_user_balance", 250000);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(int tab) {
        return (T) TestSupport.showTab(activity, tab);
    }

    /**
     * Clicks the view and cancels the picker it opens, clicks again and answers it, and returns
     * the style PhotoHandleActivity got.
     */
    private int pickThrough(Fragment fragment, int viewId) {
        // The first picker is cancelled to show that a cancel starts nothing but the picker
        // itself.
        fragment.getView().findViewById(viewId).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, new Intent());
        // The last screen started is still the picker.
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
        // A second click must open a new ACTION_PICK, so a cancelled pick leaves the tile usable.
        fragment.getView().findViewById(viewId).performClick();
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PICKED));
        // The OK result with PICKED must start PhotoHandleActivity directly, carrying the Uri as a
        // string extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoHandleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PICKED.toString(), started.getStringExtra("photoUri"));
        // A default of -1 can never equal an ordinal, so a missing handleType extra fails the
        // caller's comparison instead of passing as some style.
        return started.getIntExtra("handleType", -1);
    }

    private void checkTabsAndTiles(Fragment home, String[] titles) {
        TabLayout tabs = home.getView().findViewById(R.id.tab_layout);
        int select = activity.getResources().getColor(R.color.module_picture_btn_select);
        int unselect = activity.getResources().getColor(R.color.module_picture_btn_unselect);
        // Selecting tab 2 first lets the loop check that only the selected tab uses the select
        // colour and the other three the unselect colour.
        tabs.getTabAt(2).select();
        // Only the first four tabs are checked, so titles needs at least four entries.
        for (int i = 0; i < 4; i++) {
            TextView text = tabs.getTabAt(i).getCustomView().findViewById(R.id.text_tab);
            assertEquals(titles[i], text.getText().toString());
            assertEquals(i == 2 ? select : unselect, text.getCurrentTextColor());
        }
        // tiles and styles are parallel arrays: the tile at index i must open the editor with
        // styles[i], e.g. relative_age with AGE.
        int[] tiles = {R.id.relative_id_photo, R.id.relative_change_hair, R.id.relative_age,
                R.id.relative_cartoon, R.id.relative_old_repair};
        PictureConfig.PictureStyle[] styles = {PictureConfig.PictureStyle.ID_PHOTO, PictureConfig.PictureStyle.CHANGE_HAIR,
                PictureConfig.PictureStyle.AGE, PictureConfig.PictureStyle.CARTOON, PictureConfig.PictureStyle.REPAIR};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(styles[i].ordinal(), pickThrough(home, tiles[i]));
        }
    }

    @Test
    public void pictureHomeTabsTilesBalanceAndBusEvents() {
        HandlePictureFragment home = page(0);
        assertEquals("余额：25.0元", ((TextView) home.getView().findViewById(R.id.text_balance)).getText().toString());
        checkTabsAndTiles(home, new String[]{"金秋", "杂志", "街道", "沙滩"});

        List<String> events = new ArrayList<>();
        // Subscribed after setup, so only events from the two clicks below are collected, in
        // order, each as a what=obj string.
        RxBus.getDefault().toObservable().subscribe(event -> events.add(event.what + "=" + event.obj));
        home.getView().findViewById(R.id.relative_scratch).performClick();
        home.getView().findViewById(R.id.image_walk).performClick();
        // The scratch tile posts to_card_page with false as its object and the walk image posts
        // to_new_walk with no object.
        assertEquals("[to_card_page=false, to_new_walk=null]", events.toString());
    }

    private List<String> withdrawLogs() {
        // Keeps only messages logged under the lib_common tag that mention withdraw; the log keeps
        // growing within a test, so later calls see earlier entries too.
        return ShadowLog.getLogsForTag("lib_common").stream().map(item -> item.msg)
                .filter(msg -> msg.contains("withdraw")).collect(Collectors.toList());
    }

    @Test
    public void aPickAnsweredAfterTheHostIsRecreatedKeepsTheTilesStyle() {
        // Runs the same steps for both home fragments, each hosted in a plain FragmentActivity
        // instead of MainActivity.
        for (Fragment home : new Fragment[]{new HandlePictureFragment(), new ReviewHandlePictureFragment()}) {
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, "home").commitNow();
            home.getView().findViewById(R.id.relative_age).performClick();
            // The request code is kept so the result can be delivered by hand to the recreated
            // activity.
            int requestCode = shadowOf(controller.get()).getNextStartedActivityForResult().requestCode;

            // Recreation replaces the activity that launched the picker; the test expects the new
            // instance to still start the editor with the AGE style of the tile clicked before.
            FragmentActivity recreated = controller.recreate().get();
            shadowOf(recreated).callOnActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(PICKED));
            Intent started = shadowOf(recreated).getNextStartedActivity();
            assertEquals(PictureConfig.PictureStyle.AGE.ordinal(), started.getIntExtra("handleType", -1));
        }
    }

    @Test
    public void withdrawIsReportedAndRoutedOncePerFastDoubleClick() {
        HandlePictureFragment home = page(0);
        // Two clicks with no time passed between them: only the first one logs its report and
        // route lines, giving 2 entries, not 4.
        home.getView().findViewById(R.id.image_withdraw).performClick();
        home.getView().findViewById(R.id.image_withdraw).performClick();
        assertEquals(2, withdrawLogs().size());
        assertEquals("reportClick {path=picture, slot_id=withdrawal}", withdrawLogs().get(0));
        assertEquals("route /wallet/withdraw from picture", withdrawLogs().get(1));

        // Advancing the main looper one second moves past the double-click window, so the next
        // click logs both lines again and the total reaches 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.getView().findViewById(R.id.image_withdraw).performClick();
        assertEquals(4, withdrawLogs().size());
    }

    @Test
    public void deniedPermissionOpensNoPicker() {
        // Denied before the page is shown so the first tile click finds the permission missing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        HandlePictureFragment home = page(0);
        home.getView().findViewById(R.id.relative_age).performClick();
        // The only screen asked for is the permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // Null proves no picker was started after the permission request.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void reviewPictureHomeTabsAndTiles() {
        ReviewHandlePictureFragment home = page(1);
        // The review home page has its own tab titles but the same five tiles and styles.
        checkTabsAndTiles(home, new String[]{"热门", "宝贝", "古典国风", "节日祝福"});
    }

    @Test
    public void stylePagesOpenThePickerAndFeedStyle() {
        HandlePictureFragment home = page(0);
        TabLayout tabs = home.getView().findViewById(R.id.tab_layout);
        for (int i = 0; i < 4; i++) {
            tabs.getTabAt(i).select();
            // Idling lets the tab change finish so the style page's views exist before they are
            // clicked.
            shadowOf(Looper.getMainLooper()).idle();
            // home.fragments holds one style page per tab, indexed in tab order.
            BaseFragment style = home.fragments.get(i);
            for (int id : new int[]{R.id.btn_same_model, R.id.relative_resign, R.id.relative_take_photo}) {
                // Every button on every style page leads to the editor with FEED, whichever tab is
                // selected.
                assertEquals(PictureConfig.PictureStyle.FEED.ordinal(), pickThrough(style, id));
            }
        }
    }
}
