/*
 * Stand-in for the ad SDK's banner view (the real ad service is not rebuilt here): a view that
 * loads nothing and shows nothing, so the screens that place a banner run as they are.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Always hidden, and loadAd and destroy do nothing, unlike the SDK's AdView, which requests and
 * shows banner ads.
 */
public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setVisibility(View.GONE);
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void destroy() {
	}
}
