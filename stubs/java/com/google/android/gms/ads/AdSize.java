// Stand-in for the AdMob SDK (ad service, not served here): banner sizes.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
