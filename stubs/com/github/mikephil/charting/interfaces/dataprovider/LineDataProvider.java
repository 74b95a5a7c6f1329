// Stand-in for the chart library with the members the app calls (no registry serves it): not the real chart.
package com.github.mikephil.charting.interfaces.dataprovider;

/** What draws line data; handed to a fill formatter. */
public interface LineDataProvider {
}
