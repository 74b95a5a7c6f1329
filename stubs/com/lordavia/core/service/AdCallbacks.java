// Stand-in for the maker's ad library, which no registry serves: not the real service.
package com.lordavia.core.service;

import com.lordavia.core.ads.BannerAdService;

public class AdCallbacks {
    public interface AdListener extends BannerAdService.Listener {
    }
}
