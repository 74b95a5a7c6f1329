// Stand-in for the maker's ad library, which no registry serves: not the real service.
package com.lordavia.core.ads;

import android.view.ViewGroup;

public interface SplashAdService {
    void show(ViewGroup container, Listener listener);

    interface Listener {
        void onError(String message);
    }
}
