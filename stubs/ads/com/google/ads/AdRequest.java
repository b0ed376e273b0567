/*
 * Stand-in for the ad SDK's request (the real ad service is not rebuilt here); it asks for nothing.
 */
package com.google.ads;

/**
 * Has no members, unlike the SDK's AdRequest, which carries request settings such as keywords.
 */
public class AdRequest {
}
