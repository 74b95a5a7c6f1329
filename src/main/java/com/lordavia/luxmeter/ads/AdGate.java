/*
 * Lazily builds one process-wide AdGateService from the factory's default provider and forwards
 * isActive to it.
 */
package com.lordavia.luxmeter.ads;

import com.lordavia.common.ads.AdServiceFactory;
import com.lordavia.core.ads.AdGateService;
import com.lordavia.core.ads.AdPlatform;

public class AdGate implements AdGateService {
	private AdGateService delegate;
	private static AdGate instance;

	private AdGate() {
		delegate = AdServiceFactory.getInstance().createAdGateService(AdPlatform.Provider.Default);
	}

	/**
	 * Synchronized so that first calls racing from several threads still create one instance and
	 * one delegate.
	 */
	public static final synchronized AdGate getInstance() {
		if (instance == null) {
			instance = new AdGate();
		}
		return instance;
	}

	/**
	 * Reports the delegate's answer; false without a delegate.
	 */
	@Override
	public boolean isActive() {
		if (delegate != null)
			return delegate.isActive();
		return false;
	}
}
