/*
 * Builds the launcher screen: a ViewPager whose adapter makes one fragment per tab position and
 * names each page from TITLES. FragmentPagerAdapter keeps the fragments it made in the support
 * FragmentManager, so getItem runs only when no fragment exists yet for a position. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
 */
package com.eltavia.translate;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eltavia.translate.fragment.FavFragment;
import com.eltavia.translate.fragment.NotesFragment;
import com.eltavia.translate.fragment.OfflineFragment;
import com.eltavia.translate.fragment.OnlineFragment;

/**
 * The launcher: the four tabs, each a fragment in the ViewPager, titled by its PagerTabStrip.
 */
public class MainActivity extends AppCompatActivity {
    private static final String[] TITLES = {"Online", "Offline", "Favourites", "Notes"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.viewPager);
        // getCount and getPageTitle both read TITLES, so adding a tab means adding a title there
        // and a case in getItem.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new OnlineFragment();
                    case 1:
                        return new OfflineFragment();
                    case 2:
                        return new FavFragment();
                    // Any position past 2 lands here, but getCount keeps positions in 0 to 3, so
                    // only position 3 reaches it.
                    default:
                        return new NotesFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }
}
