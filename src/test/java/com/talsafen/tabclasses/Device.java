/*
 * Helpers that stand in for the device. The battery and current setters feed the app. start drives
 * an activity and waits for its worker threads while pumping the main looper, and icon reads a
 * button's top drawable. Callers send the battery state before start so the activity's receivers
 * find it as a sticky intent.
 */
package com.talsafen.tabclasses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The device's part for the tests and the start: battery broadcasts, the battery current, and
 * time on the main looper for the gauge thread's steps; and the icon that a button shows.
 */
class Device {

	static void battery(int level, int voltage, int temperature, int plugged) {
		// EXTRA_SCALE 100 makes the level a percentage; the idle lets receivers that are already
		// registered handle it at once.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, voltage)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
				.putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void current(int microAmperes) {
		shadowOf((BatteryManager) RuntimeEnvironment.getApplication().getSystemService(Context.BATTERY_SERVICE))
				.setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, microAmperes);
	}

	static <T extends Activity> T start(Class<T> type) throws InterruptedException {
		return start(type, false);
	}

	/**
	 * Starts the activity by an explicit intent, with leave the user leaves it at once (it is
	 * destroyed), then runs the main looper until its gauge stops.
	 */
	static <T extends Activity> T start(Class<T> type, boolean leave) throws InterruptedException {
		// Threads alive at this point are excluded, so only threads the activity created are
		// waited on.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<T> controller = Robolectric.buildActivity(type,
				new Intent(RuntimeEnvironment.getApplication(), type)).setup();
		if (leave) {
			controller.pause().stop().destroy();
		}
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Only new threads with default names count; idling between 5 ms joins runs whatever
			// they post to the main thread while they work.
			while (!before.contains(thread) && thread.getName().startsWith("Thread-") && thread.isAlive()) {
				shadowOf(Looper.getMainLooper()).idle();
				thread.join(5);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	static int icon(TextView button) {
		// Index 1 of the left, top, right, bottom array is the top drawable.
		return shadowOf(button.getCompoundDrawables()[1]).getCreatedFromResId();
	}
}
