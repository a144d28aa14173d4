/*
 * Builds a tab bar whose six tabs each map, by index, to one of six fragments created with the
 * activity. Selecting a tab hides the page shown so far and shows, or first adds into fl_main, the
 * chosen one. The shown field is the state that the listener and show share to know which page to
 * hide next. After creation a user_info_updated event goes out on the RxBus, so pages listening to
 * the bus can react to it.
 */
package camera.lexiang.rr.xxx;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.health.module_picture.HandlePictureFragment;
import com.health.module_picture.ReviewHandlePictureFragment;
import com.health.module_picture.ReviewPictureTurntableFragment;
import com.health.module_picture.ReviewPortraitAnimeFragment;
import com.health.module_picture.ReviewTipsFragment;
import com.health.module_picture.ReviewTrashCanFragment;
import com.ralrobex.lib_common.rxbus.RxBus;

/**
 * The launcher: a tab bar over the six pages, one shown at a time.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * titles and pages are parallel arrays: tab i shows pages[i], so both must keep the same
     * length and order.
     */
    final String[] titles = {"美图", "精选", "动漫", "转盘", "烦恼", "技巧"};
    final Fragment[] pages = {new HandlePictureFragment(), new ReviewHandlePictureFragment(),
            new ReviewPortraitAnimeFragment(), new ReviewPictureTurntableFragment(),
            new ReviewTrashCanFragment(), new ReviewTipsFragment()};
    private Fragment shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are made anew below, so the ones the system saved are not restored.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        TabLayout tabs = findViewById(R.id.tab_main);
        // The listener is registered before the tabs are added because adding the first tab to an
        // empty TabLayout selects it, which fires onTabSelected and shows page 0.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        for (String title : titles) {
            tabs.addTab(tabs.newTab().setText(title));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The pages are up: tell them the user info is there, as the account code does.
        RxBus.getDefault().post("user_info_updated", null);
    }

    void show(int position) {
        Fragment page = pages[position];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shown != null) {
            transaction.hide(shown);
        }
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.fl_main, page);
        }
        // commitNow applies the change at once, so isAdded reports the true state on the next tab
        // switch.
        transaction.commitNow();
        shown = page;
    }
}
