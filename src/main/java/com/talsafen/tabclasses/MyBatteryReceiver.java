/*
 * Reacts to power and battery broadcasts. On power connection it clears MainActivity.IsUnplugged
 * and starts MainActivity in a new task; on disconnection it sets that flag. Every call then reads
 * the latest sticky battery-changed broadcast and builds a text of the charging status and plug
 * type. It starts MainActivity again when check is true.
 */
package com.talsafen.tabclasses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class MyBatteryReceiver  extends BroadcastReceiver {
    Context con;
    Boolean check=false;

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();


        // Low and okay broadcasts leave the flag alone and go straight on to the status reading
        // below.
        if (Intent.ACTION_BATTERY_LOW.equals(action) || Intent.ACTION_BATTERY_OKAY.equals(action)) {
            // nothing to do for low/okay battery
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            // IsUnplugged is set false on connect and true on disconnect.
            MainActivity.IsUnplugged=false;
            try{

                Intent dialogIntent = new Intent(context, MainActivity.class);
                // A receiver's Context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK; any failure to start is ignored.
                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(dialogIntent);
            }catch (Exception e)
            {}
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            MainActivity.IsUnplugged=true;
        }
        // read the current battery status from the sticky broadcast
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // With a null receiver nothing is registered; the call just returns the last sticky
        // ACTION_BATTERY_CHANGED intent.
        Intent batteryStatus = context.registerReceiver(null, ifilter);

        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

        String statusString = "";
        // Maps each BatteryManager status to one line; a missing extra gives -1, which falls to
        // the default line.
        switch (status) {
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                statusString += "status = BATTERY_STATUS_UNKNOWN\n";
                break;
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusString += "status = BATTERY_STATUS_CHARGING\n";
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                statusString += "status = BATTERY_STATUS_DISCHARGING\n";
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusString += "status = BATTERY_STATUS_NOT_CHARGING\n";
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                statusString += "status = BATTERY_STATUS_FULL\n";
                break;
            default:
                statusString += "status = ...unknown!\n";
                break;
        }
        // Read from the incoming intent, not from batteryStatus. When that broadcast carries no
        // plug extra the result is -1, and neither plug line is added.
        int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        if (chargePlug == BatteryManager.BATTERY_PLUGGED_USB) {
            statusString += "Plaugged USB\n";
        }
        if (chargePlug == BatteryManager.BATTERY_PLUGGED_AC) {
            statusString += "Plaugged AC\n";
        }

        // check starts as false; when it is true, MainActivity is launched for every broadcast,
        // not only on power connection.
        if(check==true)
        {
            try{
                Intent dialogIntent = new Intent(context, MainActivity.class);
                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(dialogIntent);
            }catch (Exception e)
            {}
        }
    }
}
