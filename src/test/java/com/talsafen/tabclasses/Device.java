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

/**
 * The device's part for the tests and the start: battery broadcasts, the battery current, and
 * time on the main looper for the gauge thread's steps; and the icon that a button shows.
 */
class Device {

	static void battery(int level, int voltage, int temperature, int plugged) {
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

	/** Starts the activity by an explicit intent, then runs the main looper until its gauge stops. */
	static <T extends Activity> T start(Class<T> type) throws InterruptedException {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type))
				.setup().get();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			while (!before.contains(thread) && thread.getName().startsWith("Thread-") && thread.isAlive()) {
				shadowOf(Looper.getMainLooper()).idle();
				thread.join(5);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static int icon(TextView button) {
		return shadowOf(button.getCompoundDrawables()[1]).getCreatedFromResId();
	}
}
