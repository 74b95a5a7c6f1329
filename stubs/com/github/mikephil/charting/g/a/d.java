// Stand-in for the chart library under the short names the app calls (no registry serves it): not the real chart.
package com.github.mikephil.charting.g.a;

/** What draws line data; handed to a fill formatter. */
public interface d {
}
