/*
 * Drives the battery tab inside MainActivity. Each test resets the static flags, sends the battery
 * state and current, and starts the activity. It then clicks buttons and reads texts, icons,
 * system settings, the adapters and the gauge's private value. Settings, wifi, bluetooth and
 * location are set before start when a test needs a given starting state, because the fragment's
 * initial icons reflect them.
 */
package com.talsafen.tabclasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TopRatedFragmentTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final ContentResolver settings = app.getContentResolver();
	private final BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
	private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	private MainActivity activity;
	private TopRatedFragment fragment;

	/**
	 * These statics persist between tests, so each test starts with zeroed flags, no charger seen
	 * and the animation not finished.
	 */
	@Before
	public void resetFlags() {
		TopRatedFragment.brightnessflag = 0;
		TopRatedFragment.shareflag = 0;
		TopRatedFragment.brightnessprevflag = 0;
		TopRatedFragment.rotateprevflag = 0;
		TopRatedFragment.wifiprevflag = 0;
		TopRatedFragment.bluetoothprevflag = 0;
		TopRatedFragment.timerprevflag = 0;
		MainActivity.IsUnplugged = true;
		MainActivity.IsAnimComplete = false;
	}

	private void start() throws Exception {
		// 57 percent, 4200 mV, 300 tenths of a degree, plugged value 2 and 1.5 A.
		Device.battery(57, 4200, 300, 2);
		Device.current(1500000);
		activity = Device.start(MainActivity.class);
		// Position 0 of the pager holds the battery tab's fragment.
		fragment = (TopRatedFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":0");
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		// Idling runs the work the click posted before the caller reads the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private CharSequence text(int id) {
		return ((TextView) activity.findViewById(id)).getText();
	}

	private int icon(int id) {
		return Device.icon((TextView) activity.findViewById(id));
	}

	private int setting(String name) {
		// A result of -1 marks a setting that was never written.
		return Settings.System.getInt(settings, name, -1);
	}

	private int gauge() {
		// Reads CustomGauge's private value field by reflection.
		return ReflectionHelpers.getField(activity.findViewById(R.id.gauge2), "value");
	}

	@Test
	public void showsBatteryReadingsAndTheGaugeFollowsEachLevel() throws Exception {
		start();
		assertEquals("4.20V", text(R.id.label1));
		assertEquals("1.5A", text(R.id.label2));
		// 300 tenths of a degree shows as 30 followed by the degree sign and C.
		assertEquals("30\u00B0C", text(R.id.label3));
		// 57 percent reads AVG, 20 reads LOW and 80 reads GOOD.
		assertEquals("AVG", text(R.id.label4));
		assertEquals("BATTERY CHARGED 57%", text(R.id.textView2));
		// After the start animation the gauge passes 58 * 8 = 464 and the completion flag is set.
		assertTrue(gauge() > 58 * 8);
		assertTrue(MainActivity.IsAnimComplete);

		Device.battery(20, 3700, 300, 2);
		assertEquals("LOW", text(R.id.label4));
		assertEquals("BATTERY CHARGED 20%", text(R.id.textView2));
		// Level 20 expects 19 * 8 = 152, and level 80 below expects 81 * 8 = 648.
		assertEquals(19 * 8, gauge());

		Device.battery(80, 4100, 300, 2);
		assertEquals("GOOD", text(R.id.label4));
		assertEquals(81 * 8, gauge());
	}

	@Test
	public void brightnessButtonTogglesSystemAndWindowBrightness() throws Exception {
		start();
		click(R.id.brightness);
		// The first click writes 50 to the system setting and 0.5 to the window; the second writes
		// 2 and 0.001.
		assertEquals(50, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0);
		assertEquals(R.drawable.brightness_on, icon(R.id.brightness));
		click(R.id.brightness);
		assertEquals(2, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(0.001f, activity.getWindow().getAttributes().screenBrightness, 0);
		assertEquals(R.drawable.brightness_off, icon(R.id.brightness));
	}

	@Test
	public void autoRotateButtonTogglesRotationSetting() throws Exception {
		start();
		click(R.id.auto_rotate);
		assertEquals(1, setting(Settings.System.ACCELEROMETER_ROTATION));
		assertEquals(R.drawable.auto_rotate_on, icon(R.id.auto_rotate));
		click(R.id.auto_rotate);
		assertEquals(0, setting(Settings.System.ACCELEROMETER_ROTATION));
		assertEquals(R.drawable.auto_rotate_off, icon(R.id.auto_rotate));
	}

	@Test
	public void bluetoothButtonSwitchesTheAdapter() throws Exception {
		start();
		click(R.id.bluetooth);
		assertTrue(bluetooth.isEnabled());
		assertEquals(R.drawable.bluetooth_on, icon(R.id.bluetooth));
		click(R.id.bluetooth);
		assertFalse(bluetooth.isEnabled());
		assertEquals(R.drawable.bluetooth_off, icon(R.id.bluetooth));
	}

	@Test
	public void withoutBluetoothTheButtonAndBoostStillWork() throws Exception {
		// With no adapter, the bluetooth click must not throw and boost must still start;
		// IsUnplugged is set after start so the charger counts as connected.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		start();
		MainActivity.IsUnplugged = false;
		click(R.id.bluetooth);
		click(R.id.textView3);
		assertEquals("STOP", text(R.id.textView3));
	}

	@Test
	public void wifiButtonSwitchesWifi() throws Exception {
		// Turning wifi off before start makes the first icon show off and the first click enable
		// wifi.
		wifi.setWifiEnabled(false);
		start();
		assertEquals(R.drawable.wifi_off, icon(R.id.wifi));
		click(R.id.wifi);
		assertTrue(wifi.isWifiEnabled());
		assertEquals(R.drawable.wifi_on, icon(R.id.wifi));
		click(R.id.wifi);
		assertFalse(wifi.isWifiEnabled());
		assertEquals(R.drawable.wifi_off, icon(R.id.wifi));
	}

	@Test
	public void timerButtonWritesScreenTimeout() throws Exception {
		start();
		click(R.id.timer);
		// Timeouts are in milliseconds: 30 seconds after the first click, 15 after the second.
		assertEquals(30000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(R.drawable.timeout_on, icon(R.id.timer));
		click(R.id.timer);
		assertEquals(15000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(R.drawable.timeout_off, icon(R.id.timer));
	}

	@Test
	public void unavailableServicesShowTheirStateAndAToast() throws Exception {
		// GPS is off and airplane mode is on before start. Each of the three buttons then shows a
		// toast, and a count of exactly 3 means start itself showed none.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Settings.Global.putInt(settings, Settings.Global.AIRPLANE_MODE_ON, 1);
		start();
		assertEquals(R.drawable.airplane_on, icon(R.id.airplane));
		assertEquals(R.drawable.gps_off, icon(R.id.gps));
		assertEquals(R.drawable.mobile_data_off, icon(R.id.mobile_data));
		for (int id : new int[] { R.id.airplane, R.id.gps, R.id.mobile_data }) {
			click(id);
			assertEquals("This service is currently not available", ShadowToast.getTextOfLatestToast());
		}
		assertEquals(3, ShadowToast.shownToastCount());
	}

	@Test
	public void boostStartsOnlyWithChargerInBelowFull() throws Exception {
		// Rotation and bluetooth start on, so boost has something to turn off.
		Settings.System.putInt(settings, Settings.System.ACCELEROMETER_ROTATION, 1);
		bluetooth.enable();
		start();
		// Boost is refused with no charger and again at 100 percent, and both times the text stays
		// START.
		MainActivity.IsUnplugged = true;
		click(R.id.textView3);
		assertEquals("Please connect charger to start fast charging", ShadowToast.getTextOfLatestToast());
		assertEquals("START", text(R.id.textView3));

		Device.battery(100, 4200, 300, 2);
		click(R.id.textView3);
		assertEquals("Battery is completely Charged", ShadowToast.getTextOfLatestToast());
		assertEquals("START", text(R.id.textView3));

		Device.battery(57, 4200, 300, 2);
		// Brightness is clicked first so boost's drop to 2 is visible. Boost also turns rotation,
		// bluetooth and wifi off and sets a 15 second timeout.
		click(R.id.brightness);
		click(R.id.textView3);
		assertEquals("STOP", text(R.id.textView3));
		assertEquals(2, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(0, setting(Settings.System.ACCELEROMETER_ROTATION));
		assertFalse(bluetooth.isEnabled());
		assertFalse(wifi.isWifiEnabled());
		assertEquals(15000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
	}

	@Test
	public void boostStopsOnClickAndAtFullChargeRestoringSettings() throws Exception {
		Settings.System.putInt(settings, Settings.System.ACCELEROMETER_ROTATION, 1);
		Settings.System.putInt(settings, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		bluetooth.enable();
		start();
		// assertRestored then expects the state before boost: brightness 50 from this click,
		// rotation 1, bluetooth and wifi on, and a 30000 ms timeout.
		click(R.id.brightness);
		click(R.id.textView3);
		click(R.id.textView3);
		assertRestored();

		click(R.id.textView3);
		assertEquals("STOP", text(R.id.textView3));
		// Reaching 100 percent while boosting stops boost with a toast and restores the same
		// settings.
		Device.battery(100, 4200, 300, 2);
		assertEquals("Please Disconnect Charging Pin", ShadowToast.getTextOfLatestToast());
		assertRestored();
	}

	private void assertRestored() {
		assertEquals("START", text(R.id.textView3));
		assertEquals(50, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(1, setting(Settings.System.ACCELEROMETER_ROTATION));
		assertTrue(bluetooth.isEnabled());
		assertTrue(wifi.isWifiEnabled());
		assertEquals(30000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
	}

	@Test
	public void leavingMidAnimationEndsTheGaugeAndTheBatteryUpdates() throws Exception {
		Device.battery(57, 4200, 300, 2);
		// Destroying the activity right after setup must still let the gauge thread end, and a
		// later full-charge broadcast must show no toast.
		Device.start(MainActivity.class, true);
		assertTrue(MainActivity.IsAnimComplete);
		Device.battery(100, 4200, 300, 2);
		assertFalse(ShadowToast.showedToast("Please Disconnect Charging Pin"));
	}

	@Test
	public void batteryCapacityComesFromThePowerProfile() throws Exception {
		start();
		// The capacity is read from the power profile, and 1000 is expected here.
		assertEquals(1000f, fragment.getBatteryCapacity(), 0);
	}
}
