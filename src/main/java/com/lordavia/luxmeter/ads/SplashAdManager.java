/*
 * Holds one splash ad service created from the factory's default provider and passes show requests
 * to it.
 */
package com.lordavia.luxmeter.ads;

import android.view.ViewGroup;

import com.lordavia.common.ads.AdServiceFactory;
import com.lordavia.core.ads.AdPlatform;
import com.lordavia.core.ads.SplashAdService;

public class SplashAdManager implements SplashAdService {
	private SplashAdService provider;
	private static SplashAdManager instance;

	private SplashAdManager() {
		provider = AdServiceFactory.getInstance().createSplashAdService(AdPlatform.Provider.Default);
	}

	public static final synchronized SplashAdManager getInstance() {
		if (instance == null) {
			instance = new SplashAdManager();
		}
		return instance;
	}

	/**
	 * 显示开屏广告
	 *
	 * @param container 容器
	 * @param listener  事件回调监听
	 */
	@Override
	public void show(ViewGroup container, SplashAdService.Listener listener) {
		// With no provider, a non-null listener gets an immediate onError instead of silence, so
		// the caller learns right away that no splash ad will appear.
		if (provider == null) {
			if (listener != null) {
				listener.onError("no splash ad service");
			}
			return;
		}
		provider.show(container, listener);
	}

}
