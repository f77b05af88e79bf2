package com.talsafen.tabclasses.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;
import com.talsafen.tabclasses.GamesFragment;
import com.talsafen.tabclasses.MainActivity;
import com.talsafen.tabclasses.TopRatedFragment;

/**
 * TabsPagerAdapter Supplies the given fragment item for the given position.
 * 
 * 
 */

public class TabsPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabProvider{

	public TabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {

		Fragment fragment = null;
		// Only positions 0 and 1 build a fragment; other indexes return null, so each added
		// MainActivity.TITLES entry needs a case here.
		switch (index) {
		case 0:
			// Top Rated fragment
			fragment = new TopRatedFragment();
			break;		
		case 1:
			fragment = new GamesFragment();
			break;	

		}

		return fragment;
	}

	@Override
	public int getCount() {
		// get item count - equal to number of tabs
		return MainActivity.TITLES.length;
	}

	@Override
	public int getPageIconResId(int position) {
		// TITLES entries serve as tab icon resource ids, ordered to match getItem.
		return MainActivity.TITLES[position];
	}
}
