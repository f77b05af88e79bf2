/*
 * Shows a dashboard screen of eight toggle buttons and a battery gauge. onCreate registers
 * battery_receiver for battery-changed broadcasts, which writes the charge level, voltage and
 * temperature into static fields; onDestroy unregisters it. Each button flips its own static 0/1
 * flag, swaps its top icon between on and off drawables and shows a toast. The gauge and four
 * labels are sized from the screen metrics. A background thread then steps a counter on the UI
 * thread, advancing the gauge and the percentage text until the counter passes battery_level.
 */
package com.talsafen.tabclasses;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

 public class AndroidDashboardDesignActivity extends Activity {
  /**
   * Counter shared by the gauge animation: the background thread increments it, and the UI-thread
   * runnable reads it and may set it to 101 to end the loop.
   */
  int i;
  private CustomGauge gauge2;
  private TextView text1,text2;
  Button button,btn_brightness,btn_airplane,btn_auto_rotate,btn_bluetooth,btn_gps,btn_mobile_data,btn_timer,btn_wifi;
 
  /**
   * Toggle state for each button, 0 for off and 1 for on; because these are static, the values
   * outlive this activity instance and are shared by every instance in the process.
   */
  static int wififlag=0;
  static int brightnessflag=0;
  static int airflag=0;
  static int gpsflag=0;
  static int shareflag=0;
  static int bluetoothflag=0;
  static int rotateflag=0;
  static int timerflag=0;
  ///battery info
	static int battery_level = 0;
	static int voltage = 0;
	static int temperature = 0;
  /**
   * Keeps only the charge level, voltage and temperature, in static fields, so the animation
   * thread can compare its counter against battery_level. The level stays 0 until the first
   * broadcast arrives and becomes -1 if the level extra is missing.
   */
  private BroadcastReceiver battery_receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			boolean present = false;
			String technology = null;
			int plugged = -1; 
			int scale = -1; 
			int health = 0; 
			int status = 0; 
			int current_avg = 0;
                
			// Battery Present
			present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false) ;	
			// Battery Technology
			technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) ;
			// Battery Plugged
			plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ;	
			// Battery Scale
			scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);			
			// Battery Health
			health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);		
			// Battery Status
			status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
			// Battery Average Current
			current_avg = intent.getIntExtra("current_avg", 0);	
			
			// Current Battery Charge Level
			battery_level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);	
			
			// Battery Voltage
			voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
			// Battery Temperature
			temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

			Bundle bundle = intent.getExtras();
		}
	};
	
  @Override
  public void onCreate(Bundle savedInstanceState) {
  
   super.onCreate(savedInstanceState);
   // Must come before setContentView, because window features cannot be requested once content has
   // been set.
   requestWindowFeature(Window.FEATURE_NO_TITLE);
   // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state without
   // waiting for a change.
   this.registerBatteryLevelReceiver();
   setContentView(R.layout.dashboard_layout);

   TextView label1 = (TextView) findViewById(R.id.label1);
   TextView label2 = (TextView) findViewById(R.id.label2);
   TextView label3 = (TextView) findViewById(R.id.label3);
   TextView label4 = (TextView) findViewById(R.id.label4);
   
   btn_brightness=(Button)findViewById(R.id.brightness);
   btn_airplane=(Button)findViewById(R.id.airplane);
   btn_auto_rotate=(Button)findViewById(R.id.auto_rotate);
   btn_bluetooth=(Button)findViewById(R.id.bluetooth);
   btn_gps=(Button)findViewById(R.id.gps);
   btn_mobile_data=(Button)findViewById(R.id.mobile_data);
   btn_timer=(Button)findViewById(R.id.timer);
   btn_wifi=(Button)findViewById(R.id.wifi);
   
   // Every toggle handler below follows this pattern: only the flag and the icon change, then a
   // toast confirms the tap.
   btn_brightness.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    if(brightnessflag==0)
		    {
		    	brightnessflag=1;
		    	// Passing 0 for the left, right and bottom slots leaves those sides without a
		    	// drawable, so only the top icon shows.
		    	btn_brightness.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.brightness_on, 0, 0);
		    }
		    else {
		    	brightnessflag=0;
		    	btn_brightness.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.brightness_off, 0, 0);
		    }
		    		Toast.makeText(getApplicationContext(), "Brightness call",  Toast.LENGTH_SHORT).show();
		    }
		   });
   
   btn_airplane.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	if(airflag==0)
		    	{
		    		airflag=1;
		    		btn_airplane.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.airplane_on, 0, 0);
		    	}
		    	else
		    	{
		    		airflag=0;
		    		btn_airplane.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.airplane_off, 0, 0);
		    	}
		    		
		    		Toast.makeText(getApplicationContext(), "Air Plane call",  Toast.LENGTH_SHORT).show();
		    }
		   });
   
   btn_auto_rotate.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	if(rotateflag==0)
		    	{
		    		 btn_auto_rotate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.auto_rotate_on, 0, 0);
		    		rotateflag=1;
		    	}
		    	else
		    	{
		    		rotateflag=0;
		    		 btn_auto_rotate.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.auto_rotate_off, 0, 0);
		    	}
		    	
		    		 Toast.makeText(getApplicationContext(), "AutoRoatate call",  Toast.LENGTH_SHORT).show();
		    }
		   });
   
   btn_bluetooth.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	if(bluetoothflag==0)
		    	{
		    		btn_bluetooth.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bluetooth_on, 0, 0);
		    		bluetoothflag=1;
		    	}
		    	else{
		    		bluetoothflag=0;
		    		btn_bluetooth.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bluetooth_off, 0, 0);
		    	}
		    	
		    		 Toast.makeText(getApplicationContext(), "Bluetooth call",  Toast.LENGTH_SHORT).show();
		    }
		   });
   
   btn_gps.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		   
		    	if(gpsflag==0)
		    	{
		    		btn_gps.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.gps_on, 0, 0);
		    		gpsflag=1;
		    		}
		    	else{
		    		gpsflag=0;
		    		btn_gps.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.gps_off, 0, 0);
		    	}
		    		Toast.makeText(getApplicationContext(), "GPS call",  Toast.LENGTH_SHORT).show();
		    }
		   });
   
   btn_mobile_data.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	
		    	if(shareflag==0){
		    		btn_mobile_data.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mobile_data_on, 0, 0);
		    		shareflag=1;
		    	}
		    	else{
		    		shareflag=0;
		    		btn_mobile_data.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mobile_data_off, 0, 0);
		    	}
		    		Toast.makeText(getApplicationContext(), "Share call",  Toast.LENGTH_SHORT).show();
		    }
		   });
   
   btn_timer.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	if(timerflag==0){
		    	btn_timer.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.timeout_on, 0, 0);
		    	timerflag=1;
		    	}
		    	else{
		    		timerflag=0;
		    		btn_timer.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.timeout_off, 0, 0);
		    	}
		    		
		    		Toast.makeText(getApplicationContext(), "timeer call",  Toast.LENGTH_SHORT).show();
		    }
		   });
   
   btn_wifi.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    
		    	if(wififlag==0){
		    		wififlag=1;
		    		btn_wifi.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wifi_on, 0, 0);
		    	}
		    	else{
		    		wififlag=0;
		    		btn_wifi.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wifi_off, 0, 0);
		    	}
		    		
		    		Toast.makeText(getApplicationContext(), "Wifi call",  Toast.LENGTH_SHORT).show();
		    }
		   });
   gauge2 = (CustomGauge) findViewById(R.id.gauge2);
   text2=(TextView) findViewById(R.id.textView2);
   Display display = getWindowManager().getDefaultDisplay(); 
   int width = display.getWidth();
   int height =  display.getHeight();
   
   DisplayMetrics metrics = new DisplayMetrics();
   getWindowManager().getDefaultDisplay().getMetrics(metrics);
   int hh=metrics.heightPixels;
   int ww=metrics.widthPixels;
   // density is a scale factor against DENSITY_DEFAULT (160); for example, 1.5 gives 240 dpi.
   int densityDpi = (int)(metrics.density * DisplayMetrics.DENSITY_DEFAULT);
   Toast.makeText(getApplicationContext(), "Density "+densityDpi,  Toast.LENGTH_LONG).show();
   // The sizes are integer percentages of the screen: on a 1080 by 1920 display the gauge gets
   // 1080*85/100 = 918 by 1920*50/100 = 960 pixels.
   RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ww*85/100,hh*50/100);
   params.alignWithParent = true;
   params.leftMargin=10;
   gauge2.setLayoutParams(params);
   // Each label gets a quarter of the display width, for example 270 of 1080 pixels, so the four
   // labels together span the width.
   LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width/4,LinearLayout.LayoutParams.WRAP_CONTENT);
   
   label1.setLayoutParams(params1);
   label2.setLayoutParams(params1);
   label3.setLayoutParams(params1);
   params1.setMargins(0, 0, -5, 0);
   label4.setLayoutParams(params1);
   
   // Animate the gauge up to the current battery level
   new Thread() {
       public void run()  {
        // Runs at most 100 steps 50 ms apart, about five seconds in all. It ends sooner once the
        // UI step sets i to 101, because the increment then makes it 102 and the loop test fails.
        for (i = 1; i < 101; i++) {
         
         try
         {
          
          runOnUiThread(new Runnable() {
           
           public void run() {
           	// The gauge value grows by 8 per step; for example, i = 25 gives 201. It is set before
           	// the level check, so it moves even on the step that stops the loop.
           	gauge2.setValue(i*8+1); 
        	// While battery_level is still 0, or is -1, the first step already fails this check
        	// and stops the loop.
        	if(i<=battery_level)
  			{
           	text2.setText("BATTERY CHARGED "+i +"%");
  			}     	
  			else 
  			{
  				i=101;
  			}
           	}
           });
          // Sleeps on the background thread only, so the UI thread stays free to draw between
          // steps.
          Thread.sleep(50);
         } catch( InterruptedException e  )
         {e.printStackTrace(); }
     
     
        }
        
       }
      }.start();
  }
   
   /**
    * Called from onCreate; this registration is matched by the unregisterReceiver call in
    * onDestroy.
    */
   private void registerBatteryLevelReceiver(){
		IntentFilter battery_level_filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(battery_receiver, battery_level_filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registration made in onCreate; a receiver left registered after the
		// activity is destroyed is reported by Android as leaked.
		unregisterReceiver(battery_receiver);
	}

 }
