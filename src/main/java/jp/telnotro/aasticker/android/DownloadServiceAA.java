/*
 * Runs one HTTP GET per service start on an AsyncTask, writes whatever bytes came back (possibly
 * none) to one fixed private file, then on the main thread broadcasts completion with that file
 * name and stops the service. The receiver, not this service, judges from the file's content
 * whether the fetch worked.
 */
package jp.telnotro.aasticker.android;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Fetches the sticker at the "url" extra into a private file, then tells the phrase screen with
 * the DOWNLOAD_PROGRESS_ACTION_AA broadcast.
 */
public class DownloadServiceAA extends Service {

	/**
	 * Every download overwrites this one file, and the broadcast hands the same name to the
	 * receiver.
	 */
	private static final String FILE_NAME = "DownloadAA.png";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Each start runs one download on a background thread.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		DownloadTaskAA task = new DownloadTaskAA();
		task.execute(intent.getStringExtra("url"));
	}

	/**
	 * doInBackground fetches and writes the file off the main thread. onPostExecute then reports
	 * completion on the main thread.
	 */
	private class DownloadTaskAA extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {
			Log.v("DownloadServiceAA", urls[0]);

			HttpClient client = new DefaultHttpClient();
			// Stays empty on any network error or non-200 status, so the file holds no image and
			// the screen shows CannotGet.
			byte[] body = new byte[0];

			try {
				// The request is built inside the try, so a malformed URL is caught like a network
				// error and leaves the body empty.
				HttpResponse response = client.execute(new HttpGet(urls[0]));
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					body = EntityUtils.toByteArray(response.getEntity());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The shutdown sits in finally so the client's connections are released whether
				// the request succeeded, failed or threw.
				client.getConnectionManager().shutdown();
			}

			try {
				// MODE_PRIVATE replaces any earlier content, so writing an empty body leaves an
				// empty file rather than the previous sticker.
				FileOutputStream out = openFileOutput(FILE_NAME, MODE_PRIVATE);
				out.write(body);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return FILE_NAME;
		}

		@Override
		protected void onPostExecute(String fileName) {
			Intent intent = new Intent("DOWNLOAD_PROGRESS_ACTION_AA");
			// This is always 100: the service reports only completion, never partial progress.
			intent.putExtra("completePercentAA", 100);
			intent.putExtra("filename", fileName);
			sendBroadcast(intent);
			stopSelf();
		}
	}
}
