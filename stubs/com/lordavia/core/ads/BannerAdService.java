// Stand-in for the maker's ad library, which no registry serves: not the real service.
package com.lordavia.core.ads;

import android.view.View;

import com.lordavia.core.ads.model.AdUnit;

public interface BannerAdService {
    View getAdView(AdUnit adUnit, Listener listener);

    interface Listener {
    }
}
