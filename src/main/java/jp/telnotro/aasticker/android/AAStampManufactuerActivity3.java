/*
 * Shows a finished sticker bitmap passed in the launching Intent's "IMAGE" extra and lets the user
 * save it or hand it to another app. onCreate scales every panel from a 640×960 design to the
 * screen. It then writes the bitmap to the private file AASTAMP.png, queries the apps that accept
 * an image/png ACTION_SEND, loads a banner ad and registers a receiver for system-dialog closing.
 * The save handler writes a timestamped PNG to external storage, or after a prompt to private
 * storage, and registers it with MediaStore. The two share handlers send AASTAMP.png either to one
 * fixed package, along with the optional roomId, or to an app picked from the queried list.
 */
package jp.telnotro.aasticker.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AAStampManufactuerActivity3 extends Activity implements
		CustomEventBannerListener {
	private static final String TAG = "MedibaAdUseXmlActivity";
	static ProgressDialog waitDialog;
	/**
	 * The bitmap from the "IMAGE" extra; it is shown in the top ImageView, written to AASTAMP.png
	 * in onCreate, and re-encoded as PNG by each save path.
	 */
	Bitmap CurentBitmapAAImage;
	/**
	 * Apps that can receive an image/png ACTION_SEND, queried once in onCreate; Onclick_OTHER uses
	 * positions in this list as menu ids, so the list must not change between building the menu
	 * and handling its click.
	 */
	private List<ResolveInfo> appInfoList;
	/**
	 * Room to pass to the lounge app; -1 means none, and both -1 and 0 are sent as a null extra.
	 * It is reset to -1 after each lounge or picker send and when the home receiver fires.
	 */
	private int roomId;
	private ArrayList<ImageButton> page3button;
	private ArrayList<View> page3view;
	private FrameLayout frame_bg2_3;
	private FrameLayout frame_bg3_3;
	private FrameLayout frame_bg4_3;
	private LinearLayout frame_bg1_3;
	private FrameLayout gobackpage;
	/**
	 * Dialog id that ties showDialog in Onclick_OTHER to the matching branch in onCreateDialog.
	 */
	private final int CONTEXT_MENU_ID = 1;
	private PackageManager pmAA;
	/**
	 * Rebuilt on every Onclick_OTHER tap; it stays null until the first tap, and onCreateDialog
	 * falls back to the superclass while it is null.
	 */
	IconContextMenu iconContextMenu = null;
	Context context;
	boolean savebool = true;
	private AdView adView;
	/**
	 * Registered at the end of onCreate and unregistered in onDestroy; the two calls must stay
	 * paired.
	 */
	private AAHomeButtonReceive m_HomeButtonReceive;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main3);
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		int dispwidth = disp.getWidth();
		int dispheight = disp.getHeight();
		// Design base in pixels: every resize constant below is a size on a 640×960 screen and is
		// multiplied by disprate.
		final float specificWidth = 640.0f;
		final float specificHeight = 960.0f;
		float disprate=0;
		final float dispwidthrate = dispwidth / specificWidth;
		final float dispheightrate = dispheight / specificHeight;
		// 縦横比が1.5以下なら高さに合わせ、それより縦長なら幅に合わせる。
		final float resizemframebg13Height = 354.0f;
		final float resizemframebg23Height = 382.0f;
		final float resizemframebg33Height = 100.0f;
		final float resizemframebg43Height = 84.0f;
		final float resizepage3viewHeight = 12.0f;
		final float resizepage3buttonHeight = 68.0f;
		final float resizepage3buttonWidth = 486.0f;
		final float resizesavebuttonHeight = 80.0f;
		final float resizesavebuttonWidth = 506.0f;
		final float resizetopImageHeight = 252.0f;
		final float resizetopImageWidth = 414.0f;
		final float resizetopImageMarginBottom = 16.0f;
		final float resizegobackFrameHeight = 130.0f;
		// Example: 720×1280 has ratio 1.78, so disprate = 720/640 = 1.125 and frame_bg1_3 gets
		// height (int)(354×1.125) = 398; 1024×600 has ratio 0.59, so disprate = 600/960 = 0.625
		// and the full-screen flag is also set.
		if ((float)dispheight/dispwidth <= 1.5f) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			disprate = dispheightrate;
		} else if ((float)dispheight/dispwidth > 1.5f) {
			disprate = dispwidthrate;
		}
		Intent data = getIntent();
		Bundle extras = data.getExtras();
		CurentBitmapAAImage = (Bitmap) (extras != null ? extras.get("IMAGE")
				: "");
		// -1 stands for "no room" here and throughout the class.
		roomId = (extras != null ? (Integer) extras.get("roomId") : -1);
		// 画像取得
		Log.v("roomId:Activity3", String.valueOf(roomId));
		ImageView topImage = (ImageView) findViewById(R.id.ImageSet3);
		topImage.setImageBitmap(CurentBitmapAAImage);
		page3button = new ArrayList<ImageButton>();
		page3view = new ArrayList<View>();
		frame_bg1_3 = (LinearLayout) findViewById(R.id.Frame_bg1_3);
		frame_bg2_3 = (FrameLayout) findViewById(R.id.Frame_bg2_3);
		frame_bg3_3 = (FrameLayout) findViewById(R.id.Frame_bg3_3);
		frame_bg4_3 = (FrameLayout) findViewById(R.id.Frame_bg4_3);
		page3button.add((ImageButton) findViewById(R.id.SaveButton));
		page3button.add((ImageButton) findViewById(R.id.LoungeSendButton));
		page3button.add((ImageButton) findViewById(R.id.OtherSendButton));
		page3view.add(findViewById(R.id.view3_1));
		page3view.add(findViewById(R.id.view3_2));
		page3view.add(findViewById(R.id.view3_3));
		gobackpage = (FrameLayout) findViewById(R.id.PageGOBack3);
		// The width-fit branch stretches the four panels to the full display width; on 640×960
		// both rates are exactly 1.0, so this branch runs and gives the same 640 px width the
		// other one would.
		if (disprate == dispwidthrate) {
			LinearLayout.LayoutParams paramsframebg13 = new LinearLayout.LayoutParams(
					dispwidth,
					(int) (resizemframebg13Height * disprate),
					0);
			frame_bg1_3.setLayoutParams(paramsframebg13);
			LinearLayout.LayoutParams paramsframebg23 = new LinearLayout.LayoutParams(
					dispwidth,
					(int) (resizemframebg23Height * disprate),
					0);
			frame_bg2_3.setLayoutParams(paramsframebg23);
			LinearLayout.LayoutParams paramsframebg33 = new LinearLayout.LayoutParams(
					dispwidth,
					(int) (resizemframebg33Height * disprate),
					0);
			frame_bg3_3.setLayoutParams(paramsframebg33);
			LinearLayout.LayoutParams paramsframebg43 = new LinearLayout.LayoutParams(
					dispwidth,
					(int) (resizemframebg43Height * disprate),
					0);
			frame_bg4_3.setLayoutParams(paramsframebg43);

		} else if (disprate == dispheightrate) {
			LinearLayout.LayoutParams paramsframebg13 = new LinearLayout.LayoutParams(
					(int) (specificWidth * disprate),
					(int) (resizemframebg13Height * disprate),
					0);
			frame_bg1_3.setLayoutParams(paramsframebg13);
			LinearLayout.LayoutParams paramsframebg23 = new LinearLayout.LayoutParams(
					(int) (specificWidth * disprate),
					(int) (resizemframebg23Height * disprate),
					0);
			frame_bg2_3.setLayoutParams(paramsframebg23);
			LinearLayout.LayoutParams paramsframebg33 = new LinearLayout.LayoutParams(
					(int) (specificWidth * disprate),
					(int) (resizemframebg33Height * disprate),
					0);
			frame_bg3_3.setLayoutParams(paramsframebg33);
			LinearLayout.LayoutParams paramsframebg43 = new LinearLayout.LayoutParams(
					(int) (specificWidth * disprate),
					(int) (resizemframebg43Height * disprate),
					0);
			frame_bg4_3.setLayoutParams(paramsframebg43);

		}
		LinearLayout.LayoutParams paramstopImage = new LinearLayout.LayoutParams(
				(int) (resizetopImageWidth * disprate),
				(int) (resizetopImageHeight * disprate), 0);
		topImage.setLayoutParams(paramstopImage);
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) topImage
				.getLayoutParams();
		// The fresh params set just above start with a zero margin, so this adds only the scaled
		// 16 px, e.g. 18 px at disprate 1.125; the params must be set before they are read back
		// and cast.
		lp.bottomMargin += (int) (resizetopImageMarginBottom * disprate);
		topImage.setLayoutParams(lp);
		// Long-pressing the image only shows a message dialog; its OK button also sets savebool
		// back to true.
		topImage.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				showSaveSDcardDialog(getResources().getString(R.string.usepast));
				return true;
			}
		});

		LinearLayout.LayoutParams paramspage3button = new LinearLayout.LayoutParams(
				(int) (resizepage3buttonWidth * disprate),
				(int) (resizepage3buttonHeight * disprate), 0);
		LinearLayout.LayoutParams paramspage3view = new LinearLayout.LayoutParams(
				dispwidth, (int) (resizepage3viewHeight * disprate), 0);

		// All three buttons first share one params object; the save button is then given its own
		// larger size, so this loop must run before the override at index 0.
		for (int i = 0; i < page3button.size(); i++) {
			page3button.get(i).setLayoutParams(paramspage3button);
		}
		LinearLayout.LayoutParams paramssavebutton = new LinearLayout.LayoutParams(
				(int) (resizesavebuttonWidth * disprate),
				(int) (resizesavebuttonHeight * disprate), 0);
		// At disprate 1.125 the save button becomes 569×90 instead of the 546×76 the loop gave it.
		page3button.get(0).setLayoutParams(paramssavebutton);
		for (int i = 0; i < page3view.size(); i++) {
			page3view.get(i).setLayoutParams(paramspage3view);
		}
		/* 下のgobackframe */
		FrameLayout.LayoutParams paramspagegobackframe = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				(int) (resizegobackFrameHeight * disprate),
				Gravity.BOTTOM);
		// MATCH_PARENT width with Gravity.BOTTOM pins the back frame to the bottom of its
		// FrameLayout parent at 130 design pixels high.
		gobackpage.setLayoutParams(paramspagegobackframe);
		/* 自作アプリ用画像保存 */
		try {
			// AASTAMP.png in the app's private files directory is the copy both share paths send
			// as a file Uri; it is overwritten on every onCreate, and the world-readable mode lets
			// the receiving app open it.
			FileOutputStream Os = getApplicationContext().openFileOutput(
					"AASTAMP.png", Context.MODE_WORLD_READABLE);
			CurentBitmapAAImage.compress(Bitmap.CompressFormat.PNG, 100, Os);
			Os.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		pmAA = getPackageManager();
		// インストール済みアプリの一覧を取得するIntentを作成
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		// インストール済みアプリの一覧を取得する
		appInfoList = pmAA.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		// 広告表示
		adView = new AdView(this, new AdSize(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT), "YOUR_AD_UNIT_ID");
		// The banner goes into frame_bg3_3, the 100-design-pixel panel; onReceivedAd also adds
		// views there.
		frame_bg3_3.addView(adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		/* ホームボタンが押された時のレシーバの設定 */
		m_HomeButtonReceive = new AAHomeButtonReceive();

		IntentFilter iFilter = new IntentFilter();

		// ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the user presses Home or opens the
		// recent-apps list, so leaving that way clears any pending roomId.
		iFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

		registerReceiver(m_HomeButtonReceive, iFilter);
		Log.v(TAG, "onCreate end");
	};

	/**
	 * savebool blocks repeated taps while a save or its dialog is pending. It goes back to true
	 * only when showSaveSDcardDialog's OK or the no-storage dialog's Cancel is pressed, or a save
	 * throws.
	 */
	public void Onclick_SAVE(View v) {
		if (savebool) {
			savebool = false;
			try {
				if (readySdcard()) {
					// The directory is named after the app_name string under the external storage
					// root; mkdirs creates missing parents, and a failure surfaces as an exception
					// from the stream below.
					File dir = new File(Environment
							.getExternalStorageDirectory(), getResources()
							.getString(R.string.app_name));

					if (!dir.exists()) {
						dir.mkdirs();
					}

					// 保存するファイルを定義する。
					String STAMPstring = System.currentTimeMillis() + ".png";
					File f = new File(dir, STAMPstring);
					FileOutputStream Os = new FileOutputStream(f);
					CurentBitmapAAImage.compress(Bitmap.CompressFormat.PNG, 100, Os);
					Os.close();
					// Registration runs after the stream is closed so addGarally reads the final
					// file length for SIZE.
					addGarally(f);
					showSaveSDcardDialog(getResources().getString(
							R.string.AlbumeSave));
				} else {
					// SDcardが無いためメッセージを出力する。
					showSaveFailedSDcardDialog(getResources().getString(
							R.string.SD));
				}
			} catch (Exception e) {
				// A failed save re-enables the button before the failure dialog, whose OK would
				// also do so.
				savebool = true;
				showSaveSDcardDialog(getResources().getString(
						R.string.FailedAlbumeSave));

			}
		}
	}

	/**
	 * Returns true only for MEDIA_MOUNTED; a read-only mount, a removed card or a shared card all
	 * give false and send the user to the private-storage prompt.
	 */
	private boolean readySdcard() {
		// マウントされていて、読み書き可能なのか
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Shows a title-only message with one OK button; most save outcomes end in this dialog, so its
	 * OK is where savebool usually returns to true.
	 */
	private void showSaveSDcardDialog(String text) {
		AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
		dialog1.setTitle(text);
		dialog1.setNeutralButton(getResources().getString(R.string.OK),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						savebool = true;
					}
				});
		dialog1.create();
		dialog1.show();
	}

	/**
	 * Asks whether to save to the app's private storage instead; the OK path chains into
	 * showSaveSDcardDialog, so savebool is restored only when that second dialog's OK is pressed.
	 */
	private void showSaveFailedSDcardDialog(String text) {
		AlertDialog.Builder dialog2 = new AlertDialog.Builder(this);
		dialog2.setTitle(text);
		dialog2.setMessage(getResources().getString(R.string.Strage));
		dialog2.setPositiveButton(getResources().getString(R.string.OK),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						try {
							// 保存するファイルを定義する。
							String STAMPstring = System.currentTimeMillis()
									+ ".png";
							// Written world-readable into the private files directory with the
							// same timestamp naming as the external save, then located with
							// getFileStreamPath so the MediaStore row gets its absolute path.
							FileOutputStream Os = openFileOutput(STAMPstring,
									Context.MODE_WORLD_READABLE);
							CurentBitmapAAImage.compress(Bitmap.CompressFormat.PNG,
									100, Os);
							Os.close();
							File F = getApplicationContext().getFileStreamPath(
									STAMPstring);
							addGarally(F);
							showSaveSDcardDialog(getResources().getString(
									R.string.AlbumeSave));
						} catch (Exception e) {
							showSaveSDcardDialog(getResources().getString(
									R.string.FailedAlbumeSave));
							e.printStackTrace();
						}

					}

				});
		dialog2.setNegativeButton(getResources().getString(R.string.Cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// No button clicked
						savebool = true;
					}
				});

		dialog2.create();
		dialog2.show();
	}

	/**
	 * Inserts a MediaStore row for an already written PNG so gallery apps can list it.
	 * DATE_MODIFIED is in seconds, hence the division by 1000, and TITLE and DISPLAY_NAME both
	 * take the app name. Any failure is rethrown to the caller, whose catch shows the failure
	 * dialog.
	 */
	private void addGarally(File path) throws Exception {
		try {
			ContentValues values = new ContentValues();
			ContentResolver contentResolver = this.getContentResolver();

			values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED,
					System.currentTimeMillis() / 1000);
			values.put(MediaStore.Images.ImageColumns.SIZE, path.length());
			values.put(MediaStore.Images.ImageColumns.TITLE, getResources()
					.getString(R.string.app_name));
			values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME,
					getResources().getString(R.string.app_name));
			values.put(MediaStore.Images.ImageColumns.DATA, path.getPath());

			contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					values);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Sends AASTAMP.png to the lounge package's AuthCheckActivity, or opens its store listing when
	 * that package is missing or older than versionCode 6.
	 */
	public void Onclick_LOUNGE(View v) {
		// 画像セット
		File F = getApplicationContext().getFileStreamPath("AASTAMP.png");
		Uri U = Uri.fromFile(F);
		PackageManager pm = getPackageManager();

		try {
			// パッケージの存在チェック
			pm.getApplicationInfo(
					"jp.telnotro.lounge", 0);
			PackageInfo loungePI = pm
					.getPackageInfo(
							"jp.telnotro.lounge",
							PackageManager.GET_META_DATA);
			if (loungePI.versionCode < 6) {
				Log.v("?", "throw");
				// An outdated install is routed into the same store branch as a missing one by
				// throwing the same exception.
				throw new PackageManager.NameNotFoundException();

			}
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_STREAM, U);
					// 0 and -1 both count as no room; the else branch still puts the key, with a
					// null value, so the receiver finds "roomId" present but empty.
					if ((roomId != -1) && (roomId != 0)) {
					// strongly called roomId sending
					   	intent.putExtra("roomId", roomId);
					} else {
					
					intent.putExtra("roomId", (Serializable) null);
					Log.v("(Integer)null",String.valueOf((Object) null));
					}
					intent.setType("image/png");
				// An explicit class name bypasses the system chooser and targets that one
				// activity.
				intent.setClassName("jp.telnotro.lounge",
						"jp.telnotro.lounge.AuthCheckActivity");
				// NEW_TASK starts the lounge in its own task rather than on top of this one.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// roomId is cleared after success, start failure and store redirect alike, so one
				// room is used for a single send only.
				roomId = -1;
			} catch (Exception e) {
				showSaveSDcardDialog(getResources().getString(R.string.Open));
				roomId = -1;
			}
		} catch (PackageManager.NameNotFoundException e) {

			// マーケットに飛ばすURIの作成
			Uri uri = Uri.parse("market://details?id=jp.telnotro.lounge");

			// インテントの作成
			Intent it = new Intent(Intent.ACTION_VIEW, uri);

			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			startActivity(it);
			roomId = -1;
		}
	}

	/**
	 * Builds a fresh icon menu of the queried send targets and shows it; picking an entry sends
	 * AASTAMP.png to that exact activity.
	 */
	public void Onclick_OTHER(View v) {
		iconContextMenu = new IconContextMenu(this, CONTEXT_MENU_ID);
		int apporder = 0;
		Log.v("START1", String.valueOf(System.currentTimeMillis()));
		if (appInfoList != null) {
			// apporder advances for every entry, including skipped and failed ones, so each menu
			// id equals the entry's index in appInfoList, which the click handler below relies on.
			for (ResolveInfo ri : appInfoList) {
				Drawable icon = null;
				try {
					Log.v("PACKAGELIST", ri.activityInfo.packageName);
					if (!(ri.loadLabel(pmAA).toString() == null)) {
						// The app's own name and the listed sticker and lounge labels are left out
						// of the menu; matching is by the visible label string.
						if (ri.loadLabel(pmAA).toString()
								.equals(
										getResources()
												.getString(
														R.string.app_name))
								|| ri.loadLabel(pmAA).toString()
										.equals("LOUNGE")
								|| ri.loadLabel(pmAA).toString().equals(
										"スタンプメーカー")
								|| ri.loadLabel(pmAA).toString().equals(
										"Sticker Maker")
								|| ri.loadLabel(pmAA).toString().equals(
										"LOVE スタンプメーカー")
								|| ri.loadLabel(pmAA).toString().equals(
										"LOVE Sticker Maker")) {
							Log.v("NAME１", ri.loadLabel(pmAA).toString());
						} else {

							Log.v("NAME", ri.loadLabel(pmAA).toString());
							// getApplicationIcon takes the package's app icon, not the activity's;
							// a NameNotFoundException skips the entry but apporder still advances.
							icon = pmAA
									.getApplicationIcon(ri.activityInfo.packageName);

							// 所得したアイコンとアプリ名をメニューのアイテムに所得する
							iconContextMenu.addItem(getResources(), ri
									.loadLabel(pmAA).toString(), icon,
									apporder);
						}

					} else {
						iconContextMenu.addItem(getResources(),
								"NoName", icon, 0);
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				apporder++;
			}
		} else {
			// The menu dialog below is shown either way, with no items in this case.
			Toast.makeText(this, getResources().getString(R.string.OpenAPP), Toast.LENGTH_SHORT).show();
		}
		Log.v("END1", String.valueOf(System.currentTimeMillis()));

		iconContextMenu
				.setOnClickListener(new IconContextMenu.IconContextMenuOnClickListener() {
					public void onClick(int menuId) {
						try {
							roomId = -1;
							// 所得済みのリストから欲しい情報
							// (このリストの情報はactivityInfo.nameを探さないと所得できない)

							ResolveInfo ri = appInfoList.get(menuId);
							File F = getApplicationContext()
									.getFileStreamPath("AASTAMP.png");
							Uri U = Uri.fromFile(F);
							// アクティティ起動を行うIntent
							Intent mIntent = new Intent();
							// Intentにアクション、タイプ、クラス名を設定
							mIntent.setAction(Intent.ACTION_SEND);

							mIntent.setType("image/png");
							mIntent.putExtra(Intent.EXTRA_STREAM, U);

							// Setting the component from the ResolveInfo targets the exact
							// activity the user picked.
							mIntent
									.setClassName(ri.activityInfo.packageName,
											ri.activityInfo.name);
							Log.v("CLASSNAME",
									ri.activityInfo.packageName
											+ ri.activityInfo.name);

							mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(mIntent);

						} catch (Exception e) {
							Log.v("CLASSNAME", "失敗");

						}
					}
				});
		// showDialog routes through onCreateDialog with this id, which turns iconContextMenu into
		// the dialog.
		showDialog(CONTEXT_MENU_ID);
		// ここでAlertを表示

	}

	/**
	 * Finishing returns to whichever activity launched this one.
	 */
	public void onClick_back(View v) {
		// 戻るボタン
		finish();
	}

	/**
	 * CLEAR_TOP finishes the activities above an existing AAStampManufactuerActivity in the task,
	 * this one included, instead of stacking a new copy on top.
	 */
	public void onClick_Go(View v) {
		Intent itaa3 = new Intent(AAStampManufactuerActivity3.this,
				AAStampManufactuerActivity.class);
		itaa3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(itaa3);
	}

	@Override
	public Dialog onCreateDialog(int id) {
		Log.v("DAIALOGAPP", "DAIALOGAPP");
		// Returns the icon menu only for CONTEXT_MENU_ID after a menu was built; any other id goes
		// to the superclass.
		if (id == CONTEXT_MENU_ID && iconContextMenu != null) {
			return iconContextMenu.createMenu(getResources().getString(
					R.string.selectAPP));
		}
		return super.onCreateDialog(id);
	}

	/**
	 * Inner receiver so it can write the outer activity's roomId; it ignores the broadcast's
	 * contents and only clears the room.
	 */
	class AAHomeButtonReceive extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			roomId = -1;
		}

	}

	/**
	 * The other banner-listener callbacks are empty; only onReceivedAd acts.
	 */
	@Override
	public void onDismissScreen() {
		
	}

	@Override
	public void onFailedToReceiveAd() {
		
	}

	@Override
	public void onLeaveApplication() {
		
	}

	@Override
	public void onPresentScreen() {
		
	}

	@Override
	public void onClick() {
		
	}

	@Override
	public void onReceivedAd(View view) {
		// Adds the delivered ad view to the same panel that holds adView.
		frame_bg3_3.addView(view);
	}

	@Override
	public void onDestroy() {
		// The ad view and the Home receiver are released before the Activity is torn down.
		adView.destroy();
		unregisterReceiver(m_HomeButtonReceive);
		super.onDestroy();
	}
}
