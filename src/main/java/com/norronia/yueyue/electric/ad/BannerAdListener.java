// Stand-in for the ad banner hook of the GDT ads SDK, which cannot be had here: HomeFragment calls it when a banner ad is loaded (never, as its field stays null).
package com.norronia.yueyue.electric.ad;

public interface BannerAdListener {
    void onAdLoaded();
}
