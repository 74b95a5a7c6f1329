// Stand-in for the maker's ad library, which no registry serves: not the real service.
package com.lordavia.core.ads;

import android.content.Context;

import com.lordavia.core.service.AdContainerView;
import com.lordavia.core.service.AdSettings;

public interface NativeAdService {
    NativeAd load(Context context, Listener listener, String adUnitId);

    AdContainerView loadAd(Context context, AdSettings.AdSize adSize, String adUnitId);

    interface Listener {
    }
}
