// Stand-in for Google Mobile Ads (a service that can't be had here): banner sizes.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
