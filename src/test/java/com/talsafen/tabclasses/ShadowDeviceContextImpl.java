/*
 * Replaces the ContextImpl registerReceiver behaviour. The sticky intent is looked up first, then
 * the receiver is registered with its actions, and the sticky intent reaches onReceive only when
 * the main looper next runs.
 */
package com.talsafen.tabclasses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Host behaviour for the tests and the start, not app code: a device hands the sticky intent to a
 * newly registered receiver later, on the main thread. Robolectric calls onReceive inside
 * registerReceiver, so this shadow registers the receiver first and posts the sticky delivery.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowDeviceContextImpl extends ShadowContextImpl {

	@RealObject
	private Context context;

	@Implementation
	@Override
	protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// With a null receiver this call only returns the current sticky intent for the filter and
		// registers nothing.
		final Intent sticky = super.registerReceiver(null, filter);
		if (receiver == null) {
			return sticky;
		}
		// Registered with no action, so no sticky intent is handed over now; then given its actions.
		IntentFilter later = new IntentFilter();
		super.registerReceiver(receiver, later);
		for (int i = 0; i < filter.countActions(); i++) {
			later.addAction(filter.getAction(i));
		}
		if (sticky != null) {
			// Posting delays delivery until the caller's code, such as the rest of onCreate, has
			// returned and the looper is idled.
			new Handler(Looper.getMainLooper()).post(() -> receiver.onReceive(context, sticky));
		}
		return sticky;
	}
}
