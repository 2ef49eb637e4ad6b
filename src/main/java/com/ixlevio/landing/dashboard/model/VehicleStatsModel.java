/*
 * An immutable value for one vehicle status: its label, its status value, its vehicle count and
 * its color, all set once in the constructor.
 */
package com.ixlevio.landing.dashboard.model;

/** One legend row and pie slice: the vehicles with one status. */
public class VehicleStatsModel {
  private final String name;
  private final String type;
  private final int count;
  private final int color;

  public VehicleStatsModel(String name, String type, int count, int color) {
    this.name = name;
    this.type = type;
    this.count = count;
    this.color = color;
  }

  /** Display name of the status. */
  public String getName() {
    return name;
  }

  /** The status value as the vehicles carry it. */
  public String getType() {
    return type;
  }

  public int getCount() {
    return count;
  }

  public int getColor() {
    return color;
  }

  public CharSequence getStatus() {
    // The label followed by the count in parentheses; name "Idle" with count 4 gives "Idle (4)".
    return name + " (" + count + ")";
  }
}
