/*
 * Shows the settings and links screen. Units, sampling frequency, data count and measuring range
 * are chosen in dialogs and written straight to SharedPreferences. The link rows open a store
 * page, a website or the developer listing, and each logs an analytics event. Units, frequency and
 * data count are stored as indexes into string-array resources, which initViews reads back to fill
 * the summary texts. The range dialog sizes its sliders from the stored units index and saves both
 * limits only on OK. Free builds show a shared banner that a broadcast receiver hides when ad
 * removal is signalled, and leaving the screen has about a 30% chance of showing an interstitial.
 */
package com.lordavia.luxmeter.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lordavia.core.service.AdCallbacks;
import com.lordavia.core.service.LogHelper;
import com.lordavia.core.service.analytics.AnalyticsTracker;
import com.lordavia.luxmeter.BaseActivity;
import com.lordavia.luxmeter.MyApplication;
import com.lordavia.luxmeter.R;
import com.lordavia.luxmeter.ads.BannerAdManager;
import com.lordavia.luxmeter.ads.InterstitialAdManager;
import com.lordavia.luxmeter.c.PrefKeys;
import com.lordavia.luxmeter.utils.BroadcastHelper;
import com.lordavia.luxmeter.utils.MarketHelper;
import com.lordavia.luxmeter.utils.ResourceHelper;

