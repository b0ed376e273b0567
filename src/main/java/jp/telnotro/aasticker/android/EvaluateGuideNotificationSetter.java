/*
 * Posts a status-bar notification that, when tapped, opens the app's store listing in a viewing
 * activity and then clears itself.
 */
package jp.telnotro.aasticker.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 評価を促す通知をセットするクラスです。
 * 
 */
public class EvaluateGuideNotificationSetter {
	
	/**
	 * Used for the notification service, the string resources and as owner of the PendingIntent,
	 * so it must be non-null before set() runs.
	 */
	private Context mContext;
	
	/**
	 * EvaluateGuideNotificationSetterオブジェクトのコンストラクタです。
	 * 
	 * @param context contextオブジェクト
	 */
	public EvaluateGuideNotificationSetter(Context context) {
		mContext = context;
	}
	
	/**
	 * 通知をセットします。
	 */
	public void set() {
		NotificationManager notificationManager =
				(NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(
				R.drawable.homeicon_72,
				mContext.getString(R.string.app_name), 
				System.currentTimeMillis());
		
		// ステータスバーから評価ページへ遷移させるPendingIntent
		Uri googlePlayAccessUri = Uri.parse("https://play.google.com/store/apps/details?id=jp.telnotro.aasticker.android");
		Intent intent = new Intent(Intent.ACTION_VIEW, googlePlayAccessUri);
		// With request code 0 and flags 0, an identical intent reuses any existing matching
		// PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
		
		notification.setLatestEventInfo(
				mContext,
				mContext.getString(R.string.notify_evaluate_guide_title),
				mContext.getString(R.string.notify_evaluate_guide_message),
				contentIntent);
		// Makes the notification disappear once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Fixed ID 0 means a repeated call replaces the earlier notification instead of adding
		// another.
		notificationManager.notify(0, notification);
	}
}
