/*
 * Holds one process-wide vehicle list behind an eagerly created singleton. setDataList stores the
 * caller's list object itself, and getDataList hands that same object back, so the picker and the
 * id lookup both read whatever list was set last.
 */
package com.ixlevio.core.vehicle.data;

import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.ArrayList;
import java.util.List;

/** The account's vehicles, as loaded from the backend; the vehicle module is always enabled. */
public class VehicleDataManager {
    private static final VehicleDataManager INSTANCE = new VehicleDataManager();
    private List<Vehicle> dataList = new ArrayList<>();

    public static VehicleDataManager getInstance() {
        return INSTANCE;
    }

    public List<Vehicle> getDataList() {
        return dataList;
    }

    public void setDataList(List<Vehicle> dataList) {
        this.dataList = dataList;
    }

    /** The vehicle whose unique id is id, or null. */
    public Vehicle getItemFromId(Long id) {
        // Scans in list order and returns the first match, comparing the id's decimal text with
        // each unique id. For example, 42L matches "42" but not "042", and a null id becomes the
        // text "null".
        for (Vehicle vehicle : dataList) {
            if (String.valueOf(id).equals(vehicle.getUniqueId())) return vehicle;
        }
        return null;
    }

    public boolean isEnabled() {
        return true;
    }
}
