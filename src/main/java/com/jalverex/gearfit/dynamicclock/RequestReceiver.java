/*
 * On any broadcast it receives, picks a clock archive from the app's assets according to the saved
 * clockMode and reads it into memory. It then rebroadcasts the bytes to a fixed target package,
 * together with this app's package name and a vertical orientation. Any failure is printed and
 * nothing is sent.
 */
package com.jalverex.gearfit.dynamicclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import java.io.InputStream;

public class RequestReceiver extends BroadcastReceiver {

	public static final String PREFS_NAME = "DynamicClockPref";

	@Override
	public void onReceive(Context context, Intent intent) {

		AssetManager assetManager = context.getAssets();
		try {
			String filename = "clock/dynamic.zip";

			SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			int clockMode = settings.getInt("clockMode", 2);
			
			// Only mode 1 selects the 12-hour archive; mode 2, the default, and any other value
			// keep dynamic.zip.
			if(clockMode == 1) {
				// 12-hour clock
				filename = "clock/dynamic_12h.zip";
			}
			
			InputStream inputStream = assetManager.open(filename);

			byte[] zipData = new byte[inputStream.available()];
			inputStream.read(zipData);
			inputStream.close();

			Intent setClockIntent = new Intent("com.samsung.android.gearfit.styleclock.SET_CLOCK");
			setClockIntent.setPackage("com.samsung.android.wms");
			setClockIntent.putExtra("zipData", zipData);
			setClockIntent.putExtra("packageName", context.getPackageName());
			setClockIntent.putExtra("orientation", "vertical");

			context.sendBroadcast(setClockIntent);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
