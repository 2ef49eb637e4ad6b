/*
 * Holds no logic; callers read and write the three public fields directly.
 */
package com.ixlevio.landing.dashboard.model.performance;

/** The performance card: its title and the type and timeframe its vehicle rows are fetched with. */
public class DashboardDynamicCardsModel {
  public String title;
  public int type;
  public String timeframe;
}
