// Stand-in for the chart library with the members the app calls (no registry serves it): not the real chart.
package com.github.mikephil.charting.interfaces.datasets;

/** A line data set, as a fill formatter sees it. */
public interface ILineDataSet {
}
