/*
 * Exercises the ad managers through their singletons and static fields, which outlive a single
 * test. setUp discards the interstitial manager, and tearDown clears the gate flag and the
 * tertiary unit, so no test inherits them. The purchase flag and the pause expiry are written
 * directly into the preferences file. The pause is measured on Robolectric's clock, which idle()
 * advances, so expiry can be tested without real waiting. Ads that show are read back as view text
 * or toast text.
 */
package com.lordavia.luxmeter.ads;

import static com.lordavia.luxmeter.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordavia.common.ads.StandInAdService;
import com.lordavia.core.ads.SplashAdService;
import com.lordavia.core.ads.model.AdUnit;
import com.lordavia.core.service.AdSettings;
import com.lordavia.luxmeter.PrefKeys;
import com.lordavia.luxmeter.R;
import com.lordavia.luxmeter.TestSupport;
import com.lordavia.luxmeter.activity.MainActivity;
import com.lordavia.luxmeter.activity.MoreActivity;
import com.lordavia.luxmeter.utils.BroadcastHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

/** The ads classes over the stand-in providers (purchase flag, pause, routing, interval), the strips and the broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingleton(InterstitialAdManager.class);
    }

    @After
    public void tearDown() {
        StandInAdService.gateActive = false;
        BannerAdManager.tertiaryAdUnit = null;
    }

    private static void buyAdRemoval() {
        // The flag is written under its literal key, the name these tests expect the ad code to
        // read.
        prefs().edit().putBoolean("KEY_IS_BUY_REMOVE_AD", true).commit();
    }

    /** Pauses ads for a minute of the app's clock (Robolectric's, which idle() moves on). */
    private static void pauseAdsForAMinute() {
        // The expiry is 60000 ms ahead. After idle(60_000) the clock equals the expiry and the
        // tests expect ads back, so a pause holds only while the clock is before it.
        prefs().edit().putLong("KEY_NO_AD_EXPIRE", ShadowSystem.currentTimeMillis() + 60_000).commit();
    }

    private static String bannerText(AdUnit unit) {
        // A null view gives a null text, which the tests read as no banner.
        TextView view = (TextView) BannerAdManager.getInstance().getAdView(unit, null);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void bannersGoToTheProviderOfTheirUnitType() {
        // A null unit yields no view. For a real unit the text names the provider and the unit
        // type, which shows which provider answered.
        assertNull(bannerText(null));
        assertEquals("Default ad TYPE_DEFAULT", bannerText(new AdUnit(AdUnit.Type.TYPE_DEFAULT)));
        assertEquals("Facebook ad TYPE_FACEBOOK_ALL", bannerText(new AdUnit(AdUnit.Type.TYPE_FACEBOOK_ALL)));
        assertEquals("Facebook ad TYPE_FACEBOOK_SMALL", bannerText(new AdUnit(AdUnit.Type.TYPE_FACEBOOK_SMALL)));
    }

    @Test
    public void aPauseHidesBannersButTheTertiaryUnitUntilItExpires() {
        AdUnit unit = new AdUnit(AdUnit.Type.TYPE_DEFAULT);
        BannerAdManager.tertiaryAdUnit = new AdUnit(AdUnit.Type.TYPE_DEFAULT);
        pauseAdsForAMinute();
        // During the pause an ordinary unit gets no banner, while the unit set as tertiaryAdUnit
        // still gets one.
        assertNull(bannerText(unit));
        assertNotNull(bannerText(BannerAdManager.tertiaryAdUnit));
        TestSupport.idle(60_000);
        assertNotNull(bannerText(unit));
    }

    @Test
    public void thePurchaseHidesEveryBannerAndNativeAd() {
        BannerAdManager.tertiaryAdUnit = new AdUnit(AdUnit.Type.TYPE_DEFAULT);
        // Before the purchase both native calls return a view under the manifest's channel.
        // Afterwards both return null, and so does the tertiary banner that the pause leaves
        // alone.
        assertNotNull(NativeAdLoader.getInstance().load(app, null, ""));
        assertNotNull(NativeAdLoader.getInstance().loadAd(app, AdSettings.AdSize.BANNER, ""));
        buyAdRemoval();
        assertNull(bannerText(BannerAdManager.tertiaryAdUnit));
        assertNull(NativeAdLoader.getInstance().load(app, null, ""));
        assertNull(NativeAdLoader.getInstance().loadAd(app, AdSettings.AdSize.BANNER, ""));
    }

    @Test
    public void nativeAdsWaitForThePauseToExpire() {
        pauseAdsForAMinute();
        assertNull(NativeAdLoader.getInstance().load(app, null, ""));
        assertNull(NativeAdLoader.getInstance().loadAd(app, AdSettings.AdSize.BANNER, ""));
        TestSupport.idle(60_000);
        assertNotNull(NativeAdLoader.getInstance().loadAd(app, AdSettings.AdSize.BANNER, ""));
    }

    @Test
    public void interstitialsShowUnlessBoughtOffOrPaused() {
        Activity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // The interstitial shows as a toast carrying the default provider's text.
        InterstitialAdManager.getInstance().showAd(activity);
        assertEquals("Default interstitial ad", ShadowToast.getTextOfLatestToast());

        // The second call falls inside the pause. The third comes after the pause has ended but
        // with the purchase set. Either way the toast count stays at 1.
        pauseAdsForAMinute();
        InterstitialAdManager.getInstance().showAd(activity);
        buyAdRemoval();
        TestSupport.idle(60_000);
        InterstitialAdManager.getInstance().showAd(activity);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void everyTwelfthCountedCallShowsAnAdThroughTheGate() throws Exception {
        TestSupport.setChannel("google_free");
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // Eleven calls, with n from 1 to 11, show nothing and leave the stored counter at 12. The
        // next call shows the ad and stores 1, so an ad is shown once every twelve calls.
        for (int n = 1; n < 12; n++) {
            InterstitialAdManager.getInstance().showAdEveryInterval(activity);
        }
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(12, prefs().getInt(PrefKeys.keyShowPageSwitchAd, 0));
        InterstitialAdManager.getInstance().showAdEveryInterval(activity);
        assertEquals("Default interstitial ad", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs().getInt(PrefKeys.keyShowPageSwitchAd, 0));

        // With the gate flag set, AdGate reports itself active, and the interstitial then comes
        // from the alternate path.
        StandInAdService.gateActive = true;
        assertTrue(AdGate.getInstance().isActive());
        // The counter is put back to 12 and the manager is rebuilt, so the next call is again one
        // that shows.
        prefs().edit().putInt(PrefKeys.keyShowPageSwitchAd, 12).commit();
        TestSupport.resetSingleton(InterstitialAdManager.class);
        InterstitialAdManager.getInstance().showAdEveryInterval(activity);
        assertEquals("Default alternate interstitial ad", ShadowToast.getTextOfLatestToast());

        // The pro build carries no ads and leaves the counter alone.
        TestSupport.setChannel("google_pro");
        InterstitialAdManager.getInstance().showAdEveryInterval(activity);
        assertEquals(1, prefs().getInt(PrefKeys.keyShowPageSwitchAd, 0));
    }

    @Test
    public void theSplashWithoutAProviderReportsAnError() {
        final String[] error = new String[1];
        // The error is checked with no idle in between, so the listener hears it during show
        // itself. The gate stays inactive.
        SplashAdManager.getInstance().show(new FrameLayout(app), new SplashAdService.Listener() {
            @Override
            public void onError(String message) {
                error[0] = message;
            }
        });
        assertEquals("no splash ad service", error[0]);
        assertFalse(AdGate.getInstance().isActive());
    }

    @Test
    public void mainActivitysStripFollowsTheFlagThePauseAndTheRemovalBroadcast() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View strip = controller.get().findViewById(R.id.lvAds);
        assertEquals(View.VISIBLE, strip.getVisibility());
        buyAdRemoval();
        // The tests expect the flag and the pause to take effect on the strip after a pause and
        // resume.
        controller.pause().resume();
        assertEquals(View.GONE, strip.getVisibility());
        // Removing the flag alone does not bring the strip back while the pause runs. It returns
        // only on the first resume at or after the expiry.
        prefs().edit().remove("KEY_IS_BUY_REMOVE_AD").commit();
        pauseAdsForAMinute();
        controller.pause().resume();
        assertEquals(View.GONE, strip.getVisibility());
        TestSupport.idle(60_000);
        controller.pause().resume();
        assertEquals(View.VISIBLE, strip.getVisibility());

        ActivityController<MoreActivity> more = Robolectric.buildActivity(MoreActivity.class).setup();
        View moreStrip = more.get().findViewById(R.id.more_lvAds);
        // The More screen's strip is made visible by hand so the broadcast has something to hide.
        moreStrip.setVisibility(View.VISIBLE);
        BroadcastHelper.sendBroadcast(new Intent(BroadcastHelper.removeAdAction));
        // idle(0) lets the broadcast reach the receivers of both live screens through the main
        // looper.
        TestSupport.idle(0);
        assertEquals(View.GONE, strip.getVisibility());
        assertEquals(View.GONE, moreStrip.getVisibility());

        // Once destroyed, neither screen hears the broadcast.
        controller.pause().stop().destroy();
        more.pause().stop().destroy();
        // The old view references are kept and made visible again, so a receiver still registered
        // after destroy would show up as a GONE strip.
        strip.setVisibility(View.VISIBLE);
        moreStrip.setVisibility(View.VISIBLE);
        BroadcastHelper.sendBroadcast(new Intent(BroadcastHelper.removeAdAction));
        TestSupport.idle(0);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.VISIBLE, moreStrip.getVisibility());
    }

    @Test
    public void theCommentedBroadcastReachesItsReceiver() {
        // A one-element array lets the anonymous receiver record the call, since captured locals
        // must be effectively final.
        final boolean[] heard = new boolean[1];
        BroadcastHelper.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0] = true;
            }
        }, new IntentFilter(BroadcastHelper.commentedAction));
        BroadcastHelper.sendCommentedBroadcast();
        // Delivery goes through the main looper, so idle(0) must run before the check.
        TestSupport.idle(0);
        assertTrue(heard[0]);
    }
}
