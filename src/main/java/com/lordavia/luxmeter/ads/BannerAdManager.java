/*
 * Picks a banner view from one of two providers built once from the ad factory. Units of either
 * Facebook type go to the Facebook provider, and every other type goes to the default one. Nothing
 * is returned for a null unit or after ad removal was bought. Nothing is returned while the saved
 * no-ad expiry lies in the future, except for tertiaryAdUnit.
 */
package com.lordavia.luxmeter.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.lordavia.common.ads.AdServiceFactory;
import com.lordavia.core.ads.AdPlatform;
import com.lordavia.core.ads.BannerAdService;
import com.lordavia.core.ads.model.AdUnit;
import com.lordavia.luxmeter.MyApplication;
import com.lordavia.luxmeter.PrefKeys;

public class BannerAdManager implements BannerAdService {
	private BannerAdService defaultProvider, facebookProvider;
	private static BannerAdManager instance;
	/**
	 * Shared unit slots assigned elsewhere. getAdView compares them by reference, so only that
	 * exact object is exempt from the expiry check.
	 */
	public static AdUnit primaryAdUnit, secondaryAdUnit, tertiaryAdUnit, cachedAdUnit;

	private BannerAdManager() {
		defaultProvider = AdServiceFactory.getInstance().createAdViewService(AdPlatform.Provider.Default);
		facebookProvider = AdServiceFactory.getInstance().createAdViewService(AdPlatform.Provider.Facebook);
	}

	public static final synchronized BannerAdManager getInstance() {
		if (instance == null) {
			instance = new BannerAdManager();
		}
		return instance;
	}

	@Override
	public View getAdView(AdUnit adUnit, BannerAdService.Listener listener) {
		if (adUnit != null) {
			SharedPreferences prefs = MyApplication.getAppContext().getSharedPreferences(PrefKeys.preferenceFileName, Context.MODE_PRIVATE);
			if (!prefs.getBoolean("KEY_IS_BUY_REMOVE_AD", false)) {
				// -1 means no pause is stored. For example, an expiry of 1000 ms with the clock at
				// 900 holds the ad back, while a clock at 1000 lets it through.
				long expireTime = prefs.getLong("KEY_NO_AD_EXPIRE", -1);
				// tertiaryAdUnit is shown even while ads are paused
				if (tertiaryAdUnit == adUnit || expireTime == -1 || System.currentTimeMillis() >= expireTime) {
					if (adUnit.getType() == AdUnit.Type.TYPE_FACEBOOK_ALL || adUnit.getType() == AdUnit.Type.TYPE_FACEBOOK_SMALL) {
						if (facebookProvider != null) {
							return facebookProvider.getAdView(adUnit, listener);
						}
					} else {
						if (defaultProvider != null) {
							return defaultProvider.getAdView(adUnit, listener);
						}
					}
				}
			}
		}
		// Also reached when the provider matching the unit type is null.
		return null;
	}
}
