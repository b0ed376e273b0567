/*
 * Supplies a ViewPager with eight pages, each inflated from its own layout resource and sized to
 * the screen by the shared factor AAStampManufactuerActivity.disprate_aa2. instantiateItem picks
 * the layout by position and gathers the page's image views and frame layouts into per-page list
 * fields. It gives every frame and image a size of a fixed base dimension times that factor and
 * widens one side margin of each frame, then adds the page to the pager and returns it.
 * destroyItem removes that same view, and isViewFromObject matches it by identity. The list fields
 * are replaced whenever a page is built again and are left as they are when a page is destroyed.
 */
package jp.telnotro.aasticker.android;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class AASPagerAdapter extends PagerAdapter {

	/**
	 * Base frame size before scaling: index 0 is the width, index 1 the height. With a factor of
	 * 1.5 a frame becomes (int)405.0 = 405 by (int)255.0 = 255 pixels, and the cast truncates any
	 * fraction.
	 */
	private int[] frameout = {270, 170};
	/**
	 * Base image height; at a factor of 1.5 it becomes 210, which is 45 less than the 255-pixel
	 * frame height at the same factor.
	 */
	float resizeframeImageHeight = 140f;
	/**
	 * Base image width; at a factor of 1.5 it becomes 345 against a 405-pixel frame, so the
	 * centered image leaves 30 pixels on each side inside the frame.
	 */
	float resizeframeImageWidth = 230f;
	/**
	 * Base extra margin added to one side of each frame. It is scaled and truncated per use, so a
	 * factor of 1.5 gives 3 pixels and a factor of 1.2 gives (int)2.4 = 2.
	 */
	float resizepageframeMargin =2f;
	
	
	/**
	 * The pager checks each child against the keys returned by instantiateItem. Because the key is
	 * the page view itself, plain reference equality is enough.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	/**
	 * Obtained once in the constructor from the given context; every page in instantiateItem is
	 * inflated through it.
	 */
	final LayoutInflater mInflater;
	public AASPagerAdapter(Context context){
		super();
		mInflater = (LayoutInflater)context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * getCount reports this value, so the pager asks for positions 0 to 7. Positions 0 to 6 have
	 * their own branches and 7 falls into the final else. If this count is raised, each extra
	 * position would also get the page8 layout and overwrite frameImage8 and pageframe8.
	 */
	static final int NUM_VIEW = 8;	// 表示するViewの数
	
	/**
	 * One list per page, filled only when that page is instantiated and null until then. Lists 1
	 * to 7 hold four image views and list 8 holds two.
	 */
	ArrayList<ImageView> frameImage1;
	ArrayList<ImageView> frameImage2;
	ArrayList<ImageView> frameImage3;
	ArrayList<ImageView> frameImage4;
	ArrayList<ImageView> frameImage5;
	ArrayList<ImageView> frameImage6;
	ArrayList<ImageView> frameImage7;
	ArrayList<ImageView> frameImage8;
	
	/**
	 * Frame layouts per page, matching the image lists in count: four for pages 1 to 7 and two for
	 * page 8. Each list is rebuilt with fresh views on every instantiation of its page.
	 */
	ArrayList<FrameLayout> pageframe1;
	ArrayList<FrameLayout> pageframe2;
	ArrayList<FrameLayout> pageframe3;
	ArrayList<FrameLayout> pageframe4;
	ArrayList<FrameLayout> pageframe5;
	ArrayList<FrameLayout> pageframe6;
	ArrayList<FrameLayout> pageframe7;
	ArrayList<FrameLayout> pageframe8;
	
	@Override
	public int getCount() {
		return NUM_VIEW;
	}
	
	/**
	 * The container is cast to ViewPager, so calling this with any other container throws
	 * ClassCastException. The object is the view that instantiateItem returned, so the cast to
	 * View holds. The matching frameImage and pageframe fields keep pointing at the removed views.
	 */
	@Override
    public void destroyItem(View collection, int position,
                                           Object view) {
        // pagerを取得し、任意のviewをremove
		Log.v("position(destroy)",position+"");
        ((ViewPager) collection).removeView((View) view);
    }
	
	/**
	 * Builds the page for a position, resizes its frames and images, and attaches it to the pager.
	 * The view is both added to the pager and returned as the page key, which is what destroyItem
	 * and isViewFromObject rely on.
	 */
	@Override
    public Object instantiateItem(View collection, int position) {

        Log.v("position(instant)",position+"");
        // The pager is passed to inflate as the parent with attachToRoot false. The root's layout
        // params are then created for the pager, but the view is attached only by the explicit
        // addView after all resizing is done.
        ViewPager pager = (ViewPager) collection;
        View v = null;

        // Each branch runs the same four steps on a different layout and id set: collect the
        // views, give each frame a copy of the scaled params, add side margins, and size the
        // images.
        if(position == 0){
	    	// The page1 layout must contain every id looked up below. findViewById returns null
	    	// for a missing id, and the later setLayoutParams call on that null entry would throw
	    	// NullPointerException.
	    	v = mInflater.inflate(R.layout.page1, pager, false);
			// A new list is made on every call, so if position 0 is built again the field holds
			// only the newest views.
			frameImage1 = new ArrayList<ImageView>();
			frameImage1.add((ImageView) v.findViewById(R.id.ImageA000));
			frameImage1.add((ImageView) v.findViewById(R.id.ImageA001));
			frameImage1.add((ImageView) v.findViewById(R.id.ImageA002));
			frameImage1.add((ImageView) v.findViewById(R.id.ImageA003));
			
			pageframe1 = new ArrayList<FrameLayout>();
			pageframe1.add((FrameLayout) v.findViewById(R.id.Image1));
			pageframe1.add((FrameLayout) v.findViewById(R.id.Image2));
			pageframe1.add((FrameLayout) v.findViewById(R.id.Image3));
			pageframe1.add((FrameLayout) v.findViewById(R.id.Image4));
			
			// Each of the four frames gets its own copy of these params, so the margin steps below
			// reach only the frame they name. Weight 0 keeps each frame at its scaled size instead
			// of sharing leftover space in the parent LinearLayout.
			LinearLayout.LayoutParams paramspageframe
			= new LinearLayout.LayoutParams(
					(int)(frameout[0]*AAStampManufactuerActivity.disprate_aa2)
					, (int)(frameout[1]*AAStampManufactuerActivity.disprate_aa2), 0);
			// The copy starts with zero margins, so the additions below produce exactly the scaled
			// margin and do not build on an earlier value.
			for(int i=0; i<pageframe1.size();i++){
				pageframe1.get(i).setLayoutParams(new LinearLayout.LayoutParams(paramspageframe));
			}
				// Frames 0 and 2 gain extra right margin and frames 1 and 3 gain extra left
				// margin; at a factor of 1.5 each gains 3 pixels. The cast holds because the
				// params just set are LinearLayout.LayoutParams, a MarginLayoutParams subclass.
				// Calling setLayoutParams again is what requests a new layout with the changed
				// margin.
				ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams) pageframe1.get(0).getLayoutParams();
				mlp1.rightMargin = mlp1.rightMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe1.get(0).setLayoutParams(mlp1);
				ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) pageframe1.get(1).getLayoutParams();
				mlp2.leftMargin = mlp2.leftMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe1.get(1).setLayoutParams(mlp2);
				ViewGroup.MarginLayoutParams mlp3 = (ViewGroup.MarginLayoutParams) pageframe1.get(2).getLayoutParams();
				mlp3.rightMargin = mlp3.rightMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe1.get(2).setLayoutParams(mlp3);
				ViewGroup.MarginLayoutParams mlp4 = (ViewGroup.MarginLayoutParams) pageframe1.get(3).getLayoutParams();
				mlp4.leftMargin = mlp4.leftMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe1.get(3).setLayoutParams(mlp4);

			 
			// A new FrameLayout.LayoutParams is made for each image, so no two images share one
			// params object. The combined gravity centers the image both horizontally and
			// vertically.
			for(int i=0; i<frameImage1.size();i++){

				FrameLayout.LayoutParams paramsframeImage
				= new FrameLayout.LayoutParams(
						(int)(resizeframeImageWidth*AAStampManufactuerActivity.disprate_aa2)
						, (int)(resizeframeImageHeight*AAStampManufactuerActivity.disprate_aa2), Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				
				frameImage1.get(i).setLayoutParams(paramsframeImage);
				
			}
	    
	    }else if(position == 1){
	    	// Same steps as position 0, using the page2 layout and its own image and frame ids;
	    	// the results go to frameImage2 and pageframe2.
	    	v = mInflater.inflate(R.layout.page2, pager, false);
			frameImage2 = new ArrayList<ImageView>();
			frameImage2.add((ImageView) v.findViewById(R.id.ImageA004));
			frameImage2.add((ImageView) v.findViewById(R.id.ImageA005));
			frameImage2.add((ImageView) v.findViewById(R.id.ImageA006));
			frameImage2.add((ImageView) v.findViewById(R.id.ImageA007));
			
			pageframe2 = new ArrayList<FrameLayout>();
			pageframe2.add((FrameLayout) v.findViewById(R.id.Image5));
			pageframe2.add((FrameLayout) v.findViewById(R.id.Image6));
			pageframe2.add((FrameLayout) v.findViewById(R.id.Image7));
			pageframe2.add((FrameLayout) v.findViewById(R.id.Image8));
			
			// The scaled size is recomputed here from the current factor rather than reused from
			// another page. A change to disprate_aa2 between instantiations therefore reaches only
			// pages built after it.
			LinearLayout.LayoutParams paramspageframe
			= new LinearLayout.LayoutParams(
					(int)(frameout[0]*AAStampManufactuerActivity.disprate_aa2)
					, (int)(frameout[1]*AAStampManufactuerActivity.disprate_aa2), 0);
			for(int i=0; i<pageframe2.size();i++){
				pageframe2.get(i).setLayoutParams(new LinearLayout.LayoutParams(paramspageframe));
			}
				// Same margin pattern as page 1: right margin on frames 0 and 2, left margin on
				// frames 1 and 3.
				ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams) pageframe2.get(0).getLayoutParams();
				mlp1.rightMargin = mlp1.rightMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe2.get(0).setLayoutParams(mlp1);
				ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) pageframe2.get(1).getLayoutParams();
				mlp2.leftMargin = mlp2.leftMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe2.get(1).setLayoutParams(mlp2);
				ViewGroup.MarginLayoutParams mlp3 = (ViewGroup.MarginLayoutParams) pageframe2.get(2).getLayoutParams();
				mlp3.rightMargin = mlp3.rightMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe2.get(2).setLayoutParams(mlp3);
				ViewGroup.MarginLayoutParams mlp4 = (ViewGroup.MarginLayoutParams) pageframe2.get(3).getLayoutParams();
				mlp4.leftMargin = mlp4.leftMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe2.get(3).setLayoutParams(mlp4);
			 
			for(int i=0; i<frameImage2.size();i++){

				FrameLayout.LayoutParams paramsframeImage
				= new FrameLayout.LayoutParams(
						(int)(resizeframeImageWidth*AAStampManufactuerActivity.disprate_aa2)
						, (int)(resizeframeImageHeight*AAStampManufactuerActivity.disprate_aa2), Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				
				frameImage2.get(i).setLayoutParams(paramsframeImage);
				
			}

	    }else if(position == 2){
	    	// Same steps for position 2 with the page3 layout; the ids looked up below must all
	    	// exist in that layout.
	    	v = mInflater.inflate(R.layout.page3, pager, false);
			frameImage3 = new ArrayList<ImageView>();
			frameImage3.add((ImageView) v.findViewById(R.id.ImageA008));
			frameImage3.add((ImageView) v.findViewById(R.id.ImageA009));
			frameImage3.add((ImageView) v.findViewById(R.id.ImageA010));
			frameImage3.add((ImageView) v.findViewById(R.id.ImageM000));		
			
			pageframe3 = new ArrayList<FrameLayout>();
			pageframe3.add((FrameLayout) v.findViewById(R.id.Image9));
			pageframe3.add((FrameLayout) v.findViewById(R.id.Image10));
			pageframe3.add((FrameLayout) v.findViewById(R.id.Image11));
			pageframe3.add((FrameLayout) v.findViewById(R.id.Image12));
			LinearLayout.LayoutParams paramspageframe
			= new LinearLayout.LayoutParams(
					(int)(frameout[0]*AAStampManufactuerActivity.disprate_aa2)
					, (int)(frameout[1]*AAStampManufactuerActivity.disprate_aa2), 0);
			for(int i=0; i<pageframe3.size();i++){
				pageframe3.get(i).setLayoutParams(new LinearLayout.LayoutParams(paramspageframe));
			}
				// Four margin steps, so pageframe3 must hold at least four frames or get(3) throws
				// IndexOutOfBoundsException.
				ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams) pageframe3.get(0).getLayoutParams();
				mlp1.rightMargin = mlp1.rightMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe3.get(0).setLayoutParams(mlp1);
				ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) pageframe3.get(1).getLayoutParams();
				mlp2.leftMargin = mlp2.leftMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe3.get(1).setLayoutParams(mlp2);
				ViewGroup.MarginLayoutParams mlp3 = (ViewGroup.MarginLayoutParams) pageframe3.get(2).getLayoutParams();
				mlp3.rightMargin = mlp3.rightMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe3.get(2).setLayoutParams(mlp3);
				ViewGroup.MarginLayoutParams mlp4 = (ViewGroup.MarginLayoutParams) pageframe3.get(3).getLayoutParams();
				mlp4.leftMargin = mlp4.leftMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe3.get(3).setLayoutParams(mlp4);
			for(int i=0; i<frameImage3.size();i++){

				FrameLayout.LayoutParams paramsframeImage
				= new FrameLayout.LayoutParams(
						(int)(resizeframeImageWidth*AAStampManufactuerActivity.disprate_aa2)
						, (int)(resizeframeImageHeight*AAStampManufactuerActivity.disprate_aa2), Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				
				frameImage3.get(i).setLayoutParams(paramsframeImage);
				
			}

	    }else if(position == 3){
	    	// Same steps for position 3 with the page4 layout, storing into frameImage4 and
	    	// pageframe4.
	    	v = mInflater.inflate(R.layout.page4, pager, false);
			frameImage4 = new ArrayList<ImageView>();
			frameImage4.add((ImageView) v.findViewById(R.id.ImageM001));
			frameImage4.add((ImageView) v.findViewById(R.id.ImageM002));
			frameImage4.add((ImageView) v.findViewById(R.id.ImageM003));
			frameImage4.add((ImageView) v.findViewById(R.id.ImageM004));
			pageframe4 = new ArrayList<FrameLayout>();
			pageframe4.add((FrameLayout) v.findViewById(R.id.Image13));
			pageframe4.add((FrameLayout) v.findViewById(R.id.Image14));
			pageframe4.add((FrameLayout) v.findViewById(R.id.Image15));
			pageframe4.add((FrameLayout) v.findViewById(R.id.Image16));
			LinearLayout.LayoutParams paramspageframe
			= new LinearLayout.LayoutParams(
					(int)(frameout[0]*AAStampManufactuerActivity.disprate_aa2)
					, (int)(frameout[1]*AAStampManufactuerActivity.disprate_aa2), 0);
			for(int i=0; i<pageframe4.size();i++){
				pageframe4.get(i).setLayoutParams(new LinearLayout.LayoutParams(paramspageframe));
			}
				// Right margin on frames 0 and 2 and left margin on frames 1 and 3, each the
				// truncated product of 2 and the factor.
				ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams) pageframe4.get(0).getLayoutParams();
				mlp1.rightMargin = mlp1.rightMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe4.get(0).setLayoutParams(mlp1);
				ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) pageframe4.get(1).getLayoutParams();
				mlp2.leftMargin = mlp2.leftMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe4.get(1).setLayoutParams(mlp2);
				ViewGroup.MarginLayoutParams mlp3 = (ViewGroup.MarginLayoutParams) pageframe4.get(2).getLayoutParams();
				mlp3.rightMargin = mlp3.rightMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe4.get(2).setLayoutParams(mlp3);
				ViewGroup.MarginLayoutParams mlp4 = (ViewGroup.MarginLayoutParams) pageframe4.get(3).getLayoutParams();
				mlp4.leftMargin = mlp4.leftMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe4.get(3).setLayoutParams(mlp4);
			for(int i=0; i<frameImage4.size();i++){

				FrameLayout.LayoutParams paramsframeImage
				= new FrameLayout.LayoutParams(
						(int)(resizeframeImageWidth*AAStampManufactuerActivity.disprate_aa2)
						, (int)(resizeframeImageHeight*AAStampManufactuerActivity.disprate_aa2), Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				
				frameImage4.get(i).setLayoutParams(paramsframeImage);
				
			}

	    }else if(position == 4){
	    	// Same steps for position 4 with the page5 layout, storing into frameImage5 and
	    	// pageframe5.
	    	v = mInflater.inflate(R.layout.page5, pager, false);
			frameImage5 = new ArrayList<ImageView>();
			frameImage5.add((ImageView) v.findViewById(R.id.ImageM005));
			frameImage5.add((ImageView) v.findViewById(R.id.ImageM006));
			frameImage5.add((ImageView) v.findViewById(R.id.ImageM007));
			frameImage5.add((ImageView) v.findViewById(R.id.ImageM008));
			pageframe5 = new ArrayList<FrameLayout>();
			pageframe5.add((FrameLayout) v.findViewById(R.id.Image17));
			pageframe5.add((FrameLayout) v.findViewById(R.id.Image18));
			pageframe5.add((FrameLayout) v.findViewById(R.id.Image19));
			pageframe5.add((FrameLayout) v.findViewById(R.id.Image20));
			LinearLayout.LayoutParams paramspageframe
			= new LinearLayout.LayoutParams(
					(int)(frameout[0]*AAStampManufactuerActivity.disprate_aa2)
					, (int)(frameout[1]*AAStampManufactuerActivity.disprate_aa2), 0);
			for(int i=0; i<pageframe5.size();i++){
				pageframe5.get(i).setLayoutParams(new LinearLayout.LayoutParams(paramspageframe));
			}
				// Same margin pattern; at a factor of 0.75 each addition is (int)1.5 = 1 pixel.
				ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams) pageframe5.get(0).getLayoutParams();
				mlp1.rightMargin = mlp1.rightMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe5.get(0).setLayoutParams(mlp1);
				ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) pageframe5.get(1).getLayoutParams();
				mlp2.leftMargin = mlp2.leftMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe5.get(1).setLayoutParams(mlp2);
				ViewGroup.MarginLayoutParams mlp3 = (ViewGroup.MarginLayoutParams) pageframe5.get(2).getLayoutParams();
				mlp3.rightMargin = mlp3.rightMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe5.get(2).setLayoutParams(mlp3);
				ViewGroup.MarginLayoutParams mlp4 = (ViewGroup.MarginLayoutParams) pageframe5.get(3).getLayoutParams();
				mlp4.leftMargin = mlp4.leftMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe5.get(3).setLayoutParams(mlp4);
			for(int i=0; i<frameImage5.size();i++){

				FrameLayout.LayoutParams paramsframeImage
				= new FrameLayout.LayoutParams(
						(int)(resizeframeImageWidth*AAStampManufactuerActivity.disprate_aa2)
						, (int)(resizeframeImageHeight*AAStampManufactuerActivity.disprate_aa2), Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				
				frameImage5.get(i).setLayoutParams(paramsframeImage);
				
			}

	    }else if(position == 5){
	    	// Same steps for position 5 with the page6 layout, storing into frameImage6 and
	    	// pageframe6.
	    	v = mInflater.inflate(R.layout.page6, pager, false);
			frameImage6 = new ArrayList<ImageView>();
			frameImage6.add((ImageView) v.findViewById(R.id.ImageM009));
			frameImage6.add((ImageView) v.findViewById(R.id.ImageM010));
			frameImage6.add((ImageView) v.findViewById(R.id.ImageM011));
			frameImage6.add((ImageView) v.findViewById(R.id.ImageM012));
			pageframe6 = new ArrayList<FrameLayout>();
			pageframe6.add((FrameLayout) v.findViewById(R.id.Image21));
			pageframe6.add((FrameLayout) v.findViewById(R.id.Image22));
			pageframe6.add((FrameLayout) v.findViewById(R.id.Image23));
			pageframe6.add((FrameLayout) v.findViewById(R.id.Image24));
			LinearLayout.LayoutParams paramspageframe
			= new LinearLayout.LayoutParams(
					(int)(frameout[0]*AAStampManufactuerActivity.disprate_aa2)
					, (int)(frameout[1]*AAStampManufactuerActivity.disprate_aa2), 0);
			for(int i=0; i<pageframe6.size();i++){
				pageframe6.get(i).setLayoutParams(new LinearLayout.LayoutParams(paramspageframe));
			}
				// Same right-left margin pattern applied to the four frames of this page.
				ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams) pageframe6.get(0).getLayoutParams();
				mlp1.rightMargin = mlp1.rightMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe6.get(0).setLayoutParams(mlp1);
				ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) pageframe6.get(1).getLayoutParams();
				mlp2.leftMargin = mlp2.leftMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe6.get(1).setLayoutParams(mlp2);
				ViewGroup.MarginLayoutParams mlp3 = (ViewGroup.MarginLayoutParams) pageframe6.get(2).getLayoutParams();
				mlp3.rightMargin = mlp3.rightMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe6.get(2).setLayoutParams(mlp3);
				ViewGroup.MarginLayoutParams mlp4 = (ViewGroup.MarginLayoutParams) pageframe6.get(3).getLayoutParams();
				mlp4.leftMargin = mlp4.leftMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe6.get(3).setLayoutParams(mlp4);
			for(int i=0; i<frameImage6.size();i++){

				FrameLayout.LayoutParams paramsframeImage
				= new FrameLayout.LayoutParams(
						(int)(resizeframeImageWidth*AAStampManufactuerActivity.disprate_aa2)
						, (int)(resizeframeImageHeight*AAStampManufactuerActivity.disprate_aa2), Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				
				frameImage6.get(i).setLayoutParams(paramsframeImage);
				
			}

	    }else if(position == 6){
	    	// Same steps for position 6 with the page7 layout, storing into frameImage7 and
	    	// pageframe7.
	    	v = mInflater.inflate(R.layout.page7, pager, false);
			frameImage7 = new ArrayList<ImageView>();
			frameImage7.add((ImageView) v.findViewById(R.id.ImageM013));
			frameImage7.add((ImageView) v.findViewById(R.id.ImageX000));
			frameImage7.add((ImageView) v.findViewById(R.id.ImageX001));
			frameImage7.add((ImageView) v.findViewById(R.id.ImageX002));
			pageframe7 = new ArrayList<FrameLayout>();
			pageframe7.add((FrameLayout) v.findViewById(R.id.Image25));
			pageframe7.add((FrameLayout) v.findViewById(R.id.Image26));
			pageframe7.add((FrameLayout) v.findViewById(R.id.Image27));
			pageframe7.add((FrameLayout) v.findViewById(R.id.Image28));
			LinearLayout.LayoutParams paramspageframe
			= new LinearLayout.LayoutParams(
					(int)(frameout[0]*AAStampManufactuerActivity.disprate_aa2)
					, (int)(frameout[1]*AAStampManufactuerActivity.disprate_aa2), 0);
			for(int i=0; i<pageframe7.size();i++){
				pageframe7.get(i).setLayoutParams(new LinearLayout.LayoutParams(paramspageframe));
			}
				// Same four margin steps, one for each frame collected just above.
				ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams) pageframe7.get(0).getLayoutParams();
				mlp1.rightMargin = mlp1.rightMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe7.get(0).setLayoutParams(mlp1);
				ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) pageframe7.get(1).getLayoutParams();
				mlp2.leftMargin = mlp2.leftMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe7.get(1).setLayoutParams(mlp2);
				ViewGroup.MarginLayoutParams mlp3 = (ViewGroup.MarginLayoutParams) pageframe7.get(2).getLayoutParams();
				mlp3.rightMargin = mlp3.rightMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe7.get(2).setLayoutParams(mlp3);
				ViewGroup.MarginLayoutParams mlp4 = (ViewGroup.MarginLayoutParams) pageframe7.get(3).getLayoutParams();
				mlp4.leftMargin = mlp4.leftMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe7.get(3).setLayoutParams(mlp4);
			for(int i=0; i<frameImage7.size();i++){

				FrameLayout.LayoutParams paramsframeImage
				= new FrameLayout.LayoutParams(
						(int)(resizeframeImageWidth*AAStampManufactuerActivity.disprate_aa2)
						, (int)(resizeframeImageHeight*AAStampManufactuerActivity.disprate_aa2), Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				
				frameImage7.get(i).setLayoutParams(paramsframeImage);
				
			}

	    }else {
	    	// The last page has two images and two frames instead of four. Any position not
	    	// handled above, including 7, lands here.
	    	v = mInflater.inflate(R.layout.page8, pager, false);
			frameImage8 = new ArrayList<ImageView>();
			frameImage8.add((ImageView) v.findViewById(R.id.ImageX003));
			frameImage8.add((ImageView) v.findViewById(R.id.ImageX004));
			pageframe8 = new ArrayList<FrameLayout>();
			pageframe8.add((FrameLayout) v.findViewById(R.id.Image29));
			pageframe8.add((FrameLayout) v.findViewById(R.id.Image30));
			// Same frame params as the four-frame pages, copied here to two frames only.
			LinearLayout.LayoutParams paramspageframe
			= new LinearLayout.LayoutParams(
					(int)(frameout[0]*AAStampManufactuerActivity.disprate_aa2)
					, (int)(frameout[1]*AAStampManufactuerActivity.disprate_aa2), 0);
			for(int i=0; i<pageframe8.size();i++){
				pageframe8.get(i).setLayoutParams(new LinearLayout.LayoutParams(paramspageframe));
			}
				// Only the first right-left pair is adjusted: frame 0 gets extra right margin and
				// frame 1 extra left margin.
				ViewGroup.MarginLayoutParams mlp1 = (ViewGroup.MarginLayoutParams) pageframe8.get(0).getLayoutParams();
				mlp1.rightMargin = mlp1.rightMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe8.get(0).setLayoutParams(mlp1);
				ViewGroup.MarginLayoutParams mlp2 = (ViewGroup.MarginLayoutParams) pageframe8.get(1).getLayoutParams();
				mlp2.leftMargin = mlp2.leftMargin + (int) (resizepageframeMargin * AAStampManufactuerActivity.disprate_aa2);
				pageframe8.get(1).setLayoutParams(mlp2);
			// This loop runs twice, matching the two images collected for this page.
			for(int i=0; i<frameImage8.size();i++){

				FrameLayout.LayoutParams paramsframeImage
				= new FrameLayout.LayoutParams(
						(int)(resizeframeImageWidth*AAStampManufactuerActivity.disprate_aa2)
						, (int)(resizeframeImageHeight*AAStampManufactuerActivity.disprate_aa2), Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
				
				frameImage8.get(i).setLayoutParams(paramsframeImage);
				
			}

	    }
        // ViewPagerにviewを登録する
        ((ViewPager) collection).addView(v);
        // Returning the view itself as the key lets isViewFromObject match it by identity and lets
        // destroyItem remove it directly.
        return v;
    }
	
	/**
	 * Returning null means the adapter adds nothing to the pager's saved state. The per-page
	 * fields are rebuilt only when their pages are instantiated again.
	 */
	@Override
    public Parcelable saveState() {
        return null;
    }
}
