/*
 * Opens a new MoreActivity through Robolectric for each check and works through its rows. A tap
 * shows an AlertDialog, read back with ShadowAlertDialog, and a link row starts an intent, read
 * from the shadow's queue. Results are checked both on screen and in the preferences file from
 * TestSupport. Channels are set before a screen is built.
 */
package com.lordavia.luxmeter.activity;

import static com.lordavia.luxmeter.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lordavia.luxmeter.R;
import com.lordavia.luxmeter.TestSupport;
import com.lordavia.luxmeter.c.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings screen: the three lists, the limit dialog, the entries by channel, Up and the store links. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    private MoreActivity open() {
        return Robolectric.buildActivity(MoreActivity.class).setup().get();
    }

    private static AlertDialog tap(MoreActivity activity, int row) {
        activity.findViewById(row).performClick();
        // Only the most recent dialog is returned, so each call must directly follow the tap that
        // showed its dialog.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String text(MoreActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachListSavesThePickedIndexAndShowsIt() {
        MoreActivity activity = open();
        // With nothing stored yet, the count row shows 600.
        assertEquals("600", text(activity, R.id.tv_data_count));
        shadowOf(tap(activity, R.id.ll_units)).clickOnItem(1);
        shadowOf(tap(activity, R.id.ll_frequency)).clickOnItem(1);
        shadowOf(tap(activity, R.id.ll_count)).clickOnItem(2);
        assertEquals("Fc", text(activity, R.id.tv_units));
        assertEquals("500 ms", text(activity, R.id.tv_frequency));
        assertEquals("900", text(activity, R.id.tv_data_count));
        // The lists store the picked index, not the shown text. Index 1 of units shows Fc, index 1
        // of frequency shows 500 ms, and index 2 of count shows 900. The getInt default of 0 means
        // a key left unwritten would fail these checks.
        assertEquals(1, prefs().getInt(PrefKeys.unitsKey, 0));
        assertEquals(1, prefs().getInt(PrefKeys.setFrequencyKey, 0));
        assertEquals(2, prefs().getInt(PrefKeys.dataCountKey, 0));
    }

    private static SeekBar[] openLimits(MoreActivity activity) {
        AlertDialog dialog = tap(activity, R.id.ll_limit);
        return new SeekBar[]{(SeekBar) dialog.findViewById(R.id.seek_upper), (SeekBar) dialog.findViewById(R.id.seek_lower)};
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        TestSupport.idle(0);
    }

    @Test
    public void theLimitDialogStartsAtTheStoredValuesAndOnlyOkSaves() {
        MoreActivity activity = open();
        SeekBar[] bars = openLimits(activity);
        // With units at index 0 and nothing stored, the upper bar spans 0 to 1000 and starts at
        // 500. The lower bar spans 0 to 200 and starts at 100.
        assertEquals(1000, bars[0].getMax());
        assertEquals(500, bars[0].getProgress());
        assertEquals(200, bars[1].getMax());
        assertEquals(100, bars[1].getProgress());
        bars[0].setProgress(700);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(700, prefs().getInt(PrefKeys.limitUpperKey, 0));
        // OK writes both bars, so the untouched lower bar is stored as the 100 it showed.
        assertEquals(100, prefs().getInt(PrefKeys.limitLowerKey, 0));

        // Units are switched directly in the preferences, with no dialog, to check that the next
        // limit dialog reads them when it opens.
        prefs().edit().putInt(PrefKeys.unitsKey, 1).commit();
        bars = openLimits(activity);
        // Under units index 1 the maxima become 5000 and 1000. The stored upper limit of 700 is
        // shown as it is, without conversion.
        assertEquals(5000, bars[0].getMax());
        assertEquals(700, bars[0].getProgress());
        assertEquals(1000, bars[1].getMax());
        bars[0].setProgress(4000);
        bars[1].setProgress(900);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Cancel leaves both stored limits at 700 and 100, even though the bars were moved to 4000
        // and 900.
        assertEquals(700, prefs().getInt(PrefKeys.limitUpperKey, 0));
        assertEquals(100, prefs().getInt(PrefKeys.limitLowerKey, 0));
    }

    @Test
    public void entriesFollowTheChannelAndUpCloses() throws Exception {
        MoreActivity activity = open();
        // Under the manifest's own channel the hide_pro row is hidden and the recommend row is
        // shown. Up, android.R.id.home, finishes the screen.
        assertEquals(View.GONE, activity.findViewById(R.id.hide_pro).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recommend).getVisibility());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());

        // Each channel check opens a fresh screen after the channel is set.
        TestSupport.setChannel("google_free");
        assertEquals(View.VISIBLE, open().findViewById(R.id.hide_pro).getVisibility());

        // The oppo channel hides both the recommend row and the rate row.
        TestSupport.setChannel("oppo");
        activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.recommend).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_comment).getVisibility());
    }

    private static Intent click(MoreActivity activity, int row) {
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void storeLinksOpenTheWebPagesWithoutThePlayStore() {
        MoreActivity activity = open();
        Intent rate = click(activity, R.id.ll_comment);
        // Tapping the rate row also stores the commented flag.
        assertTrue(prefs().getBoolean(PrefKeys.commentedKey, false));
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // With nothing installed to take a market link, each store row opens a web page. The rate
        // row points at this package's own store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.lordavia.luxmeter", rate.getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.lightmeter.pro", click(activity, R.id.ll_getpro).getDataString());
        assertEquals("http://app-site.example/", click(activity, R.id.ll_protips).getDataString());
        assertEquals("https://play.google.com/store/search?q=pub:SamplePublisher", click(activity, R.id.ll_moreapp).getDataString());
    }

    @Test
    public void storeLinksGoThroughThePlayStoreWhenItCanTakeThem() {
        MoreActivity activity = open();
        ResolveInfo playStore = new ResolveInfo();
        playStore.activityInfo = new ActivityInfo();
        playStore.activityInfo.packageName = "com.android.vending";
        // Only this exact developer-search intent is made resolvable, and it resolves to the Play
        // Store package.
        Uri page = Uri.parse("market://search?q=pub:SamplePublisher");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), playStore);

        Intent developer = click(activity, R.id.ll_moreapp);
        assertEquals(page, developer.getData());
        assertEquals("com.android.vending", developer.getPackage());
        // The get-pro intent has no resolve info, so it still falls back to the web page and
        // carries no target package.
        assertNull(click(activity, R.id.ll_getpro).getPackage());
    }
}
