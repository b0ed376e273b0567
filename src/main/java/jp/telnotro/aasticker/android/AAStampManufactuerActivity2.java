/*
 * Lets the user type a phrase to render on a bitmap received from the previous screen, pick a font
 * on a separate screen, and fetch the rendered image through DownloadServiceAA. onCreate reads the
 * bitmap, roomId and frame id from the launching intent, then sizes every view from a 640x960
 * design scaled by one factor. Pressing Enter, or returning from the font screen with text
 * present, calls setWait, which shows a spinner and starts a thread that after 500 ms messages the
 * UI-thread handler, which calls startDownload. The progress receiver takes the finished PNG,
 * closes the spinner and replaces topImage, and onClick_Go passes whatever topImage shows, plus
 * roomId, to the next activity.
 */
package jp.telnotro.aasticker.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AAStampManufactuerActivity2 extends Activity implements Runnable,CustomEventBannerListener {

	/**
	 * Static, so every instance shares it; setWait assigns it and the progress receiver dismisses
	 * it and sets it back to null once a broadcast reports 100.
	 */
	static ProgressDialog waitDialog;

	private static final String TAG = "MedibaAdUseXmlActivity";

	private File PngPath;

	private IntentFilter intentFilteraa;

	private AAHomeButtonReceive m_HomeButtonReceive;

	private DownloadProgressBroadcastReceiverAA progressReceiveraa;

	private AdView adView;
	private Thread thread;// スレッド

	private String text;

	private int completePercentAA;

	Intent intentaa221;
	Intent intentaa23;

	/**
	 * Replaced in onCreate by the FRAME_AA_ID extra, or by null when the intent has no extras, and
	 * sent unchanged as frame_id in the download URL.
	 */
	private String frame_aa_id = "2a000";

	private FrameLayout frame_bg_aa_1_2,frame_bg_aa_2_2,frame_bg_aa_3_2,frame_bg_aa_4_2;

	private FrameLayout aaTextFontFrame,gobackpage;

	private ImageView fontImage, topImage;

	private ImageButton fontselectedbutton;

	InputMethodManager inputMethodManager;

	int isn = 0;

	EditText editText;

	private TextView textfont;

	/**
	 * Counts only the first press of the font button: it goes from 0 to 1 once, after which
	 * Onclick_PhraseSelect forwards the last chosen font id.
	 */
	int num = 0;

	/**
	 * Assigned only in onActivityResult, so it stays null until the font screen first returns
	 * RESULT_OK; the Bundle in onCreate is a separate local variable.
	 */
	private Bundle extras;

	private int roomId;

	int waitGetImage = 0;

	Bitmap bm1_AA;

	private final int FONT_SELECT_PAGE = 0;

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after the views have restored their saved state, so a phrase typed before
		// recreation is cleared instead of shown again.
		editText.setText("");
	}

	/**
	 * Starts at 1, the value the fuiji case in onActivityResult also sets; it is sent as font_id
	 * in every download request.
	 */
	private int font_aa_id = 1;


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main2);

		registerDownloadBroadcastReceiver();

		Log.v("onCreat", "onCreat");
		Intent data = getIntent();
		Bundle extras = data.getExtras();

		// intentからビットマップ受け取るよ
		bm1_AA = (Bitmap) (extras != null ? extras.get("AA_IMAGE") : null);
		Log.v("TOPIMAGE1", String.valueOf(bm1_AA));

		// intentからroomIdを受け取るよ
		if (extras != null) {
			// When extras exist they must hold roomId as an Integer, because the cast and unboxing
			// supply no default for a missing key.
			roomId = (Integer) extras.get("roomId");
		} else {
			roomId = -1;// もし何もなければ-1をセットするよ
		}
		Log.v("roomId:Activity2", String.valueOf(roomId));

		// topImageをここで読み込んじまうよ
		topImage = (ImageView) this.findViewById(R.id.ImageSet2);
		topImage.setImageBitmap(bm1_AA);
		topImage.bringToFront();

		// 枠ID
		frame_aa_id = (String) (extras != null ? extras.get("FRAME_AA_ID")
				: null);

		// 画面サイズを取得
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		float dispwidth = disp.getWidth();
		float dispheight = disp.getHeight();
		float disprate = 0;
		// Ratios against the 640x960 design size; only one becomes disprate. For example, on
		// 720x1280 the width rate is 1.125 and the height rate about 1.333.
		float dispwidthrate = dispwidth / 640;
		float dispheightrate = dispheight / 960;

		float resizemframebg12Height = 378;
		float resizemframebg22Height = 358;
		float resizemframebg32Height = 100;
		float resizemframebg42Height = 84;
		float resizefontselectedbuttonHeight = 94;
		float resizefontselectedbuttonWidth = 488;
		float resizeeditTextWidth = 446;

		float resizetopImageHeight = 252;
		float resizetopImageWidth = 414;
		float resizetopImageMarginTop = 12;
		float resizetextFontFrameHeight = 125;
		float resizetextFontFrameWidth = 555;
		float resizefontImageHeight = 48;
		float resizefontImageMarginTop = 46;
		float resizegobackFrameHeight = 130;

		// 画面サイズによって横から調整するか縦から調整するかを変える
		if (dispheight / dispwidth <= 1.5f) {
			// ステータスバーを隠す
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

			disprate = dispheightrate;
		}

		else if (dispheight / dispwidth > 1.5f) {
			disprate = dispwidthrate;

		}

		// リソースの設定
		frame_bg_aa_1_2 = (FrameLayout)findViewById(R.id.Frame_bg1_2);
		frame_bg_aa_2_2 = (FrameLayout)findViewById(R.id.Frame_bg2_2);
		frame_bg_aa_3_2 = (FrameLayout)findViewById(R.id.Frame_bg3_2);
		frame_bg_aa_4_2 = (FrameLayout)findViewById(R.id.Frame_bg4_2);

		aaTextFontFrame = (FrameLayout)findViewById(R.id.TextFontFrame);
		fontImage = (ImageView) this.findViewById(R.id.ImageSet21);

		// エディットテキストの設定
		editText = (EditText) findViewById(R.id.EditFont);
		Log.v("エディターの中身", editText.getText().toString());
		editText.setText("");
		editText.setGravity(Gravity.CENTER);

		editText.setOnEditorActionListener(new EditorActionListener());
		editText.setOnClickListener(new editfontClickListener());

		// ここにText設定
		textfont = (TextView) findViewById(R.id.TextFont);
		textfont.setOnTouchListener(new textfontTouchListener());

		fontselectedbutton = (ImageButton)findViewById(R.id.FontSelectedButton);

		gobackpage = (FrameLayout)findViewById(R.id.PageGOBack2);


		// On an exact 2:3 screen both rates are equal, and this width branch wins. Here the frames
		// span the full screen width. For example, on 720x1280 frame 1 is 720 x (int)(378*1.125) =
		// 720 x 425.
		if (disprate == dispwidthrate) {// 横から調整だよ

			// 背景枠
			LinearLayout.LayoutParams paramsframebg12 = new LinearLayout.LayoutParams(
					(int) dispwidth, (int) (resizemframebg12Height * disprate), 0);
			frame_bg_aa_1_2.setLayoutParams(paramsframebg12);

			LinearLayout.LayoutParams paramsframebg22 = new LinearLayout.LayoutParams(
					(int) dispwidth, (int) (resizemframebg22Height * disprate), 0);
			frame_bg_aa_2_2.setLayoutParams(paramsframebg22);

			LinearLayout.LayoutParams paramsframebg32 = new LinearLayout.LayoutParams(
					(int) dispwidth, (int) (resizemframebg32Height * disprate), 0);
			frame_bg_aa_3_2.setLayoutParams(paramsframebg32);

			LinearLayout.LayoutParams paramsframebg42 = new LinearLayout.LayoutParams(
					(int) dispwidth, (int) (resizemframebg42Height * disprate), 0);
			frame_bg_aa_4_2.setLayoutParams(paramsframebg42);


		} else if (disprate == dispheightrate) {

			// 背景枠
			LinearLayout.LayoutParams paramsframebg11 = new LinearLayout.LayoutParams(
					(int) (640f * disprate), (int) (resizemframebg12Height * disprate), 0);
			frame_bg_aa_1_2.setLayoutParams(paramsframebg11);

			LinearLayout.LayoutParams paramsframebg21 = new LinearLayout.LayoutParams(
					(int) (640f * disprate), (int) (resizemframebg22Height * disprate), 0);
			frame_bg_aa_2_2.setLayoutParams(paramsframebg21);

			LinearLayout.LayoutParams paramsframebg31 = new LinearLayout.LayoutParams(
					(int) (640f * disprate), (int) (resizemframebg32Height * disprate), 0);
			frame_bg_aa_3_2.setLayoutParams(paramsframebg31);

			LinearLayout.LayoutParams paramsframebg41 = new LinearLayout.LayoutParams(
					(int) (640f * disprate), (int) (resizemframebg42Height * disprate), 0);
			frame_bg_aa_4_2.setLayoutParams(paramsframebg41);

		}

		// All later views use disprate the same way in either branch, so their proportions match
		// the frames.
		FrameLayout.LayoutParams paramstextFontFrame = new FrameLayout.LayoutParams(
				(int) (resizetextFontFrameWidth * disprate),
				(int) (resizetextFontFrameHeight * disprate),(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		aaTextFontFrame.setLayoutParams(paramstextFontFrame);

		FrameLayout.LayoutParams paramspagegobackframe = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int) (resizegobackFrameHeight * disprate),(Gravity.BOTTOM));
		gobackpage.setLayoutParams(paramspagegobackframe);

		FrameLayout.LayoutParams paramstopImage = new FrameLayout.LayoutParams(
				(int) (resizetopImageWidth * disprate),
				(int) (resizetopImageHeight * disprate),(Gravity.CENTER_HORIZONTAL));
		topImage.setLayoutParams(paramstopImage);

		// Read back only after setLayoutParams, so the margin added is the one from the fresh
		// FrameLayout params rather than any margin in the XML layout.
		ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) topImage
				.getLayoutParams();// ここでマージンを取得
		lp1.topMargin += (int) (resizetopImageMarginTop * disprate);// 渡されたラインからマージンを調整
		topImage.setLayoutParams(lp1);// 実際にレイアウトに設定される

		FrameLayout.LayoutParams paramseditText = new FrameLayout.LayoutParams(
				(int) (resizeeditTextWidth * disprate),
				LinearLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
		editText.setLayoutParams(paramseditText);

		FrameLayout.LayoutParams paramsfontImage = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int) (resizefontImageHeight * disprate),(Gravity.CENTER_HORIZONTAL));
		fontImage.setLayoutParams(paramsfontImage);

		FrameLayout.LayoutParams paramsfontselectedbutton = new FrameLayout.LayoutParams(
				(int)(resizefontselectedbuttonWidth*disprate),(int)(resizefontselectedbuttonHeight*disprate),(Gravity.CENTER));
		fontselectedbutton.setLayoutParams(paramsfontselectedbutton);

		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fontImage
				.getLayoutParams();// ここでマージンを取得
		lp.topMargin += (int) (resizefontImageMarginTop * disprate);// 渡されたラインからマージンを調整
		fontImage.setLayoutParams(lp);// 実際にレイアウトに設定される


		// 設定した言語に合わせてフォントを切り替え
		if (getResources().getConfiguration().locale.getLanguage().equals("ja")) {
			fontImage.setImageResource(R.drawable.fuijifont);
		}
		if (getResources().getConfiguration().locale.getLanguage().equals("th")) {
			fontImage.setImageResource(R.drawable.the_little_uki_noworry);
		}

		// adViewを作成する。広告サイズと広告ユニットIDをここで指定する。
		adView = new AdView(this, new AdSize(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT), "YOUR_AD_UNIT_ID");
		// レイアウトにAdViewを追加する。
		frame_bg_aa_3_2.addView(adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		// Homeボタン押下時にroomIdをリセットする
		m_HomeButtonReceive = new AAHomeButtonReceive();
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(m_HomeButtonReceive, iFilter);

		Log.v(TAG, "onCreate end");
	}

	/**
	 * Acts only on Enter key events in the ACTION_DOWN phase. A null event, as IME action buttons
	 * may send, and key-up events do nothing, but true is returned either way, so the editor
	 * action is always treated as consumed.
	 */
	class EditorActionListener implements TextView.OnEditorActionListener {

		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

			if (event != null //
					&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

				Log.v("OK", "" + event.getKeyCode());
				Log.v("actionid", String.valueOf(actionId));
				Log.v("OK", "OK1");

				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					Log.v("Action", "" + event.getAction());

					// An empty phrase brings back the hint label and the original bitmap and
					// requests nothing; any other text goes through setWait to start a download.
					if (editText.getText().toString().equals("")) {
						Log.v("OK", "OK3");
						textfont.setVisibility(View.VISIBLE);
						topImage.setImageBitmap(bm1_AA);
						// After 200 ms the handler sees the empty text and only makes the field
						// non-focusable; no download starts.
						Thread thread = new Thread(new Runnable() {

							public void run() {
								try {
									Thread.sleep(200);
									handler.sendEmptyMessage(0);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						});
						thread.start();
					} else {
						Log.v("SETWAIT", "SETWAIT!");
						setWait();
						Log.v("SETWAIT2", "SETWAIT!");
					}

					Log.v("HIDE1", "1だよ");
					// The field may have taken focus without the click or touch listener running,
					// so the manager is fetched here too.
					inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden twice with different flags, so a keyboard shown in
					// either way is closed.
					inputMethodManager.hideSoftInputFromWindow(
							v.getWindowToken(),
							InputMethodManager.HIDE_IMPLICIT_ONLY);
					Log.v("HIDE2", "2だよ");
					inputMethodManager.hideSoftInputFromWindow(
							v.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					Log.v("HIDE3", "3だよ");

				}

			}
			return true;

		}
	}

	/**
	 * The click and touch listeners below do the same thing: make the field focusable again
	 * (setFocusableInTouchMode(true) also restores focusability that the handler removed), hide
	 * the hint label and show the keyboard.
	 */
	class editfontClickListener implements View.OnClickListener {

		public void onClick(View v) {
			editText.setFocusableInTouchMode(true);
			editText.setEnabled(true);
			editText.requestFocus();
			textfont.setVisibility(View.INVISIBLE);
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(editText, 0);
		}
	}

	class textfontTouchListener implements View.OnTouchListener {
		public boolean onTouch(View v, MotionEvent event) {
			editText.setFocusableInTouchMode(true);
			editText.setEnabled(true);
			editText.requestFocus();
			textfont.setVisibility(View.INVISIBLE);
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(editText, 0);
			// Returning true consumes the touch, so the label itself never gets a click.
			return true;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) topImage
				.getLayoutParams();// ここでマージンを取得
		Log.v("MarginTop2", String.valueOf(lp1.topMargin));

		Log.v("エディターの中身", editText.getText().toString());


	}

	// サービスからのインテントを受け取るレシーバを登録する
	protected void registerDownloadBroadcastReceiver() {

		progressReceiveraa = new DownloadProgressBroadcastReceiverAA();

		intentFilteraa = new IntentFilter();
		intentFilteraa.addAction("DOWNLOAD_PROGRESS_ACTION_AA");

		registerReceiver(progressReceiveraa, intentFilteraa);

	}

	/**
	 * UTF-8 is always supported, so the catch never runs in practice. URLEncoder turns spaces into
	 * '+': the text "hi there" with font 202 gives "...&text=hi+there&font_id=202". frame_aa_id
	 * and font_aa_id are appended without encoding.
	 */
	protected void startDownload() {

		Log.v("STATSERVICE", "ok");

		Intent intentaaurl = new Intent(getBaseContext(),
				DownloadServiceAA.class);

		text = editText.getText().toString();
		try {
			text = URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = "http://stickers.example/frame.png?frame_id="
				+ frame_aa_id + "&text=" + text + "&font_id="
				+ String.valueOf(font_aa_id);

		intentaaurl.putExtra("url", url);
		Log.v("urlString", url);

		// サービス内でダウンロードを行う
		startService(intentaaurl);
	}

	/**
	 * adView is destroyed and both receivers unregistered before the activity's own teardown.
	 */
	@Override
	public void onDestroy() {
		adView.destroy();
		// Each receiver was registered exactly once in onCreate, so each is unregistered exactly
		// once here.
		unregisterReceiver(progressReceiveraa);
		unregisterReceiver(m_HomeButtonReceive);
		super.onDestroy();
	}

	private class DownloadProgressBroadcastReceiverAA extends
			BroadcastReceiver {
		/**
		 * Every broadcast must carry extras. Values other than 100 only update completePercentAA
		 * and leave the spinner showing.
		 */
		public void onReceive(Context context, Intent intent) {
			Log.d("backAA", "back");

			Bundle bundleAA = intent.getExtras();
			completePercentAA = bundleAA.getInt("completePercentAA");

			if (completePercentAA == 100) {
				Log.d("backAA", "back2");
				String fileName = bundleAA.getString("filename");
				// getFileStreamPath resolves the name inside the app's private files directory,
				// where the service's file is looked up.
				PngPath = getFileStreamPath(fileName);
				String pngFilePath = PngPath.getPath();
				Log.v("GIFPATH", pngFilePath);

				Bitmap bitmap = BitmapFactory.decodeFile(pngFilePath);
				// The spinner is closed before the decode result is checked, so a failed decode
				// shows the alert without the spinner behind it.
				if (waitDialog != null) {
					waitDialog.dismiss();
					waitDialog = null;
				}

				if (bitmap != null) {
					Log.d("backAA", "back3");
					topImage.setImageBitmap(bitmap);

				} else {
					// ダイアログ表示させる
					showAlertDialog(getResources().getString(R.string.CannotGet));
				}
			}
		}
	}

	public void onClick_back(View v) {
		finish();
	}

	/**
	 * topImage must hold a BitmapDrawable; setImageBitmap wraps bitmaps that way, but a null
	 * bitmap leaves no drawable to cast.
	 */
	public void onClick_Go(View v) {

		// ImageViewからdrawableの取得
		BitmapDrawable bd = (BitmapDrawable) topImage.getDrawable();
		// drawableからbitmapを取得
		Bitmap bm = bd.getBitmap();

		intentaa23 = new Intent(this, AAStampManufactuerActivity3.class);

		// The bitmap goes as a Parcelable extra together with roomId, which is -1 after Home was
		// pressed or when the intent had no extras.
		intentaa23.putExtra("IMAGE", bm);
		// putExtraでroomIdをintentにセット
		intentaa23.putExtra("roomId", roomId);
		startActivity(intentaa23);
	}

	private void showAlertDialog(String text) {
		AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
		dialog1.setTitle(text);
		// A null listener means the OK button only closes the dialog.
		dialog1.setNeutralButton(getResources().getString(R.string.OK),
				listener());

		dialog1.create();
		dialog1.show();

	}

	private DialogInterface.OnClickListener listener() {
		return null;
	}

	/**
	 * The thread field is replaced on every call; run() then sends the handler message after 500
	 * ms, while the spinner stays up until the progress receiver dismisses it.
	 */
	private void setWait() {

		// インジケータを出す

		waitDialog = new ProgressDialog(this);
		waitDialog.setMessage(getResources().getString(R.string.NetWorkConection));
		waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		waitDialog.show();

		thread = new Thread(this);
		thread.start();

	}

	@Override
  public void run(){
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
		}
		handler.sendEmptyMessage(0);

	}

	/**
	 * Created on the main thread, so handleMessage runs on the UI thread, and each
	 * Thread.sleep(200) here blocks the UI for that time.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {

			// The text is checked again at delivery time, so a phrase cleared during the delay
			// starts no download; either way the field ends up non-focusable until it is clicked
			// or touched again.
			if (editText.getText().toString().equals("")) {

				try {
					Thread.sleep(200);
					editText.setFocusable(false);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				startDownload();

				try {
					Thread.sleep(200);
					editText.setFocusable(false);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}
	};


	// フォント選択画面に飛ぶためのやつ
	public void Onclick_PhraseSelect(View v) {

		intentaa221 = new Intent(AAStampManufactuerActivity2.this,
				AAStampManufactuerActivity21.class);

		// ボタン初回押下
		int FONTID = 0;
		if (num == 0) {
			num++;
		} else if (extras != null) {
			FONTID = extras.getInt("FONT_ID");
		}

		intentaa221.putExtra("FONT_ID", FONTID);

		startActivityForResult(intentaa221, FONT_SELECT_PAGE);

	}

	@Override
	public void onActivityResult(int reqestcode, int resultcode, Intent data) {
		
			// Handles only the font screen's request code with RESULT_OK; cancelled or other
			// results leave the font unchanged.
			if (reqestcode == FONT_SELECT_PAGE && resultcode == RESULT_OK) {
				
		
				try {
		
					// If data or its extras are missing, the exception is logged and the switch
					// reads whatever FONT_ID intentaa221 was launched with.
					extras = data.getExtras();
					int extra = extras.getInt("FONT_ID");
					intentaa221.putExtra("FONT_ID", extra);
		
				} catch (Exception e) {
					Log.v("EXCEPTION", e.toString());
				}
		
				// Maps the returned view id to the server font_id and its preview. For example,
				// R.id.luna sets font_aa_id 206 and shows luna_206. An unmatched id changes
				// neither.
				switch (intentaa221.getExtras().getInt("FONT_ID")) {
		
				case R.id.cool:
					font_aa_id = 201;
					fontImage.setImageResource(R.drawable.cooldots_201);
					break;
		
				case R.id.hff_light_petals:
					font_aa_id = 202;
					fontImage.setImageResource(R.drawable.hff_light_petals_202);
					break;
		
				case R.id.hff_pessoas:
					font_aa_id = 203;
					fontImage.setImageResource(R.drawable.hff_pessoas_lindas_203);
					break;
		
				case R.id.lickcurl_petite:
					font_aa_id = 204;
					fontImage.setImageResource(R.drawable.lickcurl_petite_204);
					break;
		
				case R.id.little_days:
					font_aa_id = 205;
					fontImage.setImageResource(R.drawable.little_days_205);
					break;
		
				case R.id.luna:
					font_aa_id = 206;
					fontImage.setImageResource(R.drawable.luna_206);
					break;
		
				case R.id.poodle:
					font_aa_id = 207;
					fontImage.setImageResource(R.drawable.poodle_lover_207);
					break;
		
				case R.id.fuiji:
					font_aa_id = 1;
					fontImage.setImageResource(R.drawable.fuijifont);
					break;
		
				case R.id.makiba:
					font_aa_id = 2;
					fontImage.setImageResource(R.drawable.makibafont);
					break;
		
				case R.id.ohisama:
					font_aa_id = 3;
					fontImage.setImageResource(R.drawable.ohisamafont);
					break;
		
				case R.id.mofuji:
					font_aa_id = 4;
					fontImage.setImageResource(R.drawable.mofujifont);
					break;
		
				case R.id.nekomaru:
					font_aa_id = 5;
					fontImage.setImageResource(R.drawable.nekomarufont);
					break;
		
				case R.id.uzura:
					font_aa_id = 6;
					fontImage.setImageResource(R.drawable.uzurafont);
					break;
		
				case R.id.uki_noworry:
					font_aa_id = 401;
		
					fontImage.setImageResource(R.drawable.the_little_uki_noworry);
					break;
		
				case R.id.tlu_huatoo0:
					font_aa_id = 402;
		
					fontImage.setImageResource(R.drawable.tlu_huatoo0);
					break;
		
				case R.id.iannnnnmtv:
					font_aa_id = 403;
		
					fontImage.setImageResource(R.drawable.iannnnnmtv);
					break;
		
				case R.id.layiji:
					font_aa_id = 404;
		
					fontImage.setImageResource(R.drawable.layiji);
					break;
		
				case R.id.book:
					font_aa_id = 405;
		
					fontImage.setImageResource(R.drawable.book);
					break;
		
				case R.id.purisa:
					font_aa_id = 452;
		
					fontImage.setImageResource(R.drawable.purisa);
					break;
		
				}
		
				// With a phrase already entered, the image is requested again with the new font
				// through the same spinner and delay.
				if (editText.getText().toString().equals("") == false) {
					setWait();
				}
			}
		}

	/**
	 * Sets the same -1 used when the intent had no extras; a later onClick_Go passes that value
	 * on.
	 */
	class AAHomeButtonReceive extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			roomId = -1;

		}
	}

	@Override
	public void onDismissScreen() {
		Log.v(TAG, "onDismissScreen");
	}

	@Override
	public void onFailedToReceiveAd() {
		Log.v(TAG, "onFailedToReceiveAd");
	}

	@Override
	public void onLeaveApplication() {
		Log.v(TAG, "onLeaveApplication");
	}

	@Override
	public void onPresentScreen() {
		Log.v(TAG, "onPresentScreen");
	}

	@Override
	public void onClick() {
		Log.v(TAG, "onClick");
	}

	@Override
	public void onReceivedAd(View view) {
		frame_bg_aa_3_2.addView(view);
	}
}
