/*
 * Hosts the app's two-tab main screen. Fragments are swapped through a FragmentSwitcher that the
 * bottom navigator drives, and the screen manages a banner ad plus periodic interstitials.
 * onCreate builds the switcher first, then initViews selects the current tab, then initBannerAd
 * fills the ad container, and each step relies on the one before it. Banner visibility depends on
 * channel checks and two preferences, a bought-removal flag and a removal-expiry timestamp, and it
 * is checked again on every resume. A broadcast receiver hides the banner as soon as ad removal is
 * signalled, and onDestroy unregisters it.
 */
package com.lordavia.luxmeter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.lordavia.core.service.AdContainerView;
import com.lordavia.core.service.AdSettings;
import com.lordavia.core.service.analytics.AnalyticsTracker;
import com.lordavia.core.service.video.VideoPlayer;
import com.lordavia.luxmeter.BaseActivity;
import com.lordavia.luxmeter.BottomExitDialog;
import com.lordavia.luxmeter.MyApplication;
import com.lordavia.luxmeter.R;
import com.lordavia.luxmeter.adapter.TabAdapter;
import com.lordavia.luxmeter.ads.InterstitialAdManager;
import com.lordavia.luxmeter.ads.NativeAdLoader;
import com.lordavia.luxmeter.e.FragmentSwitcher;
import com.lordavia.luxmeter.utils.BroadcastHelper;
import com.lordavia.luxmeter.view.BottomNavigatorView;

public class MainActivity extends BaseActivity implements BottomNavigatorView.OnItemClickListener {


    private FragmentSwitcher pagerManager;
    private BottomNavigatorView bottomNavigator;
    private LinearLayout adContainer;

    private AdContainerView adView;
    /**
     * Reset to 0 each time an interstitial is shown.
     */
    private int adCounter = 0;//页面切换计数
    private boolean adHidden = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The switcher places TabAdapter's fragments into the R.id.content container. It must
        // exist before initViews, which reads its current position.
        pagerManager = new FragmentSwitcher(getSupportFragmentManager(), new TabAdapter(), R.id.content);
        pagerManager.setDefaultPosition(0);
        // Receives the bundle that onSaveInstanceState filled, with the tab index stored under
        // extra_current_position. On a fresh start savedInstanceState is null.
        pagerManager.restoreState(savedInstanceState);

