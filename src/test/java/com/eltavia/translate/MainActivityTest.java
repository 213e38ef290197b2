/*
 * Checks that the launcher runs under ApplicationClass and that its pager offers four tabs, the
 * first titled Online and the last titled Notes.
 */
package com.eltavia.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTheFourTabs() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationClass);
        PagerAdapter adapter = ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        // The count of 4 matches the TITLES array; the titles at positions 1 and 2 are not
        // checked.
        assertEquals(4, adapter.getCount());
        assertEquals("Online", adapter.getPageTitle(0));
        assertEquals("Notes", adapter.getPageTitle(3));
    }
}
