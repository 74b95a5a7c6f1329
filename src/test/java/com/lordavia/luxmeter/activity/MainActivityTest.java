/*
 * Drives MainActivity under Robolectric with the manifest's channel, unless a test sets another
 * one before building the activity. Menus are read by inflating into a RoboMenu, and started
 * screens are read from the shadow's queue of started intents. idle(0) runs posted fragment and
 * dialog work before each check.
 */
package com.lordavia.luxmeter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lordavia.luxmeter.R;
import com.lordavia.luxmeter.TestSupport;
import com.lordavia.luxmeter.e.MeasureFragment;
import com.lordavia.luxmeter.e.StatisticsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's menu, tabs, free-build ads and exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The options menu is built by calling onCreateOptionsMenu on a RoboMenu, so each test gets
     * items whose visibility it can query.
     */
    private RoboMenu menuOf(MainActivity activity) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void theMenuOpensSettingsAndPlaysTheVideo() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RoboMenu menu = menuOf(activity);
        assertFalse(menu.findItem(R.id.action_ad).isVisible());
        assertTrue(menu.findItem(R.id.playad).isVisible());

        activity.onOptionsItemSelected(menu.findItem(R.id.action_more));
        // getNextStartedActivity removes the intent it returns, so the next call sees the video
        // intent rather than this one.
        assertEquals(MoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(menu.findItem(R.id.playad));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertTrue(video.getDataString().endsWith("hdsnTs8ASIU"));
    }

    @Test
    public void theVideoItemIsHiddenOffGooglePlay() throws Exception {
        // The channel is read from meta-data on each call, so setting it before the build is
        // enough to change this activity's menu.
        TestSupport.setChannel("oppo");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(menuOf(activity).findItem(R.id.playad).isVisible());
    }

    @Test
    public void theFreeBuildShowsTheBannerTheAdItemAndAnInterstitialEveryFifthSwitch() throws Exception {
        TestSupport.setChannel("google_free");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup strip = (ViewGroup) activity.findViewById(R.id.lvAds);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(1, strip.getChildCount());
        assertTrue(menuOf(activity).findItem(R.id.action_ad).isVisible());

        ViewGroup navigator = (ViewGroup) activity.findViewById(R.id.bottomNavigatorView);
        // n % 2 alternates between the first and second tabs, so four clicks make four switches.
        // By then exactly one interstitial has been shown, and it appears as a toast with the
        // default provider's text.
        for (int n = 0; n < 4; n++) {
            navigator.getChildAt(n % 2).performClick();
        }
        assertEquals("Default interstitial ad", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void thePickedTabIsShownAndSurvivesRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup navigator = (ViewGroup) controller.get().findViewById(R.id.bottomNavigatorView);
        navigator.getChildAt(1).performClick();
        // idle(0) runs the fragment transaction the click posted on the main looper before the
        // fragments are checked.
        TestSupport.idle(0);
        assertStatisticsShown(controller.get());

        // recreate builds a new activity from saved state, so controller.get() is called again
        // instead of reusing the old instance.
        controller.recreate();
        TestSupport.idle(0);
        assertStatisticsShown(controller.get());
    }

    private void assertStatisticsShown(MainActivity activity) {
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(StatisticsFragment.TAG).isVisible());
        // Both fragments stay added and switching only hides one and shows the other, which is why
        // Measure is checked as hidden rather than absent.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(MeasureFragment.TAG).isHidden());
        ViewGroup navigator = (ViewGroup) activity.findViewById(R.id.bottomNavigatorView);
        assertTrue(navigator.getChildAt(1).isSelected());
        assertFalse(navigator.getChildAt(0).isSelected());
    }

    @Test
    public void theBackKeyAsksBeforeExiting() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pressBackAndAnswer(activity, R.id.butCancel);
        assertFalse(activity.isFinishing());
        pressBackAndAnswer(activity, R.id.butOK);
        assertTrue(activity.isFinishing());
    }

    private void pressBackAndAnswer(MainActivity activity, int button) {
        // The exit dialog is a platform DialogFragment, so it is looked up in getFragmentManager
        // rather than the support manager. The lookup happens after idle lets its commit run.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.idle(0);
        DialogFragment exit = (DialogFragment) activity.getFragmentManager().findFragmentByTag("BottomExitDialogFragment");
        assertTrue(exit.getDialog().isShowing());
        exit.getDialog().findViewById(button).performClick();
        TestSupport.idle(0);
        // After dismissal getDialog can be null, so the check accepts either no dialog at all or
        // one that is not showing.
        assertFalse(exit.getDialog() != null && exit.getDialog().isShowing());
    }
}
