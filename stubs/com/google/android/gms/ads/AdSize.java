/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry here serves: it shows
 * no ads and only lets the app run; see README.md.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
