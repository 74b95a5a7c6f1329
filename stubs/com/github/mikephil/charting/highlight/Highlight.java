// Stand-in for the chart library with the members the app calls (no registry serves it): not the real chart.
package com.github.mikephil.charting.highlight;

/** The touched point that a marker is shown for; the entry handed beside it says which. */
public class Highlight {
}
