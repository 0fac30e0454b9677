/*
 * Shows the splash layout, counts launches in the default shared preferences up to a cap, and
 * after a fixed delay hands control to SplashActivity's SplashStarter runnable.
 */
package org.synevik.engelsiz;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

public class SplashActivity extends Activity {
	/**
	 * Delay in milliseconds passed to postDelayed before SplashStarter runs.
	 */
	private static int splashDelayMs = 1000; //açılış gecikmesi
	public static int supportCount = 0;			// destek sayısı
    public int themeIndex = 0;	// tema seçimi	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        themeIndex = prefs.getInt("tema", 0);
        supportCount = prefs.getInt("destek", 0);
        // The stored count stops at 4. Starting from 0, launches one to four write 1 to 4, and
        // later launches leave it at 4 without writing.
        if(supportCount < 4){
        	supportCount++;
        	SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("destek", supportCount);
            edit.commit();
        }
        // açılış gecikmesi sonrası SplashStarter çalışsın.
        new Handler().postDelayed(new SplashStarter(this), splashDelayMs);
    }
}
