// Stand-in for the maker's ad library, which no registry serves: not the real service.
// Every provider is a StandInAdService; there is no splash provider, so splash requests get null.
package com.lordavia.common.ads;

import com.lordavia.core.ads.AdGateService;
import com.lordavia.core.ads.AdPlatform;
import com.lordavia.core.ads.BannerAdService;
import com.lordavia.core.ads.InterstitialAdService;
import com.lordavia.core.ads.NativeAdService;
import com.lordavia.core.ads.SplashAdService;

public class AdServiceFactory {
    private static final AdServiceFactory instance = new AdServiceFactory();

    public static AdServiceFactory getInstance() {
        return instance;
    }

    public AdGateService createAdGateService(AdPlatform.Provider provider) {
        return new StandInAdService(provider);
    }

    public BannerAdService createAdViewService(AdPlatform.Provider provider) {
        return new StandInAdService(provider);
    }

    public InterstitialAdService createInterstitialAdService(AdPlatform.Provider provider) {
        return new StandInAdService(provider);
    }

    public NativeAdService createNativeAdService(AdPlatform.Provider provider) {
        return new StandInAdService(provider);
    }

    public SplashAdService createSplashAdService(AdPlatform.Provider provider) {
        return null;
    }
}
