// Stand-in for the ad service's banner view (com.google.android.gms.ads), which is not served here.
package com.google.android.gms.ads;

/**
 * A plain object here, unlike the real banner, which is a View.
 */
public class AdView {
}
