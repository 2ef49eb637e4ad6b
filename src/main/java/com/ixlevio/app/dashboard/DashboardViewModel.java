/*
 * Counts vehicles per status from VehicleDataManager's list when the model is built and on each
 * refreshVehicleStats, then turns those counts into display rows and a pie chart. getVehicleStats
 * gives one row per status seen. The four known statuses get localized names and colors, and any
 * other status keeps its raw key and the status_other color. getPieData is built from those same
 * rows, so the slices and the legend agree. Every read uses the last snapshot, so callers must
 * refresh to see changes in the list.
 */
package com.ixlevio.app.dashboard;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import com.faveotrack.R;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.ixlevio.core.vehicle.data.VehicleDataManager;
import com.ixlevio.landing.dashboard.model.VehicleStatsModel;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Vehicle counts by status, taken from VehicleDataManager's list at the last refresh. */
public class DashboardViewModel extends ViewModel {
  /**
   * The three arrays run in parallel: index i of STATUSES picks NAMES[i] and COLORS[i], so they
   * must keep the same order and length.
   */
  private static final List<String> STATUSES = Arrays.asList("running", "idle", "stopped", "inactive");
  private static final int[] NAMES = { R.string.status_running, R.string.status_idle, R.string.status_stopped, R.string.status_inactive };
  private static final int[] COLORS = { R.color.status_running, R.color.status_idle, R.color.status_stopped, R.color.status_inactive };
  /**
   * LinkedHashMap keeps statuses in the order they first appear in the vehicle list, and that is
   * the order of the rows and the pie slices.
   */
  private final Map<String, Integer> counts = new LinkedHashMap<>();
  private int vehicleCount;

  public DashboardViewModel() {
    refreshVehicleStats();
  }

  public void refreshVehicleStats() {
    counts.clear();
    List<Vehicle> vehicles = VehicleDataManager.getInstance().getDataList();
    vehicleCount = vehicles.size();
    for (int i = 0; i < vehicleCount; i++) {
      // Example: statuses running, idle, running give running=2 and idle=1, with vehicleCount 3.
      counts.merge(String.valueOf(vehicles.get(i).getStatus()), 1, Integer::sum);
    }
  }

  public int getVehicleCount() {
    return vehicleCount;
  }

  public List<VehicleStatsModel> getVehicleStats(Resources res) {
    List<VehicleStatsModel> stats = new ArrayList<>();
    for (Map.Entry<String, Integer> e : counts.entrySet()) {
      int statusIndex = STATUSES.indexOf(e.getKey());
      // Example: key idle is index 1, so it gets status_idle's text and color. A key such as
      // towing gives index -1 and is shown as itself in status_other.
      String name = statusIndex < 0 ? e.getKey() : res.getString(NAMES[statusIndex]);
      stats.add(new VehicleStatsModel(name, e.getKey(), e.getValue(), res.getColor(statusIndex < 0 ? R.color.status_other : COLORS[statusIndex])));
    }
    return stats;
  }

  public CharSequence getCenterText(Resources res) {
    return res.getString(R.string.dash_vehicle_count, vehicleCount);
  }

  public PieData getPieData(Resources res) {
    List<PieEntry> entries = new ArrayList<>();
    List<Integer> colors = new ArrayList<>();
    for (VehicleStatsModel stat : getVehicleStats(res)) {
      entries.add(new PieEntry(stat.getCount(), stat.getName()));
      colors.add(stat.getColor());
    }
    // The empty label leaves the data set unnamed; each slice's name comes from its entry's label.
    PieDataSet dataSet = new PieDataSet(entries, "");
    dataSet.setColors(colors);
    return new PieData(dataSet);
  }
}
