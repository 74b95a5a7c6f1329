// Stand-in for the maker's ad library, which no registry serves: not the real service.
// One provider of every kind: banners are grey placeholder views that name the provider, and an
// interstitial is a toast. The gate is inactive unless a test sets gateActive.
package com.lordavia.common.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lordavia.core.ads.ActivityInterstitialAdService;
import com.lordavia.core.ads.AdGateService;
import com.lordavia.core.ads.AdPlatform;
import com.lordavia.core.ads.BannerAdService;
import com.lordavia.core.ads.InterstitialAdService;
import com.lordavia.core.ads.NativeAd;
import com.lordavia.core.ads.NativeAdService;
import com.lordavia.core.ads.model.AdUnit;
import com.lordavia.core.service.AdContainerView;
import com.lordavia.core.service.AdSettings;

public class StandInAdService implements AdGateService, BannerAdService, ActivityInterstitialAdService, NativeAdService {
    public static boolean gateActive = false;

    private final AdPlatform.Provider provider;

    StandInAdService(AdPlatform.Provider provider) {
        this.provider = provider;
    }

    @Override
    public boolean isActive() {
        return gateActive;
    }

    @Override
    public View getAdView(AdUnit adUnit, BannerAdService.Listener listener) {
        AdContainerView view = loadAd(currentApplication(), AdSettings.AdSize.BANNER, adUnit.getType().name());
        view.loadAd();
        return view;
    }

    @Override
    public AdContainerView loadAd(Context context, AdSettings.AdSize adSize, String adUnitId) {
        return new AdContainerView(context, adSize, provider + " ad " + adUnitId);
    }

    @Override
    public NativeAd load(Context context, NativeAdService.Listener listener, String adUnitId) {
        return new NativeAd();
    }

    @Override
    public void prepare(Activity activity) {
    }

    @Override
    public void load(Activity activity, InterstitialAdService.Listener listener) {
    }

    @Override
    public void show(Activity activity) {
        Toast.makeText(activity, provider + " interstitial ad", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAlternate(Activity activity) {
        Toast.makeText(activity, provider + " alternate interstitial ad", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoaded(Activity activity) {
        show(activity);
    }

    // The banner call brings no context, so the view is made with the running application's.
    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
