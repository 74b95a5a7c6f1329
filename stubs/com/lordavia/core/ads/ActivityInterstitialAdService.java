// Stand-in for the maker's ad library, which no registry serves: not the real service.
package com.lordavia.core.ads;

import android.app.Activity;

public interface ActivityInterstitialAdService extends InterstitialAdService {
    void prepare(Activity activity);

    void show(Activity activity);

    void showAlternate(Activity activity);

    void load(Activity activity, Listener listener);

    void showLoaded(Activity activity);
}
