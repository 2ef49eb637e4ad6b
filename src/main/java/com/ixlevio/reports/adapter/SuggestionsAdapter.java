/*
 * Backs an autocomplete field with vehicle numbers. The adapter starts empty. Each filter pass
 * scans the full source list from vehicles(), keeps the vehicles whose number contains the typed
 * text ignoring case, and replaces the adapter's contents with them. convertResultToString makes a
 * picked suggestion fill the field with its vehicle number.
 */
package com.ixlevio.reports.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.ixlevio.core.vehicle.data.VehicleDataManager;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * Vehicle number suggestions; without a given list it reads the vehicles of VehicleDataManager.
 */
public class SuggestionsAdapter extends ArrayAdapter<Vehicle> {
    private final List<Vehicle> vehicles;

    public SuggestionsAdapter(Context context, List<Vehicle> vehicles) {
        // The adapter's own list starts empty, so rows appear only after the first filtering pass.
        super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
        this.vehicles = vehicles;
    }

    private List<Vehicle> vehicles() {
        // With no list given, the manager is read on every call, so later changes to its data show
        // up in the next filter or lookup.
        return vehicles != null ? vehicles : VehicleDataManager.getInstance().getDataList();
    }

    public boolean containsVehicleNumber(String vehicleNumber) {
        for (Vehicle vehicle : vehicles()) {
            // An exact match ignoring case, so "ab12" matches "AB12".
            if (vehicleNumber.equalsIgnoreCase(vehicle.getVehicleNumber())) return true;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The stock row would show Vehicle.toString(), so its text is replaced with the vehicle
        // number.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getVehicleNumber());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // This runs on the Filter's worker thread and builds a fresh list without touching
                // the adapter. A null constraint becomes "", which every number contains, so all
                // vehicles are suggested. Typing "12" keeps both "AB12CD" and "X120".
                String typed = text == null ? "" : text.toString().toLowerCase();
                List<Vehicle> found = new ArrayList<>();
                for (Vehicle vehicle : vehicles()) {
                    if (vehicle.getVehicleNumber().toLowerCase().contains(typed)) found.add(vehicle);
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // Replaces the shown rows wholesale with the matches, on the UI thread.
                clear();
                addAll((List<Vehicle>) results.values);
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((Vehicle) resultValue).getVehicleNumber();
            }
        };
    }
}
