/*
 * Drives MainActivity's tab bar under Robolectric and checks that only the selected tab's page is
 * visible, both while switching tabs and after the activity is recreated.
 */
package camera.lexiang.rr.xxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTabShowsItsPage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tab_main);
        assertEquals(6, tabs.getTabCount());
        for (int i = 0; i < 6; i++) {
            tabs.getTabAt(i).select();
            for (int j = 0; j < 6; j++) {
                Fragment page = activity.pages[j];
                // A page counts as shown only if it is added, not hidden and its view is on
                // screen; pages never selected are not added and so count as not shown.
                boolean shown = page.isAdded() && !page.isHidden() && page.getView() != null
                        && page.getView().isShown();
                if (i == j) {
                    assertTrue("page " + j, shown);
                } else {
                    assertFalse("page " + j, shown);
                }
            }
        }
    }

    @Test
    public void aRecreatedLauncherShowsOnlyTheSelectedTabsPage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tab_main);
        tabs.getTabAt(2).select();
        tabs.getTabAt(4).select();
        // Recreation builds a new activity with new page instances. Because onCreate passes null
        // to super, the old fragments are not restored next to them, and the distinct-class check
        // below depends on that.
        controller.recreate();
        // Idles the main looper so pending fragment transactions finish before the fragments are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity activity = controller.get();
        tabs = activity.findViewById(R.id.tab_main);
        List<Fragment> added = activity.getSupportFragmentManager().getFragments();
        List<Fragment> shown = added.stream().filter(page -> !page.isHidden()).collect(Collectors.toList());
        assertEquals(1, shown.size());
        assertEquals(activity.pages[tabs.getSelectedTabPosition()].getClass(), shown.get(0).getClass());
        // Each fragment class appears only once among the added fragments, so no page was added
        // twice.
        assertEquals(added.size(), added.stream().map(Object::getClass).distinct().count());
    }
}
