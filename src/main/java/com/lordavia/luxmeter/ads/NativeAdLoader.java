/*
 * Forwards native ad and sized banner requests to one default-provider NativeAdService, created
 * lazily as a singleton. Both load and loadAd first call adsAllowed, which reads the purchase flag
 * and no-ad expiry from the app preference file through the caller's context. They return null
 * when ads are blocked or no provider exists.
 */
package com.lordavia.luxmeter.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordavia.common.ads.AdServiceFactory;
import com.lordavia.core.ads.AdPlatform;
import com.lordavia.core.ads.NativeAd;
import com.lordavia.core.ads.NativeAdService;
import com.lordavia.core.service.AdContainerView;
import com.lordavia.core.service.AdSettings;
import com.lordavia.luxmeter.PrefKeys;

public class NativeAdLoader implements NativeAdService {
	private NativeAdService adProvider;
	private static NativeAdLoader instance;

	private NativeAdLoader() {
		adProvider = AdServiceFactory.getInstance().createNativeAdService(AdPlatform.Provider.Default);
	}

	public static final synchronized NativeAdLoader getInstance() {
		if (instance == null) {
			instance = new NativeAdLoader();
		}
		return instance;
	}

	@Override
	public NativeAd load(Context context, NativeAdService.Listener listener, String adUnitId) {
		// The preference check runs before the provider check, so the preferences are read even
		// when no provider was created.
		if (adsAllowed(context) && adProvider != null) {
			return adProvider.load(context, listener, adUnitId);
		}

		return null;
	}

	/**
	 * The provider's banner view of the given size, under the same purchase and pause checks as load.
	 */
	@Override
	public AdContainerView loadAd(Context context, AdSettings.AdSize adSize, String adUnitId) {
		if (adsAllowed(context) && adProvider != null) {
			return adProvider.loadAd(context, adSize, adUnitId);
		}
		return null;
	}

	/**
	 * True when removal was not bought and either no expiry is stored (-1) or the clock has
	 * reached it. An expiry exactly equal to now already allows ads.
	 */
	private boolean adsAllowed(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PrefKeys.preferenceFileName, Context.MODE_PRIVATE);
		if (prefs.getBoolean("KEY_IS_BUY_REMOVE_AD", false)) {
			return false;
		}
		long expireTime = prefs.getLong("KEY_NO_AD_EXPIRE", -1);
		return expireTime == -1 || System.currentTimeMillis() >= expireTime;
	}
}
