/*
 * Builds the landing screen's tabs once, in the constructor, from singleton data managers: a
 * dashboard tab and a vehicles tab in every case, a cards tab when permissions and data or a
 * feature flag allow it, and a report tab when permissions and vehicle data allow it. Each step
 * adds one title and one fragment at the next index, so getCount, getPageTitle and getItem read
 * matching positions. tabIndexMap lets callers find a tab's index by name.
 */
package com.ixlevio.landing.landingdashboard;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.faveotrack.R;
import com.ixlevio.common.manager.data.CardDataManager;
import com.ixlevio.common.manager.data.FasTagDataManager;
import com.ixlevio.common.manager.data.PermissionDataManager;
import com.ixlevio.core.config.feature.FeatureFlagManager;
import com.ixlevio.core.vehicle.data.VehicleDataManager;
import com.ixlevio.fuel.CardDetailsModel;
import com.ixlevio.landing.cardfragment.fragment.CardListFragment;
import com.ixlevio.landing.dashboard.fragment.DashboardFragment;
import com.ixlevio.landing.vehiclefragment.fragment.VehicleListFragment;
import com.ixlevio.reports.fragment.ReportFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandingPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Keys run from 0 with no gaps, because an index is only incremented when a tab is really
     * added.
     */
    private HashMap<Integer, Fragment> fragmentMap = new HashMap<>();
    /**
     * Keys are "dashboard", "vehicle", "card" and "report"; a key is absent when its tab was not
     * added.
     */
    HashMap<String, Integer> tabIndexMap = new HashMap<>();
    private List<String> titles = new ArrayList<>();
    private VehicleListFragment vehicleListFragment;
    private ReportFragment reportFragment;

    public LandingPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        int currentPosition = 0;
        titles.add(context.getString(R.string.landing_dash_title));
        fragmentMap.put(currentPosition, DashboardFragment.newInstance());
        tabIndexMap.put("dashboard", currentPosition);
        // Fastag-only accounts get the cards tab before the vehicles tab
        if (isFastagOnly()) {
            // Example with card permission and cards loaded: this branch gives dashboard 0, cards
            // 1, vehicles 2, while the else branch gives vehicles 1, cards 2.
            currentPosition = addVehicleTab(context, addCardTab(context, currentPosition));
        } else {
            currentPosition = addCardTab(context, addVehicleTab(context, currentPosition));
        }
        // Needs vehicle-report permission, a non-empty vehicle list and vehicles enabled;
        // fastag-only requires vehicles disabled, so a fastag-only account never gets this tab.
        if (PermissionDataManager.getInstance().getPermissions() != null
                && PermissionDataManager.getInstance().getPermissions().getVehRep()
                && VehicleDataManager.getInstance().getDataList() != null
                && VehicleDataManager.getInstance().getDataList().size() > 0
                && VehicleDataManager.getInstance().isEnabled()) {
            titles.add(context.getString(R.string.landign_report_title));
            reportFragment = ReportFragment.newInstance(0L);
            // Incremented before the put so the report lands after the last tab, e.g. index 3
            // after dashboard, vehicles and cards.
            currentPosition++;
            fragmentMap.put(currentPosition, reportFragment);
            tabIndexMap.put("report", currentPosition);
        }
    }

    /**
     * Returns the new last index, or tabIndex unchanged when card-read permission is missing, or
     * there are no cards and TAB_FASTAG is off. Both titles map to the same CardListFragment under
     * the "card" key.
     */
    private int addCardTab(Context context, int tabIndex) {
        if (PermissionDataManager.getInstance().getPermissions() != null &&
                PermissionDataManager.getInstance().getPermissions().getCardRead()) {
            List<CardDetailsModel> list = CardDataManager.getInstance().getDataList();
            boolean tabAdded = false;
            if (list != null && CardDataManager.getInstance().getDataList().size() > 0) {
                titles.add(context.getString(R.string.landing_cards_title));
                tabAdded = true;
            } else {
                if (FeatureFlagManager.getInstance().isEnabled("TAB_FASTAG")) {
                    titles.add(context.getString(R.string.fastag_text).toUpperCase());
                    tabAdded = true;
                }
            }

            if (tabAdded) {
                tabIndex++;
                fragmentMap.put(tabIndex, CardListFragment.newInstance());
                tabIndexMap.put("card", tabIndex);
            }
        }

        return tabIndex;
    }

    /**
     * Added without conditions; the fragment is also kept in a field for getVehicleListFragment.
     */
    private int addVehicleTab(Context context, int tabIndex) {
        vehicleListFragment = VehicleListFragment.newInstance();
        titles.add(context.getString(R.string.landing_vehicel_title));
        tabIndex++;
        fragmentMap.put(tabIndex, vehicleListFragment);
        tabIndexMap.put("vehicle", tabIndex);
        return tabIndex;
    }

    /**
     * True only when vehicles are disabled and the FASTag list has at least one entry.
     */
    private boolean isFastagOnly() {
        if (VehicleDataManager.getInstance().isEnabled() == false) {
            return !FasTagDataManager.getInstance().getDataList().isEmpty();
        }
        return false;
    }

    /**
     * Searches by exact fragment class rather than tabIndexMap; returns 0, the dashboard's index,
     * when no CardListFragment is mapped, including after clearFragments.
     */
    int getCardTabPosition() {
        for (Map.Entry<Integer, Fragment> entry : fragmentMap.entrySet()) {
            if (entry.getValue().getClass() == CardListFragment.class) {
                return entry.getKey();
            }
        }
        return 0;
    }

    /**
     * Still returns the constructor's fragment after clearFragments, since this field is not
     * reset.
     */
    VehicleListFragment getVehicleListFragment() {
        return vehicleListFragment;
    }

    /**
     * Only fragmentMap is cleared. titles and tabIndexMap keep their entries, so getCount is
     * unchanged while getItem(...) returns null.
     */
    public void clearFragments() {
        fragmentMap.clear();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentMap.get(position);
    }

    /**
     * Null when the report tab was not added.
     */
    public String getReportUrl() {
        if (reportFragment != null) {
            return reportFragment.getReportUrl();
        }
        return null;
    }

    /**
     * Returns the live map, so changes made by callers alter what getItem(...) returns.
     */
    public HashMap<Integer, Fragment> getFragmentMap() {
        return fragmentMap;
    }
}
