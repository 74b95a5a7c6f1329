// Stand-in for the maker's ad library, which no registry serves: not the real service.
package com.lordavia.core.ads;

public interface SimpleInterstitialAdService extends InterstitialAdService {
    void show();

    void showAlternate();

    void load(Listener listener);

    void showLoaded(Listener listener);
}
