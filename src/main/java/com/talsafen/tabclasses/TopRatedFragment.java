/*
 * Fragment for a battery screen with a START/STOP boost control, battery readouts and a row of
 * quick toggles for device settings. onCreateView reads each setting's current state into a static
 * on/off flag and button icon, registers the battery receiver, wires the click listeners and
 * animates the gauge up to the current level. The receiver stores level, voltage and temperature
 * in static fields, refreshes the labels and ends boost mode at 100%. StartFunctionality copies
 * each flag into a matching "prev" flag and then turns settings off; StopFunctionality turns back
 * on only those whose prev flag is 1. The flags are static, so every instance of this fragment
 * shares them.
 */
package com.talsafen.tabclasses;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TopRatedFragment extends Fragment {

	private CustomGauge gauge2;
	/**
	 * Counter shared by the animation thread and the UI-thread runnables it posts, so both sides
	 * read and write the same value.
	 */
	int i;
	public TextView volt, currnt, batrylevel,temp;
	int counter_exit;
	TextView start;
	/**
	 * Latest values from the battery broadcast, kept static so other classes can read them; 0
	 * until the first broadcast arrives.
	 */
	public static int battery_level = 0;
	public static int voltage = 0;
	public static int temperature = 0;
	/**
	 * Level seen in the previous broadcast, used to tell whether the gauge must be redrawn and in
	 * which direction.
	 */
	private static int prev_battery_level = 0;
	private TextView text1;
	public TextView text2;
	private Window window;
	private int brightness;
	Button btn_airplane, btn_auto_rotate, btn_bluetooth, btn_brightness,
			btn_gps, btn_mobile_data, btn_timer, btn_wifi;
	private ContentResolver cResolver;
	WindowManager.LayoutParams layoutpars;
	/**
	 * Screen-off timeout in milliseconds, read once in onCreateView; it stays 0 if the setting
	 * cannot be read.
	 */
	public int defTimeOut=0;	
	Button button;
	/**
	 * On/off state per toggle, 1 meaning on, mirrored in each button's icon; being static, the
	 * values outlive this view.
	 */
	static int brightnessflag=0;
	static int airflag=0;
	static int rotateflag=0;
	static int bluetoothflag=0;
	static int gpsflag=0;
	static int shareflag=0;
	static int timerflag=0;
	static int wififlag=0;
	
	/**
	 * Snapshot of the flags taken by StartFunctionality and read by StopFunctionality to decide
	 * which settings to switch back on.
	 */
	static int brightnessprevflag=0;
	static int airprevflag=0;
	static int rotateprevflag=0;
	static int bluetoothprevflag=0;
	static int gpsprevflag=0;
	static int shareprevflag=0;
	static int timerprevflag=0;
	static int wifiprevflag=0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_top_rated,
				container, false);
			
			// The switch has only a default branch, so this body runs for every screen density and
			// holds the method's only return.
			switch (getResources().getDisplayMetrics().densityDpi) {
			default:
				// Registered here and unregistered in onDestroyView, so each created view holds
				// exactly one registration of battery_receiver.
				registerBatteryLevelReceiver();
				
				DisplayMetrics dm = getResources().getDisplayMetrics();
				int densityDpi = (int) (dm.density * DisplayMetrics.DENSITY_DEFAULT);
				
				TextView label1 = (TextView) rootView.findViewById(R.id.label1);
				TextView label2 = (TextView) rootView.findViewById(R.id.label2);
				TextView label3 = (TextView) rootView.findViewById(R.id.label3);
				TextView label4 = (TextView) rootView.findViewById(R.id.label4);
				start=(TextView)rootView.findViewById(R.id.textView3);
				
				Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/nirmala.ttf");
				start.setTypeface(tf);
				TextView view = (TextView)rootView.findViewById(R.id.textView3);
				
				volt = (TextView) rootView.findViewById(R.id.label1);
				temp=(TextView) rootView.findViewById(R.id.label3);
				currnt = (TextView) rootView.findViewById(R.id.label2);
				batrylevel = (TextView) rootView.findViewById(R.id.label4);
				volt.setTypeface(tf,Typeface.BOLD);
				temp.setTypeface(tf,Typeface.BOLD);
				batrylevel.setTypeface(tf,Typeface.BOLD);
				currnt.setTypeface(tf,Typeface.BOLD);

				btn_brightness=(Button)rootView.findViewById(R.id.brightness);
				btn_airplane=(Button)rootView.findViewById(R.id.airplane);
				// Only the string "0" counts as off; any other value, including a missing one,
				// shows the airplane icon as on.
				String result = Settings.Global.getString(getActivity().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON);
			      if ("0".equals(result)) {
			    	  btn_airplane.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.airplane_off,0, 0);
			    	  airflag=0;
			      }
			      else{
			    	  btn_airplane.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.airplane_on,0, 0);
			    	  airflag=1;
			      }
				btn_auto_rotate=(Button)rootView.findViewById(R.id.auto_rotate);
				// A missing setting reads as 0, so the button then starts in the off state.
				if(android.provider.Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1){
					 btn_auto_rotate.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.auto_rotate_on,0, 0);
					 rotateflag=1; 
				}
				else{
					btn_auto_rotate.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.auto_rotate_off,0, 0);
					rotateflag=0;
				}
				btn_bluetooth=(Button)rootView.findViewById(R.id.bluetooth);
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				// no adapter means the device has no Bluetooth support
				if (mBluetoothAdapter != null) {
					if (!mBluetoothAdapter.isEnabled()) {
						btn_bluetooth.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bluetooth_off,0, 0);
						bluetoothflag=0;
					}
					else{
						btn_bluetooth.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bluetooth_on,0, 0);
						bluetoothflag=1;
					}
				}
				
				btn_gps=(Button)rootView.findViewById(R.id.gps);
				LocationManager manager = (LocationManager) getActivity().getSystemService( Context.LOCATION_SERVICE );
		        boolean statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		        if(statusOfGPS){
		        	btn_gps.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.gps_on,0, 0);
		        	gpsflag=1;
		        }
		        else{
		        	btn_gps.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.gps_off,0, 0);
		        	gpsflag=0;
		        }
				btn_mobile_data=(Button)rootView.findViewById(R.id.mobile_data);
				ConnectivityManager cm = (ConnectivityManager)getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			    // If any reflective step throws, the exception is swallowed, the icon is left as
			    // laid out and shareflag keeps its old value.
			    try {
			        // hidden API, reached through reflection
			        Class<?> cmClass = Class.forName(cm.getClass().getName());
			        Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
			        method.setAccessible(true); 
			        Boolean mobileDataEnabled = (Boolean)method.invoke(cm);
			        if(mobileDataEnabled){
			        	btn_mobile_data.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.mobile_data_on,0, 0);
			        	shareflag=1;
			        }
			        else{
			        	btn_mobile_data.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.mobile_data_off,0, 0);
			        	shareflag=0;
			        }
			    } 
			    catch (Exception e) {
			        
			    }
				
				btn_timer=(Button)rootView.findViewById(R.id.timer);
				try {
					defTimeOut = android.provider.Settings.System.getInt(getActivity().getContentResolver(),
							Settings.System.SCREEN_OFF_TIMEOUT);
				} catch (Settings.SettingNotFoundException e1) {
					e1.printStackTrace();
				}
				// Anything above 15000 ms counts as on; exactly 15000, or 0 when the read failed,
				// shows the off icon.
				if(defTimeOut>15000){
					btn_timer.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.timeout_on,0, 0);
					timerflag=1;
				}
				else {
					btn_timer.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.timeout_off,0, 0);
					timerflag=0;
				}
				
				btn_wifi=(Button)rootView.findViewById(R.id.wifi);
				WifiManager wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
				if (wifiManager.isWifiEnabled()){
					btn_wifi.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.wifi_on,0, 0);
					wififlag=1;
				}
				else{
					btn_wifi.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.wifi_off,0, 0);
					wififlag=0;
				}
				// The flag is flipped first and setBrightness then applies the matching level,
				// e.g. off to on writes brightness 50 and a window brightness of 0.5.
				btn_brightness.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(brightnessflag==0){
							brightnessflag=1;
							btn_brightness.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.brightness_on,0, 0);
							setBrightness(true);
						}
						else{
							brightnessflag=0;
							btn_brightness.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.brightness_off,0, 0);
							setBrightness(false);
						}
						
					}
				});
				
				// The airplane, GPS and mobile-data listeners only show a toast and change neither
				// a flag nor a setting.
				btn_airplane.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Toast.makeText(getActivity().getApplicationContext(), "This service is currently not available", Toast.LENGTH_SHORT).show();
					}
				});
				
				// Writes ACCELEROMETER_ROTATION directly, 1 to enable and 0 to disable, after
				// updating the icon and flag.
				btn_auto_rotate.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (rotateflag == 0) {
							btn_auto_rotate.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.auto_rotate_on,0, 0);
							rotateflag=1;
							android.provider.Settings.System.putInt(getActivity().getApplicationContext().getContentResolver(),
					                    android.provider.Settings.System.ACCELEROMETER_ROTATION, 1);
						} else {
							rotateflag=0;
							btn_auto_rotate.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.auto_rotate_off,0, 0);
							android.provider.Settings.System.putInt(getActivity().getApplicationContext().getContentResolver(),
				                    android.provider.Settings.System.ACCELEROMETER_ROTATION, 0);
						}
					}
				});
				
				// Only the flag changes here; setBluetooth updates the icon itself, and only when
				// the adapter's state actually differs from the request.
				btn_bluetooth.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(bluetoothflag==0){
							bluetoothflag=1;
							setBluetooth(true);
						}
						else{
							bluetoothflag=0;
							setBluetooth(false);
						}
						
					}
				});
				
				btn_gps.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Toast.makeText(getActivity().getApplicationContext(), "This service is currently not available", Toast.LENGTH_SHORT).show();
					}
				});
				
				btn_mobile_data.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Toast.makeText(getActivity().getApplicationContext(), "This service is currently not available", Toast.LENGTH_SHORT).show();
					}
				});
				
				
				// Turning on requests code 1, a 30000 ms timeout; turning off requests code 0,
				// which writes 15000 ms and sets the off icon inside setTime_out.
				btn_timer.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(timerflag==0){
							btn_timer.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.timeout_on,0, 0);
							timerflag=1;
							setTime_out(1);
						}
						else{
							timerflag=0;
							setTime_out(0);
						}
						
					}
				});
				
				btn_wifi.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(wififlag==0){
							wififlag=1;
							btn_wifi.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.wifi_on,0, 0);
							setWIFI(true);
						}
						else{
							wififlag=0;
							btn_wifi.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.wifi_off,0, 0);
							setWIFI(false);
						}
						
					}
				});
				
				// The label text chooses the action: "START" starts boost mode, any other text
				// stops it. StartFunctionality changes the label to "STOP" only when it actually
				// starts.
				start.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(start.getText().toString().equals("START")){
							StartFunctionality();
						}
						else{
							StopFunctionality();
						}
					}
					
				});
				 gauge2 = (CustomGauge)rootView.findViewById(R.id.gauge2);
				 text2 =  (TextView)rootView.findViewById(R.id.textView2);
				 text2.setTypeface(tf);
				 Display display = getActivity().getWindowManager().getDefaultDisplay(); 
				 int width = display.getWidth();
				 int height = display.getHeight();
				 
					DisplayMetrics metrics = new DisplayMetrics();
				    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
				
				
						int hh=metrics.heightPixels;
				        int ww=metrics.widthPixels;
				      int densityDPI = (int)(metrics.density * DisplayMetrics.DENSITY_DEFAULT);
					 // Gauge size is a share of the screen's pixels: 85% of the width by 50% of
					 // the height, e.g. 1080 by 1920 gives 918 by 960.
					 RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					 	            ww*85/100, hh*50/100);
					 params1.alignWithParent = true;
					 params1.leftMargin  = 10;
					 gauge2.setLayoutParams(params1);
					// Each label is a quarter of the display width, e.g. 1080 pixels gives 270.
					LinearLayout.LayoutParams ps =  new LinearLayout.LayoutParams(width/4,ViewGroup.LayoutParams.WRAP_CONTENT);
					 label1.setLayoutParams(ps);
					label2.setLayoutParams(ps);
					label3.setLayoutParams(ps);
					ps.setMargins(0,0, -5, 0);
					label4.setLayoutParams(ps);
					
				    try {

		                 // animates the gauge up to the current battery level; the activity is
		                 // kept, as getActivity() is null once the user leaves
		                 final android.app.Activity activity = getActivity();
		                 new Thread() {
		                     public void run() {
		                         // Up to 100 steps 50 ms apart, so the animation lasts at most
		                         // about five seconds. Each step posts a runnable that reads i
		                         // when it runs on the UI thread.
		                         for (i=1; i<101; i++) 
		                         {
	                                 activity.runOnUiThread(new Runnable(){
	                                     @Override
	                                     public void run() {
	                                         // The gauge value is the step times 8 plus 1, e.g.
	                                         // step 50 gives 401.
	                                         gauge2.setValue(i*8+1);
	                                         if(i<=battery_level)
	                                         	text2.setText("BATTERY CHARGED "+i+"%");
	                                         else{
	                                        	 // Once the step passes the battery level, setting i
	                                        	 // to 101 ends the loop and marks the animation done.
	                                        	 // With battery_level 40 the text counts to 40% and
	                                        	 // stops at step 41.
	                                        	 i=101;
	                                        	 MainActivity.IsAnimComplete=true;
	                                         } 
	                                     }
	                                 });
		                             try {
		                                 Thread.sleep(50);
		                             } catch (InterruptedException e) {
		                                 e.printStackTrace();
		                             }
		                         }
		                     }
		                 }.start();
		             } catch (Exception e) {
		                 // Only failures in creating or starting the thread reach here; exceptions
		                 // raised inside run() are not caught by this block.
		                 Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		             }
					
				 return rootView;
		}
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration made in onCreateView, so a recreated view does not leave a
		// second receiver behind.
		getActivity().unregisterReceiver(battery_receiver);
	}

	/**
	 * Writes two things: the system-wide SCREEN_BRIGHTNESS setting (50 or 2) and this window's own
	 * brightness override (0.5 or 0.001). The window value is applied last through setAttributes.
	 */
	public void setBrightness(Boolean Isbrightness) {
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		if (Isbrightness) {

			android.provider.Settings.System.putInt(getActivity()
					.getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS, 50);
			lp.screenBrightness = 0.5f;

		} else {

			android.provider.Settings.System.putInt(getActivity()
					.getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS, 2);

			lp.screenBrightness = 0.001f;
		}

		getActivity().getWindow().setAttributes(lp);
	}
	/**
	 * Same effect as the rotate button's listener: it sets rotateflag, writes
	 * ACCELEROMETER_ROTATION and updates the icon.
	 */
	protected void setOrientation(Boolean IsAutorotate){
		final int orientation=getActivity().getRequestedOrientation();
		if(!IsAutorotate){
				rotateflag=0;
		android.provider.Settings.System.putInt(getActivity().getApplicationContext().getContentResolver(),
                android.provider.Settings.System.ACCELEROMETER_ROTATION, 0);
		btn_auto_rotate.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.auto_rotate_off,0, 0);
		}
		else{
			rotateflag=1;
			android.provider.Settings.System.putInt(getActivity().getApplicationContext().getContentResolver(),
	                android.provider.Settings.System.ACCELEROMETER_ROTATION, 1);
			btn_auto_rotate.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.auto_rotate_on,0, 0);
		}
		
    }
	public void setWIFI(Boolean IsWIFI){
			WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				// Passes the request straight to WifiManager without touching the flag or icon;
				// callers update those.
				wifiManager.setWifiEnabled(IsWIFI);
	 }
			 public void setTime_out(int screenOffTimeout)
			 {
			 int time;
			 // Codes map to timeouts in milliseconds: 0 is 15000, 1 is 30000, 2 is 60000, 3 is
			 // 120000, 4 is 600000 and 5 is 1800000. Any other code writes -1. Only codes 0 and 1
			 // change the timer icon.
			 switch(screenOffTimeout){
			 case 0:
			 time=15000;
			 btn_timer.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.timeout_off,0, 0);
			 break;
			 case 1:
			 time=30000;
			 btn_timer.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.timeout_on,0, 0);
			 break;
			 case 2:
			 time=60000;
			 break;
			 case 3:
			 time=120000;
			 break;
			 case 4:
			 time=600000;
			 break;
			 case 5:
			 time=1800000;
			 break;
			 default:
			 time=-1;
			 }
			 android.provider.Settings.System.putInt(getActivity().getContentResolver(),
			 Settings.System.SCREEN_OFF_TIMEOUT,time);
			 }
			 /**
			  * Returns true when Bluetooth is already in the requested state. Otherwise it returns
			  * what enable() or disable() report, and those calls only start the change. Returns
			  * false on a device without Bluetooth.
			  */
			 public boolean setBluetooth(boolean enable) {
				 BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				 if (bluetoothAdapter == null) {
					 return false;
				 }
				 boolean isEnabled = bluetoothAdapter.isEnabled();
				 // The icon changes before the request, so it shows the requested state even while
				 // the adapter is still switching.
				 if (enable && !isEnabled) {
					 btn_bluetooth.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bluetooth_on,0, 0);
					 return bluetoothAdapter.enable(); 
				 }
				 else if(!enable && isEnabled) {
					 btn_bluetooth.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bluetooth_off,0, 0);
					 return bluetoothAdapter.disable();
				 }
				 // No need to change bluetooth state
				 return true;
				 }
			 
			 /**
			  * Reads the capacity from the internal PowerProfile class, built with the activity as its
			  * Context, through reflection. getAveragePower returns a Double. Returns 0f when either
			  * reflective step fails.
			  */
			 public float getBatteryCapacity() 
			 {
				 Object mPowerProfile_ = null;
		 		 float batteryCapacity = 0f;
				 try{
					 mPowerProfile_ = Class.forName("com.android.internal.os.PowerProfile")
				 		.getConstructor(Context.class).newInstance(getActivity());
				 } 
				 catch (Exception e) 
				 {
				 	e.printStackTrace();
				 }
				 try 
				 {
				 	// invoke returns an Object that is cast to double to unbox it and then
				 	// narrowed to float; if the constructor call failed, the invoke target is null
				 	// and the catch returns 0f.
				 	batteryCapacity = (float) (double) Class
				 		.forName("com.android.internal.os.PowerProfile")
				 		.getMethod("getAveragePower", java.lang.String.class)
				 		.invoke(mPowerProfile_, "battery.capacity");
				 } 
				 	catch (Exception e) 
				 {
					e.printStackTrace();
				 }
				 return batteryCapacity;
			 }
			 
			 private void readBattery()
			 {
			 }
			 /**
			  * Listens for ACTION_BATTERY_CHANGED. That broadcast is sticky, so the current
			  * battery state is delivered as soon as the receiver is registered, before any
			  * change.
			  */
			 public BroadcastReceiver battery_receiver = new BroadcastReceiver()
			 {

			 @Override
			 public void onReceive(Context context, Intent intent) {
			 boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
			 String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
			 int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			 int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			 int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
			 int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
			 // Only a USB connection sets IsUnplugged to false here; nothing in this receiver sets
			 // it back to true.
			 if(plugged == BatteryManager.BATTERY_PLUGGED_USB){
				 MainActivity.IsUnplugged=false;
			 }
			 
			 battery_level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			 
			 voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
			 temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
			 // The gauge is redrawn only when the level changes, one step ahead in the direction
			 // of travel: rising to 60 gives (60+1)*8 = 488, falling to 60 gives (60-1)*8 = 472.
			 if(battery_level!=prev_battery_level)
			 {
			 if(battery_level>prev_battery_level)
			 gauge2.setValue((battery_level+1)*8);
			 else
			 gauge2.setValue((battery_level-1)*8);
			 // An update that reports 100% ends boost mode, when it is on, through StopFunctionality.
			 if(battery_level==100){
				 Toast.makeText(getActivity().getApplicationContext(),
						"Please Disconnect Charging Pin", Toast.LENGTH_SHORT)
						.show();
				 // Skips the stop when the label already reads "START", so restoring settings
				 // happens only while boost mode is running.
				 if(!start.getText().toString().equals("START"))
				 StopFunctionality();
			}
			 }
			 // Stored after the comparison above, so the next broadcast is compared with this one;
			 // the field is static and shared by every instance.
			 prev_battery_level=battery_level;
			 
			 text2.setText("BATTERY CHARGED "+battery_level+"%");
			 // The value from MainActivity is divided by 1000, e.g. 1500 displays as "1.5A".
			 currnt.setText(((MainActivity.current_pass/1000.0)+"A")); 
			 
			 // Voltage arrives in millivolts and is shown with two decimals, e.g. 4123 becomes
			 // "4.12V".
			 float f = (voltage / 1000.0f);
			
				String string = String.format("%.02f", f);
				
				volt.setText(string+"V");
			 // Bands: below 35 is LOW, 35 through 70 is AVG (70 itself is AVG) and above 70 is
			 // GOOD.
			 if(battery_level<35)
				 batrylevel.setText("LOW");
			 else if(battery_level>=35 && battery_level<=70)
				 batrylevel.setText("AVG");
			 else if(battery_level>70)
				 batrylevel.setText("GOOD");
			 String DegreeCharacter ="\u00B0";
			 
			 // Temperature arrives in tenths of a degree Celsius and the int cast truncates, e.g.
			 // 315 shows "31°C".
			 temp.setText(((int)(temperature/ 10f))+DegreeCharacter+"C");
			 Bundle bundle = intent.getExtras();
			 }
			 };
			private void registerBatteryLevelReceiver() {
					// register a receiver to listen the changes of battery levels
				IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
				// Passing a null receiver returns the current sticky battery intent without
				// registering anything.
				Intent batteryStatus = getActivity().registerReceiver(null, filter);
				int state = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
				// The real registration, which also delivers the sticky intent to battery_receiver
				// straight away.
				getActivity().registerReceiver(battery_receiver,
					filter);
				}
			
			
			/**
			 * Reaches the manager's internal mService object and calls its
			 * setMobileDataEnabled(boolean) through reflection. Any exception is swallowed, so the
			 * caller gets no signal that the change failed.
			 */
			private void setMobileDataEnabled(Context context, boolean enabled) {
				try {
					final ConnectivityManager conman = (ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					final Class conmanClass = Class.forName(conman.getClass()
							.getName());
					final Field iConnectivityManagerField = conmanClass
							.getDeclaredField("mService");
					iConnectivityManagerField.setAccessible(true);
					final Object iConnectivityManager = iConnectivityManagerField
							.get(conman);
					final Class iConnectivityManagerClass = Class
							.forName(iConnectivityManager.getClass().getName());
					final Method setMobileDataEnabledMethod = iConnectivityManagerClass
							.getDeclaredMethod("setMobileDataEnabled",
									Boolean.TYPE);
					setMobileDataEnabledMethod.setAccessible(true);

					setMobileDataEnabledMethod.invoke(iConnectivityManager,
							enabled);
				} catch (Exception e) {
				}

			}
			public void StartFunctionality(){
				// Boost mode starts only below 100% and while MainActivity.IsUnplugged is false.
				// Otherwise a toast explains why it did not start.
				if(battery_level<100){
					// Boost mode refuses to start unless MainActivity.IsUnplugged is false, which
					// this fragment sets only on a USB connection.
					if(MainActivity.IsUnplugged==false){
						start.setText("STOP");
				        // remember current states so StopFunctionality can restore them
				        if(brightnessflag==0){
				        	brightnessprevflag=0;
				        }
				        else{
				        	brightnessprevflag=1;
				        }
				        if(airflag==0){
				        	airprevflag=0;
				        }
				        else{
				        	airprevflag=1;
				        }
				        if(rotateflag==0){
				        	rotateprevflag=0;
				        }
				        else{
				        	rotateprevflag=1;
				        }
				        if(bluetoothflag==0){
				        	bluetoothprevflag=0;
				        }
				        else{
				        	bluetoothprevflag=1;
				        }
				        if(gpsflag==0){
				        	gpsprevflag=0;
				        }
				        else{
				        	gpsprevflag=1;
				        }
				        if(shareflag==0){
				        	shareprevflag=0;
				        }
				        else{
				        	shareprevflag=1;
				        }
				        // The timer snapshot is based on defTimeOut, the value read when the view
				        // was created, not on timerflag, so presses of the timer button are not
				        // reflected here.
				        if(defTimeOut>15000){
				        	timerprevflag=1;
				        }
				        else{
				        	timerprevflag=0;
				        }
				        if(wififlag==0){
				        	wifiprevflag=0;
				        }
				        else{
				        	wifiprevflag=1;
				        }
				        // Brightness, Bluetooth, rotation, Wi-Fi and the screen timeout are
				        // actually changed. Airplane mode, GPS and mobile data only get their off
				        // icons.
				        setBrightness(false);
				        btn_brightness.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.brightness_off,0, 0);
				       
						btn_airplane.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.airplane_off,0, 0);
						
						btn_gps.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.gps_off,0, 0);
						setBluetooth(false);
						 rotateflag=0;
							btn_auto_rotate.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.auto_rotate_off,0, 0);
							android.provider.Settings.System.putInt(getActivity().getApplicationContext().getContentResolver(),
					                    android.provider.Settings.System.ACCELEROMETER_ROTATION, 0);

					
				    			setWIFI(false);
						btn_wifi.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.wifi_off,0, 0);
						btn_mobile_data.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.mobile_data_off,0, 0);
						// Code 0 writes a 15000 ms timeout and sets the timer's off icon.
						setTime_out(0);
						
						// rotateflag was already cleared above and airflag is left as it was.
						// Every other flag is zeroed so the buttons' next press turns its setting
						// on.
						shareflag=0;
						gpsflag=0;
						wififlag=0;
						bluetoothflag=0;
						timerflag=0;
				        
				        brightnessflag=0;
					}
					else{
						Toast.makeText(getActivity().getApplicationContext(), "Please connect charger to start fast charging", Toast.LENGTH_SHORT).show();
					}
					}
					else{
						Toast.makeText(getActivity().getApplicationContext(), "Battery is completely Charged", Toast.LENGTH_SHORT).show();
						}
				}
			/**
			 * Restores only the settings whose snapshot was on; ones that were off stay as boost
			 * mode left them. Airplane mode, GPS and mobile data are not touched.
			 */
			public void StopFunctionality(){
				start.setText("START");
		        
				if(brightnessprevflag!=0){
					brightnessflag=1;
					btn_brightness.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.brightness_on,0, 0);
					setBrightness(true);
				}
				if(rotateprevflag!=0){
					rotateflag=1;
					android.provider.Settings.System.putInt(getActivity().getApplicationContext().getContentResolver(),
			                android.provider.Settings.System.ACCELEROMETER_ROTATION, 1);
					btn_auto_rotate.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.auto_rotate_on,0, 0);
				}
				if(wifiprevflag!=0){
					setWIFI(true);
					wififlag=1;
					btn_wifi.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.wifi_on,0, 0);
				}
				if(bluetoothprevflag!=0){
					btn_bluetooth.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.bluetooth_on,0, 0);
					// The icon is set before the request, and setBluetooth sets it again only if
					// the adapter is currently off.
					setBluetooth(true);
					bluetoothflag=1;
				}
					if(timerprevflag==0){
						timerflag=0;
					}
					else{
						// An earlier timeout above 15000 ms is restored as code 1, which is 30000
						// ms, whatever the original value was.
						setTime_out(1);
						btn_timer.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.timeout_on,0, 0);
						timerflag=1;
					}
			}
			
	}
