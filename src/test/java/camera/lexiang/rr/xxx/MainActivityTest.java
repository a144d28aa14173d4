package camera.lexiang.rr.xxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
