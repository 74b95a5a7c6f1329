// Stand-in for the chart library under the short names the app calls (no registry serves it): not the real chart.
package com.github.mikephil.charting.f;

/** The touched point that a marker is shown for; the entry handed beside it says which. */
public class c {
}
