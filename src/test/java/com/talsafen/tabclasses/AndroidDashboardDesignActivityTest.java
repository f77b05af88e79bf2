/*
 * Starts AndroidDashboardDesignActivity on a 57 percent, plugged battery. It checks the title-less
 * window, the density toast, the level text, and that the gauge ran past 464. It then checks that
 * the brightness and wifi buttons switch their icon and show a toast on each click.
 */
package com.talsafen.tabclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AndroidDashboardDesignActivityTest {

	@Test
	public void showsTheLevelAndButtonsSwapIconsWithToasts() throws Exception {
		// The static flags outlive one activity, so they are zeroed to make the first click switch
		// each icon on.
		AndroidDashboardDesignActivity.brightnessflag = 0;
		AndroidDashboardDesignActivity.wififlag = 0;
		Device.battery(57, 4200, 300, 2);
		AndroidDashboardDesignActivity activity = Device.start(AndroidDashboardDesignActivity.class);

		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue(ShadowToast.showedToast("Density 160"));
		assertEquals("BATTERY CHARGED 57%", ((TextView) activity.findViewById(R.id.textView2)).getText());
		assertTrue((int) ReflectionHelpers.getField(activity.findViewById(R.id.gauge2), "value") > 58 * 8);

		// Each row holds a button id, its icon after the first click and its icon after the
		// second; click picks the column in that row.
		int[][] buttons = { { R.id.brightness, R.drawable.brightness_on, R.drawable.brightness_off },
				{ R.id.wifi, R.drawable.wifi_on, R.drawable.wifi_off } };
		String[] toasts = { "Brightness call", "Wifi call" };
		for (int b = 0; b < buttons.length; b++) {
			TextView button = (TextView) activity.findViewById(buttons[b][0]);
			for (int click = 1; click <= 2; click++) {
				button.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				assertEquals(buttons[b][click], Device.icon(button));
				assertEquals(toasts[b], ShadowToast.getTextOfLatestToast());
			}
		}
	}
}
