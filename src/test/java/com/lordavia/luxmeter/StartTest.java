/*
 * A single Robolectric test builds MainActivity through the full setup lifecycle and then inspects
 * views, the support fragment manager and the action bar of the resulting first screen.
 */
package com.lordavia.luxmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lordavia.luxmeter.activity.MainActivity;
import com.lordavia.luxmeter.e.MeasureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: MainActivity opens with its toolbar, the bottom navigator and the Measure tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void mainActivityOpensOnTheMeasureTab() {
        // The light sensor is registered before the activity is built, so it is already present at
        // the first lifecycle call.
        TestSupport.addLightSensor();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // isShown is true only when the view and all of its ancestors are visible, so this also
        // checks the containers around the toolbar.
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        assertTrue(activity.findViewById(R.id.bottomNavigatorView).isShown());
        Fragment measure = activity.getSupportFragmentManager().findFragmentByTag(MeasureFragment.TAG);
        assertNotNull(measure);
        assertTrue(measure.isVisible());
        assertEquals(View.VISIBLE, measure.getView().findViewById(R.id.view_panel).getVisibility());
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
    }
}
