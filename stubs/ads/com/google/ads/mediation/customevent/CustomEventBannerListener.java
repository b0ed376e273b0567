/*
 * Stand-in for the ad SDK's banner listener (the real ad service is not rebuilt here). The
 * stand-in AdView never calls it.
 */
package com.google.ads.mediation.customevent;

import android.view.View;

/**
 * Declares the six banner callbacks only; nothing shown here implements them.
 */
public interface CustomEventBannerListener {

	void onClick();

	void onDismissScreen();

	void onFailedToReceiveAd();

	void onLeaveApplication();

	void onPresentScreen();

	void onReceivedAd(View view);
}