        // initViews assigns adContainer and initBannerAd then uses it, so these two calls must
        // stay in this order.
        initViews();
        initBannerAd();
        // Paired with the unregister call in onDestroy.
        BroadcastHelper.registerRemoveAdReceiver(hideAdReceiver);
    }

    private void initBannerAd() {
        AdSettings.AdSize adSize = AdSettings.AdSize.BANNER;
        // Domestic channel builds size the banner from dimension resources rather than keeping the
        // BANNER size as is.
        if (MyApplication.isDomesticChannel()) {
            adSize.setWidth(getResources().getDimensionPixelSize(R.dimen.ad_view_width));
            adSize.setHeight(getResources().getDimensionPixelSize(R.dimen.ad_view_height));
        }
        adView = NativeAdLoader.getInstance().loadAd(this, adSize, "");

        // -1 means no timed ad removal. Any other value is an epoch-millisecond deadline, and ads
        // stay hidden until it passes.
        long removeAdExpire = getPrefs().getLong("KEY_NO_AD_EXPIRE", -1L);
        // The banner is hidden for pro or Oppo builds, a bought removal, or an unexpired timed
        // removal. Example: an expiry 1,000 ms after now hides it, while an expiry already past,
        // or -1, falls through to showing it.
        if (MyApplication.isGooglePlayPro() || MyApplication.isOppo()) {
            adContainer.setVisibility(View.GONE);
        } else if (getPrefs().getBoolean("KEY_IS_BUY_REMOVE_AD", false) || (removeAdExpire != -1L && System.currentTimeMillis() < removeAdExpire)) {
            adContainer.setVisibility(View.GONE);
        } else {
            // If the loader returned no view, the container keeps whatever visibility the layout
            // gave it.
            if (adView != null) {
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(adView);
                adView.loadAd();
            }
        }
    }

    private void initViews() {

        bottomNavigator = (BottomNavigatorView) findViewById(R.id.bottomNavigatorView);
        if (bottomNavigator != null) {
            bottomNavigator.setOnBottomNavigatorViewItemClickListener(this);
        }
        // The initial selection also goes through switchTab, so it counts toward the interstitial
        // counter.
        switchTab(pagerManager.getCurrentPosition());

        adContainer = (LinearLayout) findViewById(R.id.lvAds);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press opens the exit dialog, so holding Back does not stack
        // dialogs. Returning true stops the activity from finishing on Back by itself.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        new BottomExitDialog().show(getFragmentManager(), "BottomExitDialogFragment");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the selected tab index in the bundle that onCreate later passes to restoreState.
        outState.putInt("extra_current_position", pagerManager.getCurrentPosition());
    }

    @Override
    public void onItemClick(int index, View view) {
        switchTab(index);
    }

    /**
     * Keeps the fragment container and the bottom bar on the same index, then counts the switch
     * toward an interstitial.
     */
    private void switchTab(int index) {
        pagerManager.selectTab(index);
        bottomNavigator.selectTab(index);
        showInterstitialIfNeeded();
    }

    private void showInterstitialIfNeeded() {
        if (!MyApplication.isGooglePlayPro()) {//only in the free version
            // Trace: over four calls the counter goes 0, 1, 2, 3 to 4. The fifth call sees 4 > 3,
            // resets to 0 and shows the ad, and the cycle repeats.
            if (adCounter > 3) {//show an interstitial on every fifth switch
                adCounter = 0;
                InterstitialAdManager.getInstance().showAd(this);
            } else {
                adCounter++;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on each resume, so a removal bought, or a timed removal that expired,
        // while another screen was in front takes effect here.
        long removeAdExpire = getPrefs().getLong("KEY_NO_AD_EXPIRE", -1L);

        //根据是否购买了广告屏蔽或调整来显示或移除广告
        if (adView != null && (removeAdExpire == -1L || System.currentTimeMillis() >= removeAdExpire)
                && !getPrefs().getBoolean("KEY_IS_BUY_REMOVE_AD", false)) {
            adContainer.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
        }
        // adView is null when the loader returned nothing, so the ad's pause and resume calls are
        // guarded.
        if (adView != null) adView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner, then unregisters the receiver registered in onCreate.
        if (adView != null) adView.destroy();
        BroadcastHelper.unregisterRemoveAdReceiver(hideAdReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();

        AnalyticsTracker.getInstance().track("主界面-实时测量");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem item = menu.findItem(R.id.action_ad);
        // The remove-ad item is hidden for the pro build, when removal was already bought, or on
        // the domestic channel.
        if (MyApplication.isGooglePlayPro()
                || getPrefs().getBoolean("KEY_IS_BUY_REMOVE_AD", false)
                || MyApplication.isDomesticChannel()) {
            item.setVisible(false);
        }
        MenuItem playItem = menu.findItem(R.id.playad);

        // The video item appears only on the two Google Play builds.
        if (MyApplication.isGooglePlayPro() || MyApplication.isGoogleFree()) {
            playItem.setVisible(true);
        } else {
            playItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The More and ad items are handled here and return true. Every other item, including
        // playad after it starts the video, goes to the superclass.
        if (id == R.id.action_more) {
            startActivity(new Intent(this, MoreActivity.class));
        } else if (id == R.id.action_ad) {
            InterstitialAdManager.getInstance().showAd(this);
        } else {
            if (id == R.id.playad) {
                VideoPlayer.play(this, "hdsnTs8ASIU");
            }
            return super.onOptionsItemSelected(item);
        }

        return true;
    }


    /**
     * Created along with the activity, so it exists before onCreate registers it. It hides the
     * banner immediately when the remove-ad broadcast arrives instead of waiting for onResume.
     */
    private BroadcastReceiver hideAdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BroadcastHelper.removeAdAction)) {
                adContainer.setVisibility(View.GONE);
            }
        }
    };

}
