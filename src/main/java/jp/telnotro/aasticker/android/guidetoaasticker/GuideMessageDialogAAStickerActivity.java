/*
 * Shows the guide on a title-less screen with a fixed title text, the stored message for the
 * current locale, and two buttons. The positive button opens the stored guide URI with ACTION_VIEW
 * and closes the screen; the negative button only closes it. The message and URI are both read
 * from GuideMessageAAStickerIO.
 */
package jp.telnotro.aasticker.android.guidetoaasticker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import jp.telnotro.aasticker.android.R;

public class GuideMessageDialogAAStickerActivity extends Activity{
	
	@Override
	   public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature afterwards throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  //タイトルを非表示にする
		setContentView(R.layout.guide_message_dialog_aasticker);
		

		GuideMessageAAStickerIO ioGuide = new GuideMessageAAStickerIO(getApplicationContext());

		//タイトル
	    TextView textView = (TextView) findViewById(R.id.title_text);
	    textView.setText(R.string.guide_message_dialog_title);
		//ダイアログテキスト
	    textView = (TextView) findViewById(R.id.message_text);
	    textView.setText(ioGuide.getGuideMessage());
		//positiveボタン
	    Button button = (Button) findViewById(R.id.positive_button);
	    button.setText(R.string.guide_message_positive_button);
	    button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				GuideMessageAAStickerIO ioGuide = new GuideMessageAAStickerIO(getApplicationContext());
				// Read again at click time; showDialog only starts this screen when the URI is
				// non-empty and does not contain this app's own package name.
				intent.setData(Uri.parse(ioGuide.getGuideUri()));
				GuideMessageDialogAAStickerActivity.this.startActivity(intent);
				// Closes the guide so that returning from the opened page does not show it again.
				GuideMessageDialogAAStickerActivity.this.finish();	
			}
		});
	    //negativeボタン
	    button = (Button) findViewById(R.id.negative_button);
	    button.setText(R.string.guide_message_negative_button);
	    button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				GuideMessageDialogAAStickerActivity.this.finish();				
			}
		});		
		
	}
}
