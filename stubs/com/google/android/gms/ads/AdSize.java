/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry here serves: it shows
 * no ads and only lets the app run; see README.md.
 */
package com.google.android.gms.ads;

/** A banner's size in dp. */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
