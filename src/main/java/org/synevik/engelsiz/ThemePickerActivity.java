/*
 * Shows a grid of six theme swatches with their names and marks the saved theme as checked. Clicks
 * go to ThemeItemClickListener. onCreate writes the saved index to the default SharedPreferences
 * under "tema" before building the grid. Back and the up button both finish the screen with the
 * transition animation disabled.
 */
package org.synevik.engelsiz;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemePickerActivity extends android.support.v7.app.AppCompatActivity {

	/**
	 * Index read from ThemeManager; -1 means no saved theme, so the grid checks entry 0 instead.
	 */
	int savedTheme;
	boolean isOldSdk = false;
	
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, 0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		savedTheme = ThemeManager.getSavedTheme();
		ThemeManager.applyTheme(this);
		setContentView(R.layout.te);
		
		// On API 10 and lower the grid gets no single-choice mode and no checked item, because
		// those GridView calls need API 11.
		if (Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
			isOldSdk = true;
		}		

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ThemePickerActivity.this);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("tema", savedTheme);
		editor.commit();
		
        String[] bottomText = getResources().getStringArray(R.array.temalar);
        int[] images = {
            R.color.abar_arka,
            R.color.abar_arka_kir,
            R.color.abar_arka_yes,
            R.color.abar_arka_mav,
            R.color.abar_arka_mav2,
            R.color.abar_arka_tur
        };

        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        // Assumes temalar has at least six entries. Each colour resource id is stored as decimal
        // text because SimpleAdapter binds String values to the views in to.
        for(int i = 0; i < 6; i++){
            Map<String, String> datum = new HashMap<String, String>(2);
            datum.put("txt", bottomText[i]);
            datum.put("flag", Integer.toString(images[i]));
            data.add(datum);
        }

        String[] from = { "flag", "txt" };
        int[] to = { R.id.flag, R.id.txt };
        final SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), data, R.layout.gridview_lay, from, to);
	
        GridView gView = findViewById(R.id.gridView1);
		
		if (!isOldSdk) {
			gView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		}
		
		gView.setAdapter(adapter);
		gView.setOnItemClickListener(new ThemeItemClickListener(this));
		
		if (!isOldSdk) {
			if (savedTheme != -1) 
				gView.setItemChecked(savedTheme, true);
			else 
				gView.setItemChecked(0, true);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown, leaving only the up button.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(0, 0);
			break;
		default:
		}
		return super.onOptionsItemSelected(item);
	}

}
