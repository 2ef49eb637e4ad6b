// Stands in for MPAndroidChart's PieEntry (the library is not served here): only what the app calls.
package com.github.mikephil.charting.data;

public class PieEntry {
  final float value;
  final String label;

  public PieEntry(float value, String label) {
    this.value = value;
    this.label = label;
  }

  public float getValue() {
    return value;
  }
}
