/*
 * Stores the fetched guide data and the alarm time in one private SharedPreferences file. saveJson
 * parses the downloaded JSON and writes the version, the message for the current locale and the
 * URI. The getters read these back, with defaults of 0 or null. The already-shown version is kept
 * separately so the controller can show each guide version once. getAlermTime picks, saves and
 * returns the next fetch time.
 */
package jp.telnotro.aasticker.android.guidetoaasticker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideMessageAAStickerIO {
	private static final String PREFERENCE_TAG= "guide_message_preference";
	private static final String KEY_GUIDE_VERSION = "guide_version";
	private static final String KEY_GUIDE_MESSAGE = "guide_message";
	private static final String KEY_GUIDE_MESSAGE_JA= "guide_message_ja";
	private static final String KEY_GUIDE_MESSAGE_HK= "guide_message_hk";
	private static final String KEY_GUIDE_MESSAGE_KO= "guide_message_ko";
	private static final String KEY_GUIDE_MESSAGE_TH= "guide_message_th";
	private static final String KEY_GUIDE_MESSAGE_TW= "guide_message_tw";
	private static final String KEY_GUIDE_MESSAGE_ZH= "guide_message_zh";
	private static final String KEY_GUIDE_URI = "guide_uri";
	private static final String KEY_ALREADY_VERSION = "already_guide_version";
	private static final String KEY_ALARM_TIME = "alarm_time";
	
	private Context mContext;

	public GuideMessageAAStickerIO(Context context) {
		mContext = context;
	}
	
	/**
	 * Parsing fails on any missing key or bad JSON, including the empty string the service passes
	 * after a failed download; whatever was read before the failure is kept, and the rest stays at
	 * the defaults below.
	 */
	void saveJson(String json){
		int guideVersion = 0;
		String guideMessage = "";
		String guideUri = "";
		
			JSONObject object;
			try {
				object = new JSONObject(json);

				// A missing or non-integer version throws here, so the message and URI are not
				// read either.
				guideVersion = object.getInt(KEY_GUIDE_VERSION);

		    	// Only the message for the current locale language (for Chinese in Hong Kong or
		    	// Taiwan, its region) is read, and it is saved under that key. getGuideMessage must
		    	// choose the key the same way.
		    	if(mContext.getResources().getConfiguration().locale.getLanguage().equals("ja")) {
		    		guideMessage = object.getString(KEY_GUIDE_MESSAGE_JA);
		    	  } else if(mContext.getResources().getConfiguration().locale.toString().startsWith("zh_HK")) {
		    		guideMessage = object.getString(KEY_GUIDE_MESSAGE_HK);
		    	  } else if(mContext.getResources().getConfiguration().locale.getLanguage().equals("ko")) {
		    		guideMessage = object.getString(KEY_GUIDE_MESSAGE_KO);
		    	  } else if(mContext.getResources().getConfiguration().locale.getLanguage().equals("th")) {
		    		guideMessage = object.getString(KEY_GUIDE_MESSAGE_TH);
		    	  } else if(mContext.getResources().getConfiguration().locale.toString().startsWith("zh_TW")) {
		    		guideMessage = object.getString(KEY_GUIDE_MESSAGE_TW);
		    	  } else if(mContext.getResources().getConfiguration().locale.getLanguage().equals("zh")) {
		    		guideMessage = object.getString(KEY_GUIDE_MESSAGE_ZH);
		    	  } else {	
		    		guideMessage = object.getString(KEY_GUIDE_MESSAGE);
		    	}

				guideUri = object.getString(KEY_GUIDE_URI);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		// Writes even after a parse failure, so a failed fetch replaces the stored guide with
		// version 0 and empty strings, and showDialog then shows nothing.
		SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_TAG, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putInt(KEY_GUIDE_VERSION, guideVersion);
    	// Same locale chain as in the parsing step and in getGuideMessage; zh_HK and zh_TW are
    	// tested before the plain zh case, so those regions never use the generic Chinese key.
    	if(mContext.getResources().getConfiguration().locale.getLanguage().equals("ja")) {
    		editor.putString(KEY_GUIDE_MESSAGE_JA, guideMessage);
    	  } else if(mContext.getResources().getConfiguration().locale.toString().startsWith("zh_HK")) {
    		editor.putString(KEY_GUIDE_MESSAGE_HK, guideMessage);
    	  } else if(mContext.getResources().getConfiguration().locale.getLanguage().equals("ko")) {
    		editor.putString(KEY_GUIDE_MESSAGE_KO, guideMessage);
    	  } else if(mContext.getResources().getConfiguration().locale.getLanguage().equals("th")) {
    		editor.putString(KEY_GUIDE_MESSAGE_TH, guideMessage);
    	  } else if(mContext.getResources().getConfiguration().locale.toString().startsWith("zh_TW")) {
    		editor.putString(KEY_GUIDE_MESSAGE_TW, guideMessage);
    	  } else if(mContext.getResources().getConfiguration().locale.getLanguage().equals("zh")) {
    		editor.putString(KEY_GUIDE_MESSAGE_ZH, guideMessage);
    	  } else {	
    		editor.putString(KEY_GUIDE_MESSAGE, guideMessage);
    	}

		editor.putString(KEY_GUIDE_URI, guideUri);
		editor.commit();		
	}
	
	/**
	 * 0 until a fetch has saved a version.
	 */
	int getGuideVersion() {
		SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_TAG, Context.MODE_PRIVATE);
		return preferences.getInt(KEY_GUIDE_VERSION, 0);
	}

	/**
	 * Returns null if no message was ever saved under the current locale's key, for example when
	 * the device language has changed since the last fetch.
	 */
	String getGuideMessage() {
		SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_TAG, Context.MODE_PRIVATE);
    	if(mContext.getResources().getConfiguration().locale.getLanguage().equals("ja")) {
    		return preferences.getString(KEY_GUIDE_MESSAGE_JA, null);
    	  } else if(mContext.getResources().getConfiguration().locale.toString().startsWith("zh_HK")) {
      		return preferences.getString(KEY_GUIDE_MESSAGE_HK, null);
    	  } else if(mContext.getResources().getConfiguration().locale.getLanguage().equals("ko")) {
      		return preferences.getString(KEY_GUIDE_MESSAGE_KO, null);
    	  } else if(mContext.getResources().getConfiguration().locale.getLanguage().equals("th")) {
      		return preferences.getString(KEY_GUIDE_MESSAGE_TH, null);
    	  } else if(mContext.getResources().getConfiguration().locale.toString().startsWith("zh_TW")) {
      		return preferences.getString(KEY_GUIDE_MESSAGE_TW, null);
    	  } else if(mContext.getResources().getConfiguration().locale.getLanguage().equals("zh")) {
      		return preferences.getString(KEY_GUIDE_MESSAGE_ZH, null);
    	  } else {	
  			return preferences.getString(KEY_GUIDE_MESSAGE, null);
    	}
	}

	String getGuideUri() {
		SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_TAG, Context.MODE_PRIVATE);
		return preferences.getString(KEY_GUIDE_URI, null);
	}

	
	/**
	 * Called by showDialog before it starts the dialog, so the same version is not shown again.
	 */
	void setAlreadyVersion(int alreadyGuideVersion) {
		SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_TAG, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putInt(KEY_ALREADY_VERSION, alreadyGuideVersion);
		editor.commit();
	}
	
	int getAlreadyVersion() {
		SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_TAG, Context.MODE_PRIVATE);
		return preferences.getInt(KEY_ALREADY_VERSION, 0);
	}

    /**
     * Works out the next fetch time from the stored one. If none is stored (-1), it picks a random
     * moment within the next day. A stored time already past becomes exactly one day from now, and
     * a future time is kept. Example: a stored 09:00 yesterday with the time now 14:00 gives 14:00
     * tomorrow. The result is always written back before it is returned.
     */
    long getAlermTime(){
		SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCE_TAG,Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		
		long lastAlarmTime = preferences.getLong(KEY_ALARM_TIME, -1);
		long nowAlarmTime = lastAlarmTime;
		
        long now = System.currentTimeMillis();

        //저장된 AlarmTime이 없을 때:처음 한번만
		if(lastAlarmTime == -1){
            nowAlarmTime = getTimeWithinDay();
        }
        //알람설정시간을 지나버렸을때는 +1일
        else if(lastAlarmTime < now){
            // Counted from now, not from the missed time, so one alarm is set however many days
            // were skipped.
            nowAlarmTime = getTime1DayAfter(now);
        }
        
		//알람시간 저장
		editor.putLong(KEY_ALARM_TIME, nowAlarmTime);		
		editor.commit();
		
		return nowAlarmTime;
        
	}
	
	//1일동인내에서의 랜덤한 시간을 돌려주는 메소드
	private long getTimeWithinDay(){
		long now = System.currentTimeMillis();
		//0~24시간의 시간을 미리엔티 타임으로 돌려준다
		long randomAddTimeWithinDay = (long)(24*60*60*1000*Math.random());
		// Math.random() is in [0,1), so the result lies between now and just under 86,400,000 ms
		// later.
		return now + randomAddTimeWithinDay;
	}
	
	//주어진 시간으로부터 1일 후의 시간을 돌려주는 메소드
	private long getTime1DayAfter(long time){
		// 24*60*60*1000 is 86,400,000, which fits in an int before being added to the long.
		return time + 24*60*60*1000;
	}
}
