/*
 * Starts MainActivity on an 80 percent battery at 3900 mV drawing 800000 µA. It checks the two
 * pager pages and tab icons, which fragment sits at each position, and the battery tab's texts.
 */
package com.talsafen.tabclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithBatteryAndGamesTabsShowingTheStickyBatteryIntent() throws Exception {
		Device.battery(80, 3900, 250, 1);
		Device.current(800000);
		MainActivity activity = Device.start(MainActivity.class);

		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		// The strip's first child holds one view per tab.
		assertEquals(2, ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0)).getChildCount());
		FragmentManager fragments = activity.getSupportFragmentManager();
		// Pager fragments are found by a tag made of the pager id and the page position.
		assertTrue(fragments.findFragmentByTag("android:switcher:" + R.id.pager + ":0") instanceof TopRatedFragment);
		assertTrue(fragments.findFragmentByTag("android:switcher:" + R.id.pager + ":1") instanceof GamesFragment);
		assertEquals("BATTERY CHARGED 80%", ((TextView) activity.findViewById(R.id.textView2)).getText());
		assertEquals("3.90V", ((TextView) activity.findViewById(R.id.label1)).getText());
		// 800000 µA becomes 800 mA, shown as 0.8A; 3900 mV is shown as 3.90V.
		assertEquals("0.8A", ((TextView) activity.findViewById(R.id.label2)).getText());
		assertEquals("GOOD", ((TextView) activity.findViewById(R.id.label4)).getText());
	}
}
