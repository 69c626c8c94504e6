// Stand-in for Google Mobile Ads (a service that can't be had here): the AdMob adapter that network extras name.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
