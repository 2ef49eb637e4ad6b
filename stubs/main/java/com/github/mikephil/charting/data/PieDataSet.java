// Stands in for MPAndroidChart's PieDataSet (the library is not served here): only what the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
  final List<PieEntry> entries;
  final String label;
  /**
   * Null until setColors, unlike the library's one default color.
   */
  List<Integer> colors;

  public PieDataSet(List<PieEntry> entries, String label) {
    this.entries = entries;
    this.label = label;
  }

  public void setColors(List<Integer> colors) {
    this.colors = colors;
  }

  public List<PieEntry> getValues() {
    return entries;
  }

  public int getColor(int index) {
    return colors.get(index % colors.size());
  }
}
