/*
 * Fetches over HTTP in doInBackground and passes the first trimmed line to onPostExecute on the
 * main thread. There it is compared with the version name given at construction, and a mismatch
 * shows a toast. Any IOException becomes null, so both failure kinds end in the same log branch.
 */
package org.synevik.engelsiz;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the newest version name from the version address (string surum_adresi) in the
 * background, and tells the user when it differs from the running one. An unreachable server or
 * an empty reply is only logged.
 */
class VersionCheckTask extends AsyncTask<Void, Void, String> {

	private final Context context;
	private final String versionName;

	VersionCheckTask(Context context, String versionName) {
		this.context = context;
		this.versionName = versionName;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.surum_adresi)).openConnection();
			// Five-second connect and read limits keep an unresponsive server from holding the
			// background thread indefinitely.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			try {
				// Only the first line counts; a reply of " 1.2 " followed by more lines yields
				// "1.2".
				String line = reader.readLine();
				return line == null ? null : line.trim();
			} finally {
				reader.close();
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.w("VersionCheckTask", "version check failed: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String newest) {
		if (newest == null || newest.isEmpty()) {
			Log.w("VersionCheckTask", "no version name in the reply");
		} else if (!newest.equals(versionName)) {
			Toast.makeText(context, context.getString(R.string.yeni_surum) + " " + newest, Toast.LENGTH_LONG).show();
		}
	}
}
