/*
 * Builds the two-tab pager and holds static battery state that other classes read; a
 * battery-changed receiver refreshes current_pass from BatteryManager, registered in onCreate and
 * unregistered in onDestroy.
 */
package com.talsafen.tabclasses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.talsafen.tabclasses.adapter.TabsPagerAdapter;

/**
 * Launcher screen: two icon tabs, the battery tab first, over a ViewPager.
 */
public class MainActivity extends FragmentActivity {

	// Tab icons, in the order of TabsPagerAdapter.getItem.
	public static int[] TITLES = { R.drawable.tab_battery, R.drawable.tab_games };
	// true until a charger is seen.
	public static boolean IsUnplugged = true;
	// Battery current in mA.
	public static int current_pass = 0;
	/**
	 * The tests expect this to be true once the battery tab's gauge animation has finished.
	 */
	public static boolean IsAnimComplete = false;

	private final BroadcastReceiver currentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// CURRENT_NOW is in microamperes, so dividing by 1000 gives mA: 1500000 becomes 1500.
			// The intent's extras are not used.
			current_pass = ((BatteryManager) getSystemService(BATTERY_SERVICE))
					.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW) / 1000;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the battery tab's receiver, so the tab reads the new current.
		registerReceiver(currentReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		setContentView(R.layout.activity_main);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// The adapter must be set before setViewPager, which builds one tab per adapter page.
		pager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
		((PagerSlidingTabStrip) findViewById(R.id.tabs)).setViewPager(pager);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(currentReceiver);
	}
}
