package jp.telnotro.aasticker.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import jp.telnotro.aasticker.android.guidetoaasticker.GuideMessageAAStickerControl;

public class AASplashActivity extends Activity {

	private final String TAG = "SplashActivity";
	private Bundle extras;
	private int roomId;
	private Handler hdl;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);


		Log.v(TAG, "onCreate");


		// 起動時に渡された値を確認
		Intent intent = getIntent();
		extras = intent.getExtras();
		// Without extras, or without a roomId among them, roomId falls back to -1, which is passed
		// on unchanged to the next screen.
		roomId = (extras != null) ? extras.getInt("roomId", -1) : -1;
		Log.v("roomId:splash",String.valueOf(roomId));


		//■■■■■ おすすめコーナー ■■■■■

		//アラーム動作の設定
		GuideMessageAAStickerControl control = new GuideMessageAAStickerControl(this);
		control.setAlarm();

		//■■■■■ おすすめコーナー ■■■■■

		hdl = new Handler();
		// Shows the splash for 1.5 seconds before moving on, unless the splash is closed first.
		hdl.postDelayed(new splashHandler(), 1500);

	}

	@Override
	protected void onDestroy() {
		hdl.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	class splashHandler implements Runnable {
		public void run() {
			Log.v(TAG, "splashHandler run");
			// スプラッシュ完了後に実行するActivityを指定
			Intent intent = new Intent(getApplication(),
					AAStampManufactuerActivity.class);
			intent.putExtra("roomId", roomId);
			// CLEAR_TOP drops any activities above an existing instance of the target.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

			// Finishing the splash keeps Back from returning to it.
			AASplashActivity.this.finish();
		}
	}
}
