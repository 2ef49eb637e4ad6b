// Stands in for MPAndroidChart's ViewPortHandler (the library is not served here): only what the app calls.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
  /** A pie chart is never zoomed here, so there is no scale to reset. */
  public void fitScreen() {
  }
}
