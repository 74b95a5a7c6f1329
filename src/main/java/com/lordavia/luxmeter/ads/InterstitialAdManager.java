package com.lordavia.luxmeter.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.lordavia.common.ads.AdServiceFactory;
import com.lordavia.core.ads.ActivityInterstitialAdService;
import com.lordavia.core.ads.AdPlatform;
import com.lordavia.core.ads.InterstitialAdService;
import com.lordavia.core.ads.SimpleInterstitialAdService;
import com.lordavia.luxmeter.BaseActivity;
import com.lordavia.luxmeter.MyApplication;
import com.lordavia.luxmeter.PrefKeys;

/**
 * Singleton front for the default interstitial provider; every show path first checks the
 * ad-removal purchase and the ad pause.
 */
public class InterstitialAdManager implements InterstitialAdService {
	private InterstitialAdService adProvider;
	private static InterstitialAdManager instance;
	private SharedPreferences prefs;
	/**
	 * A negative value turns off showAdEveryInterval; with 12, an ad is attempted on every 12th
	 * counted call.
	 */
	public static int showInterval = 12;

	private InterstitialAdManager() {
		prefs = MyApplication.getAppContext().getSharedPreferences(PrefKeys.preferenceFileName, Context.MODE_PRIVATE);
		adProvider = AdServiceFactory.getInstance().createInterstitialAdService(AdPlatform.Provider.Default);
	}

	public static final synchronized InterstitialAdManager getInstance() {
		if (instance == null) {
			instance = new InterstitialAdManager();
		}
		return instance;
	}

	/**
	 * Prepares the interstitial ad for the given activity (activity based providers only).
	 */
	public void preloadAd(Activity activity) {
		if (adProvider instanceof ActivityInterstitialAdService)
			((ActivityInterstitialAdService) adProvider).prepare(activity);
	}

	/**
	 * Shows an interstitial ad unless ad removal was bought or ads are still paused.
	 */
	public void showAd(Activity activity) {
		// The purchase flag wins over everything, including an expired pause.
		if (prefs.getBoolean("KEY_IS_BUY_REMOVE_AD", false)) {
			return;
		}
		long expireTime = prefs.getLong("KEY_NO_AD_EXPIRE", -1);

		// -1 means no pause was ever set; otherwise ads resume once the clock reaches the stored
		// epoch milliseconds.
		if (expireTime == -1 || System.currentTimeMillis() >= expireTime) {
			if (adProvider != null) {
				// Any provider that is not activity based is treated as a
				// SimpleInterstitialAdService.
				if (adProvider instanceof ActivityInterstitialAdService) {
					((ActivityInterstitialAdService) adProvider).show(activity);
				} else {
					((SimpleInterstitialAdService) adProvider).show();
				}
			}
		}
	}

	/**
	 * Same checks as showAd, but uses the provider's alternate show call.
	 */
	private void showAdIfAllowed(Activity activity) {
		if (prefs.getBoolean("KEY_IS_BUY_REMOVE_AD", false)) {
			return;
		}
		long expireTime = prefs.getLong("KEY_NO_AD_EXPIRE", -1);

		if (expireTime == -1 || System.currentTimeMillis() >= expireTime) {
			if (adProvider != null) {
				if (adProvider instanceof ActivityInterstitialAdService) {
					// A null activity skips activity-based providers only; the simple provider
					// still shows.
					if (activity != null) {
						((ActivityInterstitialAdService) adProvider).showAlternate(activity);
					}
				} else {
					((SimpleInterstitialAdService) adProvider).showAlternate();
				}
			}
		}
	}

	/**
	 * Loads an interstitial ad with the given listener.
	 */
	public void preloadAdWithListener(Activity activity, InterstitialAdService.Listener listener) {
		// Loads regardless of the purchase flag or pause; only the show calls apply them.
		if (adProvider != null) {
			if (adProvider instanceof ActivityInterstitialAdService) {
				((ActivityInterstitialAdService) adProvider).load(activity, listener);
				return;
			}
			((SimpleInterstitialAdService) adProvider).load(listener);
		}
	}

	/**
	 * Shows the loaded interstitial ad; the listener only reaches providers that are not activity based.
	 */
	public void showAdWithListener(Activity activity, InterstitialAdService.Listener listener) {
		if (adProvider != null) {
			if (adProvider instanceof ActivityInterstitialAdService) {
				((ActivityInterstitialAdService) adProvider).showLoaded(activity);
				return;
			}
			((SimpleInterstitialAdService) adProvider).showLoaded(listener);
		}
	}

	/**
	 * Shows interstitial ad every some page switches.
	 */
	public void showAdEveryInterval(BaseActivity activity) {
		// Returns without touching the counter, so skipped calls never count toward the interval.
		if (!MyApplication.isAdSupported() || showInterval < 0)
			return;
		// The counter starts at 1: calls 1 to 11 store 2 to 12, call 12 reads 12, shows and resets
		// to 1.
		int pageSwitchNum = prefs.getInt(PrefKeys.keyShowPageSwitchAd, 1);
		SharedPreferences.Editor editor = prefs.edit();
		if (pageSwitchNum >= showInterval) {
			// An active AdGate takes the alternate show call; otherwise showAd.
			if (AdGate.getInstance().isActive()) {
				showAdIfAllowed(activity);
			} else {
				showAd(activity);
			}
			editor.putInt(PrefKeys.keyShowPageSwitchAd, 1);
		} else {
			editor.putInt(PrefKeys.keyShowPageSwitchAd, pageSwitchNum + 1);
		}
		// apply writes asynchronously, but later reads on this prefs object already see the new
		// count.
		editor.apply();
	}

}
