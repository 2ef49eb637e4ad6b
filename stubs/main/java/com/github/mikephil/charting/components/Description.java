// Stands in for MPAndroidChart's Description (the library is not served here): only what the app calls.
package com.github.mikephil.charting.components;

public class Description {
  boolean enabled = true;

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
