/*
 * On any broadcast it receives, it logs and has GuideMessageAAStickerControl schedule the next
 * alarm that starts the guide-message fetch service.
 */
package jp.telnotro.aasticker.android.guidetoaasticker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GuideMessageAAStickerBootReceiver extends BroadcastReceiver {

    @Override
	public void onReceive(Context context, Intent intent) {

    	Log.v("BOOTRECEIVER", "ok");
        GuideMessageAAStickerControl gmc = new GuideMessageAAStickerControl(context);
    	gmc.setAlarm();
    }
}
