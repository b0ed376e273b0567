/*
 * Lets the user pick one font from a list of font images chosen by the device language, marks the
 * pick with a check image, and returns the chosen view id to the caller. onCreate scales the
 * background and the font rows from a 640 by 960 design size to the screen. It then fills two
 * parallel lists of font views and check views and marks the font whose id arrived in the FONT_ID
 * extra. onClick_selectedfont moves the mark to the tapped font, writes its id back into the same
 * intent under FONT_ID and finishes with RESULT_OK. The click handler reads the check list and
 * intent that onCreate sets up, so onCreate must run first.
 */
package jp.telnotro.aasticker.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class AAStampManufactuerActivity21 extends Activity{

	/**
	 * The intent that started this activity. onCreate reads the preselected FONT_ID from it, and
	 * onClick_selectedfont sends this same object back as the result, so its other extras return
	 * with it.
	 */
	Intent			intentaa;

	/**
	 * Background container whose height is scaled from the 920-unit design height in onCreate.
	 */
	private	LinearLayout	bg21;

	/**
	 * Check-mark views, one per font, in the same order as aaFontImage, so an index means the same
	 * font in both lists and in the FONT_ID switches. It holds six entries for Japanese or Thai
	 * and seven otherwise.
	 */
	private	ArrayList<ImageView>	aaFontCheckImage;
	
	/**
	 * Font row views whose heights are rescaled in onCreate.
	 */
	private	ArrayList<ImageView>	aaFontImage;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById below, so that the lookups find the
        // views in main21.
        setContentView(R.layout.main21);

        WindowManager wm 	= (WindowManager)getSystemService(WINDOW_SERVICE);
    	Display disp 		= wm.getDefaultDisplay();
    	int		dispwidth	= disp.getWidth();
    	int		dispheight	= disp.getHeight();

    	float	disprate				= 0;
    	float	dispheightrate			= 0;
    	float	dispwidthrate			= 0;

    	// Design heights on the 960-high reference: 920 for the background and 48 for each font
    	// row. Both are multiplied by disprate.
    	float	resizebgHeight			= 920;

    	float	resizefontImageHeight	= 48;

    	// Scale factors from the 640 by 960 design size to the screen. For a 1080 by 1920 screen
    	// they are 2.0 for height and 1.6875 for width.
    	dispheightrate	= dispheight / 960f;
    	dispwidthrate	= dispwidth / 640f;

    	// A screen no taller than 3:2 is limited by its height, so it goes fullscreen and scales
    	// by height. A taller screen scales by width.
    	if(((float)dispheight / dispwidth) <= 1.5f){

    		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        	disprate = dispheightrate;
    	}else if(((float)dispheight / dispwidth) > 1.5f){
    		disprate = dispwidthrate;
    	}

        bg21			= (LinearLayout) findViewById(R.id.BG21);

        // Both lists are built fresh on each onCreate, from the views of the layout just inflated.
        aaFontCheckImage = new ArrayList<ImageView>();
        aaFontImage = new ArrayList<ImageView>();

        // The language code of the configured locale picks the font set. Any language other than
        // ja and th falls to the seven-font default set.
        if(getResources().getConfiguration().locale.getLanguage().equals("ja")){
	        aaFontCheckImage.add((ImageView) findViewById(R.id.fuiji_check));
	        aaFontCheckImage.add((ImageView) findViewById(R.id.makiba_check));
	        aaFontCheckImage.add((ImageView) findViewById(R.id.ohisama_check));
	        aaFontCheckImage.add((ImageView) findViewById(R.id.mofuji_check));
	        aaFontCheckImage.add((ImageView) findViewById(R.id.nekomaru_check));
	        aaFontCheckImage.add((ImageView) findViewById(R.id.uzura_check));

	        aaFontImage.add((ImageView) findViewById(R.id.fuiji));
	        aaFontImage.add((ImageView) findViewById(R.id.makiba));
	        aaFontImage.add((ImageView) findViewById(R.id.ohisama));
	        aaFontImage.add((ImageView) findViewById(R.id.mofuji));
	        aaFontImage.add((ImageView) findViewById(R.id.nekomaru));
	        aaFontImage.add((ImageView) findViewById(R.id.uzura));
        }else if(getResources().getConfiguration().locale.getLanguage().equals("th")){
        	aaFontCheckImage.add((ImageView) findViewById(R.id.uki_noworry_check));
	        aaFontCheckImage.add((ImageView) findViewById(R.id.tlu_huatoo0_check));
	        aaFontCheckImage.add((ImageView) findViewById(R.id.iannnnnmtv_check));
	        aaFontCheckImage.add((ImageView) findViewById(R.id.layiji_check));
	        aaFontCheckImage.add((ImageView) findViewById(R.id.book_check));
	        aaFontCheckImage.add((ImageView) findViewById(R.id.purisa_check));

	        aaFontImage.add((ImageView) findViewById(R.id.uki_noworry));
	        aaFontImage.add((ImageView) findViewById(R.id.tlu_huatoo0));
	        aaFontImage.add((ImageView) findViewById(R.id.iannnnnmtv));
	        aaFontImage.add((ImageView) findViewById(R.id.layiji));
	        aaFontImage.add((ImageView) findViewById(R.id.book));
	        aaFontImage.add((ImageView) findViewById(R.id.purisa));
        }else{

	        // Default set for every other language. It is the only set with a seventh font.
	        aaFontCheckImage.add((ImageView) findViewById(R.id.cool_check));
	        aaFontCheckImage.add((ImageView) findViewById(R.id.hff_light_petals_check));
	        aaFontCheckImage.add((ImageView) findViewById(R.id.hff_pessoas_check));
	        aaFontCheckImage.add((ImageView) findViewById(R.id.lickcurl_petite_check));
	        aaFontCheckImage.add((ImageView) findViewById(R.id.little_days_check));
	        aaFontCheckImage.add((ImageView) findViewById(R.id.luna_check));
	        aaFontCheckImage.add((ImageView) findViewById(R.id.poodle_check));

	        aaFontImage.add((ImageView) findViewById(R.id.cool));
	        aaFontImage.add((ImageView) findViewById(R.id.hff_light_petals));
	        aaFontImage.add((ImageView) findViewById(R.id.hff_pessoas));
	        aaFontImage.add((ImageView) findViewById(R.id.lickcurl_petite));
	        aaFontImage.add((ImageView) findViewById(R.id.little_days));
	        aaFontImage.add((ImageView) findViewById(R.id.luna));
	        aaFontImage.add((ImageView) findViewById(R.id.poodle));
        }

    	// disprate was copied from one of the two rates, so comparing by value tells which branch
    	// chose it. When the rates are equal, as on a 640 by 960 screen where both are 1.0, this
    	// width branch wins and the background spans the parent width.
    	if(disprate == dispwidthrate){
	    	// Width-limited case: the background fills the width and its height is 920 scaled. For
	    	// 1080 by 1920 that is (int)(920 * 1.6875) = 1552 pixels, and each font row gets
	    	// (int)(48 * 1.6875) = 81.
	    	FrameLayout.LayoutParams paramsbg = new FrameLayout.LayoutParams(
		            FrameLayout.LayoutParams.FILL_PARENT,
		            (int)(resizebgHeight * disprate),
		            Gravity.CENTER);
	    	bg21.setLayoutParams(paramsbg);

	    	FrameLayout.LayoutParams paramsfontImage = new FrameLayout.LayoutParams(
		            FrameLayout.LayoutParams.FILL_PARENT,
		            (int)(resizefontImageHeight * disprate),
		            Gravity.CENTER);
	    	// One params object is set on every font view, so all rows get the same height.
	    	for(int i = 0; i < aaFontImage.size(); i++)
	    		aaFontImage.get(i).setLayoutParams(paramsfontImage);

    	}else if(disprate == dispheightrate){
	    	// Height-limited case: the background keeps the 640 by 920 design proportions. On 768
	    	// by 1024, disprate is 1024/960 ≈ 1.0667, which gives a 682 by 981 background and rows
	    	// of 51 pixels.
	    	FrameLayout.LayoutParams paramsbg = new FrameLayout.LayoutParams(
		            (int)(640f * disprate),
		            (int)(resizebgHeight * disprate),
		            Gravity.CENTER);
	    	bg21.setLayoutParams(paramsbg);

	    	FrameLayout.LayoutParams paramsfontImage = new FrameLayout.LayoutParams(
		            FrameLayout.LayoutParams.FILL_PARENT,
		            (int)(resizefontImageHeight * disprate),
		            Gravity.CENTER);
	    	for(int i = 0; i < aaFontImage.size(); i++)
	    		aaFontImage.get(i).setLayoutParams(paramsfontImage);
    	}

    	// The getInt call in the switch below returns 0 when FONT_ID is absent. That value reaches
    	// the default case, which marks the first font.
    	intentaa		= getIntent();
		Bundle extras	= intentaa.getExtras();

    	// Clears every mark, whatever state the layout inflated them in, so that only the one
    	// chosen by the switch is shown.
    	for(int i = 0; i < aaFontCheckImage.size(); i++){

    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
    		}
    	}

    	// An id from any locale's set maps to its position in the check list. The three sets reuse
    	// positions 0 to 5, and position 6 exists only in the seven-font set; in a six-font set
    	// that id marks the first font, as an unknown id does.
    	switch (extras.getInt("FONT_ID")) {
		// The cases come in three blocks, one per locale set, each in the order its lists were
		// filled above.
		case R.id.cool:
			aaFontCheckImage.get(0).setVisibility(View.VISIBLE);
			break;
		case R.id.hff_light_petals:
			aaFontCheckImage.get(1).setVisibility(View.VISIBLE);
			break;
		case R.id.hff_pessoas:
			aaFontCheckImage.get(2).setVisibility(View.VISIBLE);
			break;
		case R.id.lickcurl_petite:
			aaFontCheckImage.get(3).setVisibility(View.VISIBLE);
			break;
		case R.id.little_days:
			aaFontCheckImage.get(4).setVisibility(View.VISIBLE);
			break;
		case R.id.luna:
			aaFontCheckImage.get(5).setVisibility(View.VISIBLE);
			break;
		case R.id.poodle:
			aaFontCheckImage.get(aaFontCheckImage.size() > 6 ? 6 : 0).setVisibility(View.VISIBLE);
			break;

		case R.id.fuiji:
			aaFontCheckImage.get(0).setVisibility(View.VISIBLE);
			break;
		case R.id.makiba:
			aaFontCheckImage.get(1).setVisibility(View.VISIBLE);
			break;
		case R.id.ohisama:
			aaFontCheckImage.get(2).setVisibility(View.VISIBLE);
			break;
		case R.id.mofuji:
			aaFontCheckImage.get(3).setVisibility(View.VISIBLE);
			break;
		case R.id.nekomaru:
			aaFontCheckImage.get(4).setVisibility(View.VISIBLE);
			break;
		case R.id.uzura:
			aaFontCheckImage.get(5).setVisibility(View.VISIBLE);
			break;

		case R.id.uki_noworry:
			aaFontCheckImage.get(0).setVisibility(View.VISIBLE);
			break;
		case R.id.tlu_huatoo0:
			aaFontCheckImage.get(1).setVisibility(View.VISIBLE);
			break;
		case R.id.iannnnnmtv:
			aaFontCheckImage.get(2).setVisibility(View.VISIBLE);
			break;
		case R.id.layiji:
			aaFontCheckImage.get(3).setVisibility(View.VISIBLE);
			break;
		case R.id.book:
			aaFontCheckImage.get(4).setVisibility(View.VISIBLE);
			break;
		case R.id.purisa:
			aaFontCheckImage.get(5).setVisibility(View.VISIBLE);
			break;

		default:
			aaFontCheckImage.get(0).setVisibility(View.VISIBLE);
			break;
		}

    }

	/**
	 * Click handler for the font views. It moves the check mark to the tapped font's position,
	 * then returns the tapped view's id as FONT_ID and closes. Any view id reaches the result,
	 * even one no case matches; in that case the marks are left unchanged.
	 */
	public void onClick_selectedfont(View v){

		// Each case repeats the same two steps with its font's list position: hide all marks, then
		// show the mark for this font.
		switch (v.getId()) {
			case R.id.cool:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				// The loop has just hidden every visible mark, so this test holds unless the mark
				// was GONE, and a GONE mark stays hidden.
				if(aaFontCheckImage.get(0).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(0).setVisibility(View.VISIBLE);
				}
				break;
			case R.id.hff_light_petals:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(1).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(1).setVisibility(View.VISIBLE);
				}
				break;
			case R.id.hff_pessoas:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(2).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(2).setVisibility(View.VISIBLE);
				}
			  	break;
			case R.id.lickcurl_petite:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(3).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(3).setVisibility(View.VISIBLE);
				}
		  		break;
			case R.id.little_days:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(4).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(4).setVisibility(View.VISIBLE);
				}
			  	break;
			case R.id.luna:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(5).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(5).setVisibility(View.VISIBLE);
				}
			  	break;
			// Index 6 is read directly here, so this case depends on the seven-font list built for
			// languages other than ja and th.
			case R.id.poodle:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(6).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(6).setVisibility(View.VISIBLE);
				}
			  	break;

			// Japanese set, positions 0 to 5, matching the order of the ja lists in onCreate.
			case R.id.fuiji:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(0).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(0).setVisibility(View.VISIBLE);
				}
				break;
			case R.id.makiba:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(1).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(1).setVisibility(View.VISIBLE);
				}
				break;
			case R.id.ohisama:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(2).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(2).setVisibility(View.VISIBLE);
				}
			  	break;
			case R.id.mofuji:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(3).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(3).setVisibility(View.VISIBLE);
				}
		  		break;
			case R.id.nekomaru:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(4).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(4).setVisibility(View.VISIBLE);
				}
			  	break;
			case R.id.uzura:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(5).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(5).setVisibility(View.VISIBLE);
				}
			  	break;

			// Thai set, positions 0 to 5, matching the order of the th lists in onCreate.
			case R.id.uki_noworry:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(0).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(0).setVisibility(View.VISIBLE);
				}
				break;
			case R.id.tlu_huatoo0:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(1).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(1).setVisibility(View.VISIBLE);
				}
				break;
			case R.id.iannnnnmtv:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(2).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(2).setVisibility(View.VISIBLE);
				}
			  	break;
			case R.id.layiji:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(3).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(3).setVisibility(View.VISIBLE);
				}
		  		break;
			case R.id.book:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(4).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(4).setVisibility(View.VISIBLE);
				}
			  	break;
			case R.id.purisa:
				for(int i = 0; i < aaFontCheckImage.size(); i++){
		    		if(aaFontCheckImage.get(i).getVisibility() == View.VISIBLE){
		    			aaFontCheckImage.get(i).setVisibility(View.INVISIBLE);
		    		}
		    	}
				if(aaFontCheckImage.get(5).getVisibility() == View.INVISIBLE){
					aaFontCheckImage.get(5).setVisibility(View.VISIBLE);
				}
			  	break;
		}

		// putExtra replaces the FONT_ID that came in. Because the same intent object goes back, it
		// also carries any other extras the caller sent.
		intentaa.putExtra("FONT_ID",v.getId());
		setResult(RESULT_OK,intentaa);
		// Closing the activity delivers RESULT_OK and this intent to the caller.
		finish();
	}
}
