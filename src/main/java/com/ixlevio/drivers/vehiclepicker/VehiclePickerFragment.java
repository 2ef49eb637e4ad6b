/*
 * Builds a plain ListView in code, one row per vehicle number, from VehicleDataManager's list as
 * it is when the view is created. A tap finds the vehicle at the same position, posts a
 * VehicleEvent on the default EventBus, and finishes the host activity, not just this fragment.
 */
package com.ixlevio.drivers.vehiclepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixlevio.core.vehicle.data.VehicleDataManager;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.vehicle1.event.model.VehicleEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the vehicle numbers; a tap posts "vehicle_name_finalised_for_crud" with that vehicle's id
 * and closes the screen.
 */
public class VehiclePickerFragment extends Fragment {

    public static VehiclePickerFragment newInstance() {
        return new VehiclePickerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<Vehicle> vehicles = VehicleDataManager.getInstance().getDataList();
        List<String> numbers = new ArrayList<>();
        // numbers is built in the same order as vehicles, so one position indexes both.
        for (Vehicle vehicle : vehicles) numbers.add(vehicle.getVehicleNumber());
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, numbers));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The unique id must be decimal text: "42" is posted as 42L, and
            // VehicleDataManager.getItemFromId(42L) finds it again, while a non-numeric id makes
            // parseLong throw.
            EventBus.getDefault().post(new VehicleEvent("vehicle_name_finalised_for_crud", Long.parseLong(vehicles.get(position).getUniqueId())));
            getActivity().finish();
        });
        return list;
    }
}
