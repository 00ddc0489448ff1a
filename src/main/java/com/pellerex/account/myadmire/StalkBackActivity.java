package com.pellerex.account.myadmire;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * Four tabs of Facebook searches for one viewer's name, opened with the name under "name".
 */
public class StalkBackActivity extends FragmentActivity {
    // Read by FragmentCollectionPagerAdapter for its tab titles, so it is set before the adapter.
    public static String name = "";
    ViewPager mViewPager;
    FragmentCollectionPagerAdapter mFragmentCollectionPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stalk_back);
        name = getIntent().getStringExtra("name");
        mFragmentCollectionPagerAdapter = new FragmentCollectionPagerAdapter(getSupportFragmentManager(), name, this);
        mViewPager = (ViewPager) findViewById(R.id.stalk_pager);
        // Keeps all four fragments' views, so each tab's search loads, not only the first two.
        mViewPager.setOffscreenPageLimit(mFragmentCollectionPagerAdapter.getCount() - 1);
        mViewPager.setAdapter(mFragmentCollectionPagerAdapter);
        mFragmentCollectionPagerAdapter.mFirstFragment.callwebviewPostLike(name);
        mFragmentCollectionPagerAdapter.mSecondFragment.callwebviewPostComment(name);
        mFragmentCollectionPagerAdapter.mThirdFragment.callwebviewPhotoLike(name);
        mFragmentCollectionPagerAdapter.mFourthFragment.callwebviewPhotoComment(name);
    }
}
