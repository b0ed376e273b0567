/*
 * Downloads the guide JSON once per start and feeds it into the stored guide data. onStart runs
 * GuideMessageDataGetTask with the fixed URI, and its background step returns the body or an empty
 * string. onPostExecute then saves that result with GuideMessageAAStickerIO.saveJson, schedules
 * the next run through GuideMessageAAStickerControl.setAlarm and stops the service.
 */
package jp.telnotro.aasticker.android.guidetoaasticker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GuideMessageReadAAStickerService extends Service {

	//ガイドメッセージを取得するURI
	private static final String GUIDE_MESSAGE_FILE_URI = "https://app-guide.example/Lounge/guide_message.json";

	@Override
	public IBinder onBind(Intent intent) {
		// Started only through intents, not bound, so no binder is returned.
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		GuideMessageDataGetTask task = new GuideMessageDataGetTask(getApplicationContext());
		task.execute(GUIDE_MESSAGE_FILE_URI);
	}


	/**
	 * doInBackground runs off the main thread. onPostExecute then runs on the main thread to save
	 * the result, reschedule and stop the service.
	 */
	private class GuideMessageDataGetTask extends AsyncTask<String,Void,String> {

		private Context context;
		
		private GuideMessageDataGetTask(Context context){
			this.context = context;
		}
		
		@Override
		protected String doInBackground(String... uris) {
	    	Log.v("doInBackground","ok1");

	    	HttpClient client = new DefaultHttpClient();
			// Stays empty on any failure, and saveJson then cannot parse it.
			String json = "";

			try {
				HttpGet get = new HttpGet(uris[0]);
		    	Log.v("doInBackground","ok2");
				HttpResponse response = client.execute(get);
		    	Log.v("doInBackground","ok3");
				int status = response.getStatusLine().getStatusCode();
		    	Log.v("doInBackground","ok3-2");
				// Any other status throws to reach the catch below, leaving json empty.
				if (status == HttpStatus.SC_OK) {
					InputStream in = response.getEntity().getContent();
			    	Log.v("doInBackground","ok4");
					InputStreamReader reader = new InputStreamReader(in);
			    	Log.v("doInBackground","ok5");
					BufferedReader buf = new BufferedReader(reader);
			    	Log.v("doInBackground","ok6");
					StringBuilder sb = new StringBuilder();
					String line;
					// readLine drops the line breaks, which JSON treats as whitespace between
					// tokens.
					while ((line = buf.readLine()) != null) {
				    	Log.v("doInBackground","ok7");
						sb.append(line);
				    	Log.v("doInBackground","ok8");
					}
			    	Log.v("doInBackground","ok9");
					json = sb.toString();
			    	Log.v("doInBackground","ok10");
					in.close();
				} else {
					throw new Exception();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
				    	Log.v("doInBackground","ok11");
			} finally {
				// Runs on every path and releases the client's connections.
				client.getConnectionManager().shutdown();
			}
			return json;
		}

		
		@Override
		protected void onPostExecute(String json){
	    	//ロカについて保存
	    	GuideMessageAAStickerIO ioGuide = new GuideMessageAAStickerIO(context);
	    	// Runs even after a failed download, so the stored guide is reset and the alarm is
	    	// still set.
	    	ioGuide.saveJson(json);
	    	
	    	//次の更新をアラームでセットする
	        GuideMessageAAStickerControl gmc = new GuideMessageAAStickerControl(context);
	    	gmc.setAlarm();
	    	// Stops only after the next alarm is set, so the fetch cycle continues.
	    	stopSelf();
			
		}

	}	
}
