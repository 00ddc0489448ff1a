/*
 * Supplies a ViewPager with four fixed pages, one fragment per search kind. The fragments are
 * created once in the constructor and returned by position. Each page title joins a string
 * resource, a space and the static StalkBackActivity.name.
 */
package com.pellerex.account.myadmire;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentCollectionPagerAdapter extends FragmentPagerAdapter {
    String name = "";
    String[] mStrings;
    FirstFragment mFirstFragment;
    SecondFragment mSecondFragment;
    ThirdFragment mThirdFragment;
    FourthFragment mFourthFragment;
    Activity activity;

    public FragmentCollectionPagerAdapter(FragmentManager fm,String naam,Activity activity) {
        super(fm);
        name=naam;
        this.activity=activity;
        // Titles are built once here, so a later change to StalkBackActivity.name does not change
        // them; the array order matches getItem, e.g. position 2 has the photo_like title and
        // mThirdFragment.
        mStrings = new String[]{activity.getResources().getString(R.string.post_like)+" "+StalkBackActivity.name, activity.getResources().getString(R.string.post_commnet)+" "+StalkBackActivity.name, activity.getResources().getString(R.string.photo_like)+" "+StalkBackActivity.name, activity.getResources().getString(R.string.photo_comment)+" "+StalkBackActivity.name};
        // Each fragment is created once, and getItem hands back that same instance for its
        // position every time.
        mFirstFragment = new FirstFragment();
        mSecondFragment = new SecondFragment();
        mThirdFragment = new ThirdFragment();
        mFourthFragment = new FourthFragment();
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        switch(i)
        {
            case 0:
                fragment = mFirstFragment;

                break;
            case 1:
                fragment = mSecondFragment;

                break;
            case 2:
                fragment = mThirdFragment;

                break;
            case 3:
                fragment = mFourthFragment;

                break;
            // Positions outside 0 to 3 fall back to the first fragment.
            default:
                fragment = mFirstFragment;
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Fixes the pager at four pages, positions 0 to 3.
        return 4;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // position must be 0 to 3, the range getCount allows, since the array has four titles.
        return mStrings[position];
    }
}
