/*
 * Keeps two lists: drivers holds every row known so far, and shown holds the rows whose name
 * contains the current query. The constructor builds the adapter over shown, fills it at once and
 * starts the driver request. On success, the rows are appended on the main thread and the saved
 * query is applied again, so a search typed while loading still holds. initSearch sends every
 * keystroke and every submit through filter.
 */
package com.ixlevio.drivermodule.list.controller;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.faveotrack.R;
import com.ixlevio.drivers.driverlist.adapter.DriverNameListAdapter;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.network.api.ApiClient;
import com.ixlevio.network.api.BaseCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the drivers into the single-choice list and filters it by name. The optional first row
 * (id 0) stands for "no driver".
 */
public class DriverListController {

    private final List<DriverModel> drivers = new ArrayList<>();
    private final List<DriverModel> shown = new ArrayList<>();
    private final DriverNameListAdapter adapter;
    private String query = "";

    public DriverListController(long selectedDriverId, RecyclerView recyclerView, boolean addUnselectDriver) {
        if (addUnselectDriver)
            drivers.add(new DriverModel("0", recyclerView.getContext().getString(R.string.unselect_driver)));
        adapter = new DriverNameListAdapter(selectedDriverId, shown);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        ApiClient.getApiService().getDrivers().enqueue(new BaseCallback<List<DriverModel>>() {
            @Override
            public void handleSuccess(Call<List<DriverModel>> call, Response<List<DriverModel>> response) {
                // Posting to the main looper keeps the list changes and notifyDataSetChanged on
                // the main thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    drivers.addAll(response.body());
                    filter(query);
                });
            }

            // A failed request leaves only the optional unselect row in the list.
            @Override
            public void handleFailure(Call<List<DriverModel>> call, Throwable t) {
            }
        });
        // Filters before any response arrives, so the unselect row shows immediately.
        filter(query);
    }

    public void initSearch(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                filter(text);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                filter(text);
                return true;
            }
        });
    }

    public void filter(String text) {
        // Matching is a case-insensitive substring test. Query "ab" keeps "ABC" and "Cab". An
        // empty query keeps every driver, and a driver whose name is null is never shown.
        query = text.toLowerCase();
        shown.clear();
        for (DriverModel driver : drivers)
            if (driver.getName() != null && driver.getName().toLowerCase().contains(query)) shown.add(driver);
        adapter.notifyDataSetChanged();
    }

    public void clearFilter() {
        filter("");
    }
}
