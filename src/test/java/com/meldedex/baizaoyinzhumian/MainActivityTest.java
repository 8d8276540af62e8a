/*
 * Robolectric test that MainActivity opens a two-page ViewPager with the scene fragment first, and
 * that choosing the profile item in the bottom navigation moves the pager to page 1 with
 * ProfileFragment. setUp resets shared state through TestHost and makes MyPlaySoundService
 * bindable for the activity.
 */
package com.meldedex.baizaoyinzhumian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldedex.baizaoyinzhumian.activity.MainActivity;
import com.meldedex.baizaoyinzhumian.fragment.bzy.BzyMainFragment;
import com.meldedex.baizaoyinzhumian.fragment.profile.ProfileFragment;
import com.meldedex.baizaoyinzhumian.service.bzy.MyPlaySoundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestHost.prepare();
        TestHost.bindable(MyPlaySoundService.class);
    }

    @Test
    public void startsWithSceneAndProfileTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.idle();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Fragments appear in the manager in pager order, so index 0 is the first page.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof BzyMainFragment);

        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.navigation_profile);
        // Idling lets the tab change and fragment creation triggered by the selection finish.
        TestHost.idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof ProfileFragment);
    }
}
