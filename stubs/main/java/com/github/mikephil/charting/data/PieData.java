// Stands in for MPAndroidChart's PieData (the library is not served here): only what the app calls.
package com.github.mikephil.charting.data;

public class PieData {
  final PieDataSet dataSet;

  public PieData(PieDataSet dataSet) {
    this.dataSet = dataSet;
  }

  public PieDataSet getDataSet() {
    return dataSet;
  }
}
