/*
 * Checks that launching through the splash lands on a ViewPager with Home and More Apps pages,
 * eight chapter titles and the other-apps grid.
 */
package basic.math.freeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void splashLeadsToMainScreenWithBothTabs() throws Exception {
        MainActivity main = Host.launch();
        ViewPager pager = main.findViewById(R.id.home_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Home", pager.getAdapter().getPageTitle(0));
        assertEquals("More Apps", pager.getAdapter().getPageTitle(1));
        assertEquals(8, Host.texts(pager, R.id.chapter_title).size());
        // isShown is true only when the grid and every ancestor are visible and attached to a
        // window.
        assertTrue(main.findViewById(R.id.rv_other_app).isShown());
    }
}
