/*
 * Stand-in for the ad SDK's banner size (the real ad service is not rebuilt here).
 */
package com.google.ads;

/**
 * Width and height are ignored and never stored.
 */
public class AdSize {

	public AdSize(int width, int height) {
	}
}