public class MoreActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout commentLayout;
    private LinearLayout getProLayout;
    private LinearLayout proTipsLayout;
    private LinearLayout moreAppLayout;
    private LinearLayout frequencyLayout;//频率
    private LinearLayout countLayout;//采样数
    private LinearLayout limitLayout;//量程
    private LinearLayout unitsLayout;//单位
    private LinearLayout adContainer;

    /**
     * Assigned in initViews and shared by every dialog. All settings go in as ints.
     */
    private SharedPreferences prefs;
    private TextView frequencyText;//频率文本
    private TextView dataCountText;//采集数据条数
    private TextView unitsText;//当前单位

    /**
     * Loaded from string-array resources. The stored preference values are indexes into these
     * arrays.
     */
    private String[] frequencyOptions;//频率
    private String[] dataCountOptions;//数据条数
    private String[] unitsOptions;

    /**
     * Working values of the range dialog's two sliders. They are reset from preferences each time
     * the dialog opens and saved only when OK is pressed.
     */
    private int upperLimitTemp;
    private int lowerLimitTemp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_more);

        initActionBar();

        // initViews must run before initListeners, which attaches listeners to the rows that
        // initViews looks up.
        initViews();
        initListeners();
        BroadcastHelper.registerRemoveAdReceiver(hideAdReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsTracker.getInstance().track("更多界面");
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);//添加返回按钮
    }

    private void initViews() {

        // Must be assigned first, because the summary texts below read from it.
        prefs = this.getSharedPreferences(PrefKeys.prefFileName, Context.MODE_PRIVATE);
        commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
        getProLayout = (LinearLayout) findViewById(R.id.ll_getpro);
        proTipsLayout = (LinearLayout) findViewById(R.id.ll_protips);
        moreAppLayout = (LinearLayout) findViewById(R.id.ll_moreapp);
        frequencyLayout = (LinearLayout) findViewById(R.id.ll_frequency);
        countLayout = (LinearLayout) findViewById(R.id.ll_count);
        limitLayout = (LinearLayout) findViewById(R.id.ll_limit);
        unitsLayout = (LinearLayout) findViewById(R.id.ll_units);
        frequencyText = (TextView) findViewById(R.id.tv_frequency);
        dataCountText = (TextView) findViewById(R.id.tv_data_count);
        unitsText = (TextView) findViewById(R.id.tv_units);
        frequencyOptions = getResources().getStringArray(R.array.frequency);
        dataCountOptions = getResources().getStringArray(R.array.data_count);
        unitsOptions = getResources().getStringArray(R.array.units);
        // Each stored index must be within its array's length, or this throws
        // ArrayIndexOutOfBoundsException. The defaults pick the first frequency, the first unit
        // and the second data-count entry.
        frequencyText.setText(frequencyOptions[prefs.getInt(PrefKeys.setFrequencyKey, 0)]);
        dataCountText.setText(dataCountOptions[prefs.getInt(PrefKeys.dataCountKey, 1)]);
        unitsText.setText(unitsOptions[prefs.getInt(PrefKeys.unitsKey, 0)]);

        adContainer = (LinearLayout) findViewById(R.id.more_lvAds);

        // Domestic channel builds drop the recommendation, pro, review and more-apps rows.
        if (MyApplication.isDomesticChannel()) {
            findViewById(R.id.recommend).setVisibility(View.GONE);
            findViewById(R.id.hide_pro).setVisibility(View.GONE);
            findViewById(R.id.ll_comment).setVisibility(View.GONE);
            findViewById(R.id.ll_moreapp).setVisibility(View.GONE);
        }

        if (MyApplication.isGooglePlayPro()) {
            findViewById(R.id.hide_pro).setVisibility(View.GONE);
        } else {
            // Free builds reuse a shared banner from BannerAdManager, passing an empty listener.
            View adView = BannerAdManager.getInstance().getAdView(BannerAdManager.secondaryAdUnit, new AdCallbacks.AdListener() {
            });
            if (adView != null) {
                adContainer.setVisibility(View.VISIBLE);
                // A reused banner may still be attached to the screen that last showed it.
                // Clearing that old parent first avoids the IllegalStateException addView throws
                // for a view that already has a parent. The cast assumes the old parent is a
                // LinearLayout.
                if (adView.getParent() != null) {
                    LogHelper.debug("adView.getParent() != null  :" + adView.getParent() + "; lvAds:" + adContainer);
                    ((LinearLayout) adView.getParent()).removeAllViews();
                }
                adContainer.addView(adView);
            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated, so the bar carries only the up button enabled in initActionBar.
        return true;
    }

    //添加menu菜单项的响应
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Up finishes the screen and then still reaches the superclass call below.
            case android.R.id.home:
                finish();
                break;
            case R.id.action_ad:
                InterstitialAdManager.getInstance().showAd(this);
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initListeners() {
        commentLayout.setOnClickListener(this);
        getProLayout.setOnClickListener(this);
        proTipsLayout.setOnClickListener(this);
        moreAppLayout.setOnClickListener(this);
        frequencyLayout.setOnClickListener(this);
        countLayout.setOnClickListener(this);
        limitLayout.setOnClickListener(this);
        unitsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Settings rows open dialogs. Link rows open the store or the website and log an analytics
        // event.
        switch (v.getId()) {
            case R.id.ll_units:
                showUnitsDialog();
                break;
            case R.id.ll_frequency:
                showFrequencyDialog();
                break;
            case R.id.ll_count:
                showDataCountDialog();
                break;
            case R.id.ll_limit:
                showLimitDialog();
                break;
            case R.id.ll_comment:
                MarketHelper.rateApp(this);
                AnalyticsTracker.getInstance().track("更多-app评论");
                break;
            case R.id.ll_getpro:
                MarketHelper.openProVersion(this);
                AnalyticsTracker.getInstance().track("更多-获取pro版本");
                break;
            case R.id.ll_protips:
                MarketHelper.openWebsite(this);
                AnalyticsTracker.getInstance().track("更多-获取优惠码");
                break;
            case R.id.ll_moreapp:
                MarketHelper.openDeveloperStore(this);
                AnalyticsTracker.getInstance().track("更多-更多应用");
                break;

            default:
                break;
        }
    }

    private void showUnitsDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.set_units)
                .setItems(unitsOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice is saved the moment an item is tapped, and the OK button adds
                        // nothing to that.
                        unitsText.setText(unitsOptions[which]);
                        prefs.edit().putInt(PrefKeys.unitsKey, which).apply();
                    }
                })
                .setPositiveButton(ResourceHelper.getString(R.string.ok), null)
                .show();
    }

    private void showLimitDialog() {
        View dialogView = View.inflate(this, R.layout.dlg_more_seekbar, null);
        final SeekBar upperBar = (SeekBar) dialogView.findViewById(R.id.seek_upper);
        final SeekBar lowerBar = (SeekBar) dialogView.findViewById(R.id.seek_lower);
        final TextView lowerText = (TextView) dialogView.findViewById(R.id.tv_lower);
        final TextView upperText = (TextView) dialogView.findViewById(R.id.tv_upper);

        // Units index 0 uses upper 0..1000 (default 500) and lower 0..200 (default 100). Any other
        // index uses 0..5000 (default 3000) and 0..1000 (default 1000). setMax runs before
        // setProgress, so progress is clamped: an upper of 3000 saved under the other unit opens
        // as 1000 here.
        if (prefs.getInt(PrefKeys.unitsKey, 0) == 0) {
            upperBar.setMax(1000);
            upperBar.setProgress(prefs.getInt(PrefKeys.limitUpperKey, 500));
            lowerBar.setMax(200);
            lowerBar.setProgress(prefs.getInt(PrefKeys.limitLowerKey, 100));
        } else {
            upperBar.setMax(5000);
            upperBar.setProgress(prefs.getInt(PrefKeys.limitUpperKey, 3000));
            lowerBar.setMax(1000);
            lowerBar.setProgress(prefs.getInt(PrefKeys.limitLowerKey, 1000));
        }
        //以当前进度为初值，未拖动时确认不会把量程存成0
        upperLimitTemp = upperBar.getProgress();
        lowerLimitTemp = lowerBar.getProgress();
        upperText.setText(String.valueOf(upperLimitTemp));
        lowerText.setText(String.valueOf(lowerLimitTemp));

        upperBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for programmatic changes. The label always shows the working value.
                upperLimitTemp = progress;
                upperText.setText(String.valueOf(upperLimitTemp));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, the lower bar's range is cut to the new upper value and its progress
                // is clamped to it. For example, dropping upper to 150 with lower at 180 leaves
                // lower at 150. Until the first release, the lower bar keeps the unit-based max
                // set above.
                lowerBar.setMax(upperLimitTemp);
            }
        });

        lowerBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                lowerLimitTemp = progress;
                lowerText.setText(String.valueOf(lowerLimitTemp));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        new AlertDialog.Builder(this).setView(dialogView).setTitle(R.string.set_limit)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Both limits are written from the working values only here, so Cancel
                        // leaves the stored range unchanged.
                        prefs.edit().putInt(PrefKeys.limitUpperKey, upperLimitTemp).apply();
                        prefs.edit().putInt(PrefKeys.limitLowerKey, lowerLimitTemp).apply();

                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();

    }

    private void showDataCountDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.set_data_count)
                .setItems(dataCountOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saved as soon as an item is tapped, so neither OK nor Cancel changes
                        // what was stored.
                        dataCountText.setText(dataCountOptions[which]);
                        prefs.edit().putInt(PrefKeys.dataCountKey, which).apply();
                    }
                })
                .setPositiveButton(ResourceHelper.getString(R.string.ok), null)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void showFrequencyDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.set_frequency)
                .setItems(frequencyOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saved on tap in the same way as the data-count choice.
                        frequencyText.setText(frequencyOptions[which]);
                        prefs.edit().putInt(PrefKeys.setFrequencyKey, which).apply();
                    }
                })
                .setPositiveButton(ResourceHelper.getString(R.string.ok), null)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastHelper.unregisterRemoveAdReceiver(hideAdReceiver);
        // Math.random() returns a value in [0,1), so random falls in [0,10). Values below 3 give
        // about a 30% chance of an interstitial on leaving.
        double random = Math.random() * 10;
        if (random < 3) {
            InterstitialAdManager.getInstance().showAd(this);
        }
    }

    private BroadcastReceiver hideAdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hides the banner as soon as ad removal is broadcast. It is registered in onCreate
            // and unregistered in onDestroy.
            if (intent.getAction().equals(BroadcastHelper.removeAdAction)) {
                adContainer.setVisibility(View.GONE);
            }
        }
    };
}
