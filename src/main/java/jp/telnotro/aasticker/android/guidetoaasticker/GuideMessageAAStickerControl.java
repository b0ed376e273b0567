/*
 * Schedules the guide-message fetch and decides when to show the guide dialog. setAlarm gets its
 * time from GuideMessageAAStickerIO.getAlermTime, which also stores that time. It then sets a
 * wakeup alarm that starts GuideMessageReadAAStickerService, and that service calls setAlarm again
 * after saving, so fetches repeat. showDialog compares the saved guide version with the last
 * version shown and starts the dialog activity when the saved one is newer.
 */
package jp.telnotro.aasticker.android.guidetoaasticker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;

public class GuideMessageAAStickerControl {
	
	private Context mContext;
	
	public GuideMessageAAStickerControl(Context context) {
		mContext = context;
	}	
	
	public void setAlarm(){
		
        GuideMessageAAStickerIO gmio = new GuideMessageAAStickerIO(mContext);
        long alarmTime = gmio.getAlermTime();

        Log.v("FlipLauncher", "alarmTime:" + (new Date(alarmTime)).toString());
        
        Intent intent = new Intent(mContext, GuideMessageReadAAStickerService.class);
        // The request code and intent are the same on every call, so a new call replaces the
        // pending alarm rather than adding a second one.
        PendingIntent pi = PendingIntent.getService(mContext, 0, intent, 0);
        AlarmManager am = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, alarmTime, pi);		
	}
	
	public void showDialog(){
        Log.v("CONTROL", "ok");
    	
    	GuideMessageAAStickerIO ioGuide = new GuideMessageAAStickerIO(mContext);
    	int currentVersion = ioGuide.getGuideVersion();
    	Log.v("currentVersion", ""+currentVersion);
    	int alreadyVersion = ioGuide.getAlreadyVersion();
    	Log.v("alreadyVersion", ""+alreadyVersion);
    	
    	// Both versions default to 0, so nothing shows before a fetch has saved a positive
    	// version; a stored 3 against an already-shown 2 shows once, and then the already-shown
    	// version becomes 3.
    	if(currentVersion > alreadyVersion){

        	String guideMessage = ioGuide.getGuideMessage();
        	Log.v("guideMessage", String.valueOf(guideMessage));
        	String guideUri = ioGuide.getGuideUri();
        	Log.v(guideUri, mContext.getPackageName());
        	
        	// Skipped while the message or URI is missing or empty (a guide without this language's
        	// message is saved with both empty), or when the URI points at this app's own package.
        	if(!TextUtils.isEmpty(guideMessage) && !TextUtils.isEmpty(guideUri) && !guideUri.contains(mContext.getPackageName())){
        		//今後のためにバイとするべきバージョンナンバを保存
        		ioGuide.setAlreadyVersion(currentVersion);
        		Intent intent = new Intent(mContext, GuideMessageDialogAAStickerActivity.class);
        		// Required because mContext need not be an Activity.
        		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		mContext.startActivity(intent);
        	}
    	}		
		
	}

}
