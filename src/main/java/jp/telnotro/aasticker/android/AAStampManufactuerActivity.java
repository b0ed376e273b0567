/*
 * Runs a screen where the user picks one of thirty frame images, sees it previewed, and passes it
 * on to AAStampManufactuerActivity2. onCreate scales the layout from a 640x960 design to the
 * device using one ratio, records launch times in shared preferences to set a one-time rating
 * notification, loads a banner ad, wires the ViewPager page indicators, shows a guide dialog and
 * registers a receiver. Onclick_FrameLayout keeps frame_aa_Id and the preview image in step, and
 * Onclick_SelectFrame reads both, together with roomId, when it starts the next screen. The
 * receiver resets roomId to -1, and onDestroy releases the ad view and unregisters that receiver.
 */
package jp.telnotro.aasticker.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import java.util.ArrayList;

import jp.telnotro.aasticker.android.guidetoaasticker.GuideMessageAAStickerControl;

/** 教育ワクされて披露するアクティビティ*/
public class AAStampManufactuerActivity extends Activity implements
		CustomEventBannerListener {
	private static final String TAG = "MedibaAdUseXmlActivity";
	/**
	 * Holds the same scale factor as the local disprate chosen in onCreate. Being public and
	 * static, it outlives this instance and can be read from other classes; it stays 0 until
	 * onCreate runs.
	 */
	public static float disprate_aa2=0;
	// AA
	PagerAdapter mAAAdapter;
	/**
	 * Its adapter and page-change listener are attached at the end of onCreate; each selected page
	 * index highlights the matching entry of aaCurentPageView.
	 */
	ViewPager mAAViewPager;
	private Bundle extras;
	private FrameLayout frame_bg_aa_1_1;
	private FrameLayout frame_bg_aa_2_1;
	private FrameLayout frame_bg_aa_3_1;
	private FrameLayout frame_bg_aa_4_1;

	/**
	 * Preview of the chosen frame. Onclick_FrameLayout sets its image, and Onclick_SelectFrame
	 * copies its bitmap into the outgoing intent, so it must hold a BitmapDrawable by then.
	 */
	private ImageView aaFrameSelectedImage;//フレームを選択
	/**
	 * Eight page indicators, Page1 to Page8, filled in onCreate in order so that list index equals
	 * ViewPager position.
	 */
	private ArrayList<ImageView> aaCurentPageView;
	private ImageView aaFrameSelectedButton;
	private ArrayList<FrameLayout> aaPageFrame;
	private ArrayList<ImageView> aaFrameImage;
	/**
	 * Starts as the id for Image1, so pressing the select button before any choice sends this id
	 * along with whatever image the layout gave the preview.
	 */
	private String frame_aa_Id = "2a000";
	  private AdView adView;
	private LinearLayout ribonall;
	private ImageView ribonAAEndL;
	private ImageView ribonAAEndR;
	/**
	 * Comes from the launching intent's "roomId" extra, is -1 without extras, is forwarded to the
	 * next activity, and is reset to -1 by AAHomeButtonReceive.
	 */
	private int roomId;
	private AAHomeButtonReceive m_HomeButtonReceive;
	/**
	 * Both are opened in onCreate on the "Preference Name AA" file; every write through aaEditor
	 * is followed by commit, so values persist before the method goes on.
	 */
	SharedPreferences aaPreferences;
	SharedPreferences.Editor aaEditor;
	
	
  /** 教育ワクをセット*/		
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        //ステータスバーの高さを取得
        Rect rectgle= new Rect();
        Window window= getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        // The status bar height is only logged; the scaling below does not use it.
        float statusBarHeight= rectgle.top; 
        Log.v("statusBarHeight",String.valueOf(statusBarHeight));

        //端末の縦横幅を取得
          
    	WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            Display disp = wm.getDefaultDisplay();//aa_base.xmlデータの表示補正のための変数
    	float dispwidth=disp.getWidth();
    	float dispheight=disp.getHeight();
    	// Design size every hard-coded dimension below is measured against; the two rates say how
    	// much larger or smaller the device is on each axis.
    	float prewidth=640;
    	float preheight=960;
    	
    	float disprate=0;	
    	// Height-to-width threshold that picks the fitting axis: screens no taller than 1.5 times
    	// their width are fitted by height, taller ones by width.
    	float disprate_height=1.5f;
    	float dispwidthrate=dispwidth/prewidth;
    	float dispheightrate=dispheight/preheight;
    	
    	Log.v("RATE",String.valueOf(dispheight/dispwidth));
    	Log.v("RATE",String.valueOf(disprate_height));
    	Log.v("RATE",String.valueOf(dispwidthrate));
    	Log.v("RATE",String.valueOf(dispheightrate));
    	Log.v("RATE",String.valueOf(dispheight));
    	Log.v("RATE",String.valueOf(dispwidth));
    	    	
    	// Example: a 1280x800 landscape display gives 800/1280 = 0.625, which is at most 1.5, so
    	// the app goes full screen and scales by 800/960 ≈ 0.833. A ratio of exactly 1.5 also
    	// lands here.
    	if(dispheight/dispwidth<=disprate_height){    		
    		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//ステータスバー非表示アプリ全画面表示
    		disprate=dispheightrate;//高さに合わせる
    		disprate_aa2=dispheightrate;
    	}else if (dispheight/dispwidth>=disprate_height){

        	// Example: 720x1280 gives 1280/720 ≈ 1.78, so scaling follows width, 720/640 = 1.125.
        	disprate=dispwidthrate;//幅に合わせる
        	disprate_aa2=dispwidthrate;
    	}
    	
        //端末の縦横幅を取得 aa_base2.xmlデータの端末と合うように表示補正のための変数
        float resizemframebg11Height=350 ;
    	// These sizes are in design pixels and are each multiplied by disprate below; at disprate
    	// 1.125 the 52-pixel indicator height becomes (int)58.5 = 58.
    	float resizemframebg21Height=392 ;
    	float resizemframebg31Height=100 ;
        float resizemframebg41Height=84  ;
    	float resizeframeSelectedImageHeight=252;
    	float resizeframeSelectedImageWidth=414 ;
    	float resizeframeSelectedImageMarginTop=12;
    	float resizeframeSelectedButtonHeight=88;
    	float resizeframeSelectedButtonWidth=584;
    	float resizecurentpageHeight=52;
    	float resizecurentpageWidth=24;
    	float resizeribonendHeight=52;
    	float resizeribonendLWidth=64;
    	float resizeribonendRWidth=78;
       	
	//シーンIDを取得
  		final Intent data = getIntent();
  		extras =data.getExtras();
  		// Extras are null when the intent carries none, in which case roomId becomes -1, the same
  		// value the home-button receiver uses.
  		roomId = (Integer) (extras != null ? extras.get("roomId") : Integer.valueOf(-1));
   		Log.v("roomId:Activity1",String.valueOf(roomId));
    	
        frame_bg_aa_1_1 = (FrameLayout)findViewById(R.id.Frame_bg1_1);
        frame_bg_aa_2_1 = (FrameLayout)findViewById(R.id.Frame_bg2_1);
        frame_bg_aa_3_1 = (FrameLayout)findViewById(R.id.Frame_bg3_1);
        frame_bg_aa_4_1 = (FrameLayout)findViewById(R.id.Frame_bg4_1);
   
        aaFrameSelectedImage = (ImageView)findViewById(R.id.ImageSet);//選択した教育ワクを表示する
        aaFrameSelectedButton = (ImageView)findViewById(R.id.FrameSelectedButton);       
        ribonall=(LinearLayout)findViewById(R.id.RibonAll);        
        ribonAAEndL=(ImageView)findViewById(R.id.RibonL);
        ribonAAEndR=(ImageView)findViewById(R.id.RibonR);
        aaCurentPageView= new ArrayList<ImageView>();
        aaCurentPageView.add((ImageView)findViewById(R.id.Page1));
        aaCurentPageView.add((ImageView)findViewById(R.id.Page2));
        aaCurentPageView.add((ImageView)findViewById(R.id.Page3));
        aaCurentPageView.add((ImageView)findViewById(R.id.Page4));
        aaCurentPageView.add((ImageView)findViewById(R.id.Page5));
        aaCurentPageView.add((ImageView)findViewById(R.id.Page6));
        aaCurentPageView.add((ImageView)findViewById(R.id.Page7));
        aaCurentPageView.add((ImageView)findViewById(R.id.Page8));
       
        mAAViewPager = (ViewPager)findViewById(R.id.view_pager);
       //Sharedpreferenceの読み込み
      	aaPreferences = getSharedPreferences("Preference Name AA", MODE_PRIVATE);
		aaEditor = aaPreferences.edit();

		//SharedPreferenceに値を登録.この処理は初回起動時のみ実行する。
		if(!aaPreferences.getBoolean("first_app_launched_AA",false)){
			//アプリ初回インストール時初回終了時間を記録する
			aaEditor.putLong("first_app_terminate_time_millis_AA", System.currentTimeMillis());
			//アプリが初めて起動されたという情報を記録する
			aaEditor.putBoolean("first_app_launched_AA",true);
			//記録完了
			aaEditor.commit();
		}

	    // Fires once: only when no rating notification has been set yet and more than a day has
	    // passed since the first recorded launch. Example: first launch at time T, so any launch
	    // after T + 86,400,000 ms sets it, and the stored flag stops every later launch.
	    if((!aaPreferences.getBoolean("evaluate_notification_done_AA",false)) &&aaPreferences.getLong("first_app_terminate_time_millis_AA",-1)+DateUtils.DAY_IN_MILLIS < System.currentTimeMillis() ){
	    	//評価を促す通知を設定する
	    	new EvaluateGuideNotificationSetter(this).set();
	    	//評価通知を設定済みという情報を記録する
			aaEditor.putBoolean("evaluate_notification_done_AA",true);
			//記録完了
			aaEditor.commit();
	    }
	    
    	//フレームを自動調整する
    	LinearLayout.LayoutParams paramsframebg11;
    	LinearLayout.LayoutParams paramsframebg21;
    	LinearLayout.LayoutParams paramsframebg31;
    	LinearLayout.LayoutParams paramsframebg41;
    	LinearLayout.LayoutParams paramscurentPageView;
    	LinearLayout.LayoutParams paramsribonendL;
    	LinearLayout.LayoutParams paramsribonendR;
    	FrameLayout.LayoutParams paramsframeSelectedImage;
    	FrameLayout.LayoutParams paramsframeSelectedButton;
    	
    	// The two branches differ only in the width given to the four background frames. When both
    	// rates are equal this first branch is taken, and the second would yield the same width
    	// anyway.
    	if(disprate==dispwidthrate){
        	Log.v("WIDTH",String.valueOf(disprate));    		
    		// Width-fitted: backgrounds take the full device width while heights scale, so at
    		// 1.125 the first background is 720 x (int)393.75 = 393.
    		paramsframebg11 = new LinearLayout.LayoutParams((int)dispwidth,(int)(resizemframebg11Height*disprate), 0);// 幅, 高さ, weight 
    		frame_bg_aa_1_1.setLayoutParams(paramsframebg11);
    		paramsframebg21 = new LinearLayout.LayoutParams((int)dispwidth,(int)(resizemframebg21Height*disprate), 0);// 幅, 高さ, weight 
    		frame_bg_aa_2_1.setLayoutParams(paramsframebg21);
    		paramsframebg31 = new LinearLayout.LayoutParams((int)dispwidth,(int)(resizemframebg31Height*disprate), 0);// 幅, 高さ, weight 
    		frame_bg_aa_3_1.setLayoutParams(paramsframebg31);
    		paramsframebg41 = new LinearLayout.LayoutParams((int)dispwidth,(int)(resizemframebg41Height*disprate), 0);// 幅, 高さ, weight 
    		frame_bg_aa_4_1.setLayoutParams(paramsframebg41);    		
    		paramsribonendL = new LinearLayout.LayoutParams((int)(resizeribonendLWidth*disprate),(int)(resizeribonendHeight*disprate), 0);// 幅, 高さ, weight 
    		paramsribonendR = new LinearLayout.LayoutParams((int)(resizeribonendRWidth*disprate),(int)(resizeribonendHeight*disprate), 0);// 幅, 高さ, weight 
    		ribonAAEndL.setLayoutParams(paramsribonendL);
    		ribonAAEndR.setLayoutParams(paramsribonendR);
    		// One LayoutParams object is handed to all eight indicators, so a later change to it
    		// affects every indicator at once.
    		paramscurentPageView = new LinearLayout.LayoutParams((int)(resizecurentpageWidth*disprate),(int)(resizecurentpageHeight*disprate), 0);// 幅, 高さ, weight 
    		for (int i = 0; i < aaCurentPageView.size(); i++) {
    		aaCurentPageView.get(i).setLayoutParams(paramscurentPageView);}
    		paramsframeSelectedImage= new FrameLayout.LayoutParams((int)(resizeframeSelectedImageWidth*disprate),(int)(resizeframeSelectedImageHeight*disprate), Gravity.CENTER_HORIZONTAL);
    		aaFrameSelectedImage.setLayoutParams(paramsframeSelectedImage);
    		// The params just set are fresh, so topMargin starts at 0 and ends as 12 scaled by
    		// disprate, e.g. 13 at 1.125. Setting them again applies the changed margin.
    		ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams)aaFrameSelectedImage.getLayoutParams();
    		lp1.topMargin +=(int)(resizeframeSelectedImageMarginTop*disprate);
    		aaFrameSelectedImage.setLayoutParams(lp1);
        	// The select button keeps its scaled size and is pinned to the bottom centre of its
        	// FrameLayout.
        	paramsframeSelectedButton= new FrameLayout.LayoutParams((int)(resizeframeSelectedButtonWidth*disprate), (int)(resizeframeSelectedButtonHeight*disprate),Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM );        	
      		aaFrameSelectedButton.setLayoutParams(paramsframeSelectedButton);
    		
    	}else if(disprate==dispheightrate){
    		Log.v("HIGHT",String.valueOf(disprate));

    		// Height-fitted: backgrounds get the design width scaled, 640 * 0.833 ≈ 533 on an
    		// 800-pixel-tall screen, so the layout keeps its proportions and leaves the remaining
    		// width unused.
    		paramsframebg11 = new LinearLayout.LayoutParams((int)(prewidth*disprate),(int)(resizemframebg11Height*disprate), 0);// 幅, 高さ, weight 
    		frame_bg_aa_1_1.setLayoutParams(paramsframebg11);
    		paramsframebg21 = new LinearLayout.LayoutParams((int)(prewidth*disprate),(int)(resizemframebg21Height*disprate), 0);// 幅, 高さ, weight 
    		frame_bg_aa_2_1.setLayoutParams(paramsframebg21);
    		paramsframebg31 = new LinearLayout.LayoutParams((int)(prewidth*disprate),(int)(resizemframebg31Height*disprate), 0);// 幅, 高さ, weight 
    		frame_bg_aa_3_1.setLayoutParams(paramsframebg31);
    		paramsframebg41 = new LinearLayout.LayoutParams((int)(prewidth*disprate),(int)(resizemframebg41Height*disprate), 0);// 幅, 高さ, weight 
    		frame_bg_aa_4_1.setLayoutParams(paramsframebg41);    		
    		paramsribonendL = new LinearLayout.LayoutParams((int)(resizeribonendLWidth*disprate),(int)(resizeribonendHeight*disprate), 0);// 幅, 高さ, weight 
    		paramsribonendR = new LinearLayout.LayoutParams((int)(resizeribonendRWidth*disprate),(int)(resizeribonendHeight*disprate), 0);// 幅, 高さ, weight 
    		ribonAAEndL.setLayoutParams(paramsribonendL);
    		ribonAAEndR.setLayoutParams(paramsribonendR);
    			
    		paramscurentPageView = new LinearLayout.LayoutParams((int)(resizecurentpageWidth*disprate),(int)(resizecurentpageHeight*disprate), 0);// 幅, 高さ, weight 
    		for (int i = 0; i < aaCurentPageView.size(); i++) {
    		aaCurentPageView.get(i).setLayoutParams(paramscurentPageView);}
    		paramsframeSelectedImage= new FrameLayout.LayoutParams((int)(resizeframeSelectedImageWidth*disprate),(int)(resizeframeSelectedImageHeight*disprate), Gravity.CENTER_HORIZONTAL);
    		aaFrameSelectedImage.setLayoutParams(paramsframeSelectedImage);
    		ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams)aaFrameSelectedImage.getLayoutParams();
    		lp1.topMargin +=(int)(resizeframeSelectedImageMarginTop*disprate);
    		aaFrameSelectedImage.setLayoutParams(lp1);
        	paramsframeSelectedButton= new FrameLayout.LayoutParams((int)(resizeframeSelectedButtonWidth*disprate), (int)(resizeframeSelectedButtonHeight*disprate),Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM );        	
      		aaFrameSelectedButton.setLayoutParams(paramsframeSelectedButton);
    	}

        //アドの表示 AdMob Ad
        // Create an ad
        adView = new AdView(this, new AdSize(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT), "YOUR_AD_UNIT_ID"); // Admobで自分のアプリのIDを取得する
        // The ad lives in the third background frame, whose height is the 100-pixel design height
        // scaled; onReceivedAd adds views to this same frame.
        frame_bg_aa_3_1.addView(adView);	    
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
       	   	
       //ViewPager関連の操作を行う        
        mAAAdapter = new AASPagerAdapter(this);
        // The adapter is built with this activity as its context; the listener below only changes
        // indicator images and does not touch the adapter.
        mAAViewPager.setAdapter(mAAAdapter); 
        mAAViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
          @Override
          public void onPageSelected(int position) {
        	  Log.v("position",""+position);

        		// Every case from 0 to 7 does the same thing: the indicator at position gets
        		// ribon_select and all other indicators get ribon_non_select, so exactly one stays
        		// highlighted. Positions outside 0 to 7 change nothing.
        		switch(position){
        		 
        		case 0: aaCurentPageView.get(position).setImageResource(R.drawable.ribon_select);//選択されたpositionをグレーアウト
        		for(int i=0;i<aaCurentPageView.size();i++){	
        			if(i != position){
        			aaCurentPageView.get(i).setImageResource(R.drawable.ribon_non_select);}
        		}
        		break;
        		case 1: aaCurentPageView.get(position).setImageResource(R.drawable.ribon_select);//選択されたpositionをグレーアウト
        		for(int i=0;i<aaCurentPageView.size();i++){	
        			if(i != position){
        			aaCurentPageView.get(i).setImageResource(R.drawable.ribon_non_select);}
        		}
        		break;
        		case 2:aaCurentPageView.get(position).setImageResource(R.drawable.ribon_select);//選択されたpositionをグレーアウト
        		for(int i=0;i<aaCurentPageView.size();i++){	
        			if(i != position){
        			aaCurentPageView.get(i).setImageResource(R.drawable.ribon_non_select);}
        		}
        		break;
        		case 3:aaCurentPageView.get(position).setImageResource(R.drawable.ribon_select);//選択されたpositionをグレーアウト
        		for(int i=0;i<aaCurentPageView.size();i++){	
        			if(i != position){
        			aaCurentPageView.get(i).setImageResource(R.drawable.ribon_non_select);}
        		}
        		break;
        		case 4:aaCurentPageView.get(position).setImageResource(R.drawable.ribon_select);//選択されたpositionをグレーアウト
        		for(int i=0;i<aaCurentPageView.size();i++){	
        			if(i != position){
        			aaCurentPageView.get(i).setImageResource(R.drawable.ribon_non_select);}
        		}
        		break;
        		case 5:aaCurentPageView.get(position).setImageResource(R.drawable.ribon_select);//選択されたpositionをグレーアウト
        		for(int i=0;i<aaCurentPageView.size();i++){	
        			if(i != position){
        			aaCurentPageView.get(i).setImageResource(R.drawable.ribon_non_select);}
        		}
        		break;
        		case 6:aaCurentPageView.get(position).setImageResource(R.drawable.ribon_select);//選択されたpositionをグレーアウト
        		for(int i=0;i<aaCurentPageView.size();i++){	
        			if(i != position){
        			aaCurentPageView.get(i).setImageResource(R.drawable.ribon_non_select);}
        		}
        		break;
        		case 7:aaCurentPageView.get(position).setImageResource(R.drawable.ribon_select);//選択されたpositionをグレーアウト
        		for(int i=0;i<aaCurentPageView.size();i++){	
        			if(i != position){
        			aaCurentPageView.get(i).setImageResource(R.drawable.ribon_non_select);}
        		}
        		break;
        		 
        		default:break;
        		                                     }       	        	        	  
}
        });
        // The guide dialog is shown on every onCreate, after the layout and pager are set up.
        new GuideMessageAAStickerControl(this).showDialog();
        
        /*ホームボタン押下時にroomIdを初期化する*/
     	m_HomeButtonReceive = new AAHomeButtonReceive();
    	IntentFilter iFilter = new IntentFilter();  
    	iFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    	// ACTION_CLOSE_SYSTEM_DIALOGS is broadcast, among other times, when the home button is
    	// pressed. This registration is paired with the unregisterReceiver call in onDestroy.
    	registerReceiver(m_HomeButtonReceive, iFilter );   		
        Log.v(TAG, "onCreate end");        
    }
    
      
    /** 教育ワク選択ボタンを押下*/
    public void Onclick_SelectFrame(View v) {
    	// Hands the preview image, frame id and roomId on to the second screen.
    	Intent intentaa12 = new Intent(AAStampManufactuerActivity.this, AAStampManufactuerActivity2.class);
    	// The cast needs the preview's drawable to be a BitmapDrawable; frames set with
    	// setImageResource from bitmap resources meet this.
    	BitmapDrawable bd = (BitmapDrawable) aaFrameSelectedImage.getDrawable();
       	Bitmap bitmap = bd.getBitmap();
        // Makes a mutable ARGB_8888 copy, so the next screen receives its own bitmap and not the
        // one the preview is drawing.
        Bitmap bm= bitmap.copy(Bitmap.Config.ARGB_8888, true);
    	intentaa12.putExtra("AA_IMAGE",bm);
    	Log.v("TOPIMAGE",intentaa12.getExtras().toString());    	    	
    	// Sent with the image so the next screen knows which of the thirty frames the bitmap came
    	// from.
    	intentaa12.putExtra("FRAME_AA_ID", frame_aa_Id);
    	// Sends -1 if the home-button receiver has fired since launch or no roomId was passed in.
    	intentaa12.putExtra("roomId", roomId);    	
    	startActivity(intentaa12);    	
    	  }
   
    /** 教育ワク選択*/
    public void Onclick_FrameLayout(View v) {
		try{	
    	//frame_idを取得
        switch (v.getId()) {
        case R.id.Image1:      	
        	frame_aa_Id="2a000";
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_a_000_0);            
          break;
        case R.id.Image2:         	
        	frame_aa_Id="2a010";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_a_001_0);            
          break;
        case R.id.Image3:
        	frame_aa_Id="2a020";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_a_002_0);            
          break;
        case R.id.Image4:
        	frame_aa_Id="2a030";
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_a_003_0);            
          break;
        case R.id.Image5:      
        	frame_aa_Id="2a040";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_a_004_0);            
           break;
        case R.id.Image6:      
        	frame_aa_Id="2a050";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_a_005_0);            
           break;
        case R.id.Image7:      
        	frame_aa_Id="2a060";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_a_006_0);            
           break;
        case R.id.Image8:      
        	frame_aa_Id="2a070";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_a_007_0);            
           break;
        case R.id.Image9:      
        	frame_aa_Id="2a080";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_a_008_0);            
           break;
        case R.id.Image10:      
        	frame_aa_Id="2a090";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_a_009_0);            
          break;
        case R.id.Image11:      
        	frame_aa_Id="2a100";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_a_010_0);            
          break;
        case R.id.Image12:
        	frame_aa_Id="2m000";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_m_000_0);            
          break;        
        case R.id.Image13:
        	frame_aa_Id="2m010";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_m_001_0);            
          break;
        case R.id.Image14:
        	frame_aa_Id="2m020";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_m_002_0);            
          break;        
        case R.id.Image15:
        	frame_aa_Id="2m030";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_m_003_0);            
          break;
        case R.id.Image16:
        	frame_aa_Id="2m040";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_m_004_0);            
          break;
        case R.id.Image17:
        	frame_aa_Id="2m050";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_m_005_0);            
          break;
        case R.id.Image18:
        	frame_aa_Id="2m060";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_m_006_0);            
          break;
        case R.id.Image19:
        	frame_aa_Id="2m070";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_m_007_0);            
          break;
        case R.id.Image20:
        	frame_aa_Id="2m080";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_m_008_0);            
          break;
        case R.id.Image21:
        	frame_aa_Id="2m090";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_m_009_0);            
          break;
        case R.id.Image22:
        	frame_aa_Id="2m100";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_m_010_0);            
          break;
        case R.id.Image23:
        	frame_aa_Id="2m110";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_m_011_0);            
          break;
        case R.id.Image24:
        	frame_aa_Id="2m120";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_m_012_0);            
          break;
        case R.id.Image25:
        	frame_aa_Id="2m130";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_m_013_0);            
          break;
        
        // Ids in this group start with "2x"; the last entry, Image30, uses the id ending in 42 and
        // the drawable ending in _2, unlike the _0 drawables elsewhere.
        case R.id.Image26:
        	frame_aa_Id="2x000";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_x_000_0);            
          break;
        case R.id.Image27:
        	frame_aa_Id="2x010";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_x_001_0);            
          break;
        case R.id.Image28:
        	frame_aa_Id="2x020";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_x_002_0);            
          break;    
        case R.id.Image29:
        	frame_aa_Id="2x030";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_x_003_0);            
          break;
        case R.id.Image30:
        	frame_aa_Id="2x042";        	
      		aaFrameSelectedImage.setImageResource(R.drawable.tp_aa_x_004_2);            
          break;
                   
          }
		}catch (Exception e) {
			
		}
    }

    @Override
    public void onDismissScreen() {
      // This and the next four listener callbacks only log; only onReceivedAd changes the screen.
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
    	// Puts the delivered banner view into the same frame that already holds adView.
    	frame_bg_aa_3_1.addView(view);
    }
    
    /** アプリ終了時にadViewを開放*/
    @Override
    public void onDestroy() {
        // Releases the ad view before the receiver is unregistered and before the superclass
        // finishes tearing the activity down.
        adView.destroy();
        unregisterReceiver(m_HomeButtonReceive);
        super.onDestroy();
    }    
    
    
    /** homeボタンを押すとroomIdを初期化するレシーバー*/
    class AAHomeButtonReceive extends BroadcastReceiver {
   	 @Override
  	  public void onReceive(Context context, Intent intent) {
  	   	// Being an inner class, the receiver writes the activity's own field, so the next
  	   	// Onclick_SelectFrame forwards -1 as roomId.
  	   	roomId=-1;
  	  }
    }
}
