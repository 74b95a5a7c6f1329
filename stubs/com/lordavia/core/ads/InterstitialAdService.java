// Stand-in for the maker's ad library, which no registry serves: not the real service.
package com.lordavia.core.ads;

public interface InterstitialAdService {
    interface Listener {
    }
}
