/*
 * Sends power-disconnected and then power-connected through the application. It checks that
 * MainActivity.IsUnplugged follows each broadcast and that only connecting starts MainActivity,
 * once, as a new task.
 */
package com.talsafen.tabclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyBatteryReceiverTest {

	@Test
	public void powerBroadcastsSetThePlugFlagAndConnectOpensTheApp() {
		Application app = RuntimeEnvironment.getApplication();
		Device.battery(57, 4200, 300, 0);
		// Starting from false makes the effect of the disconnect visible.
		MainActivity.IsUnplugged = false;

		app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MainActivity.IsUnplugged);
		assertNull(shadowOf(app).getNextStartedActivity());

		app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(MainActivity.IsUnplugged);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		// Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so that
		// bit must be set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		// A second null shows that exactly one activity was started.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
