/*
 * Screen where a driver is picked by name from a radio-button list and confirmed with one button.
 * newInstance puts the starting driver id and an add-unselect flag into the arguments, and
 * setupController reads them back to build the list controller after the views are bound. The
 * fragment registers on EventBus when its view is created and unregisters when the view is
 * destroyed; while registered it tracks the last "driver_name_selected" id. Pressing the button
 * posts that id as "Select_driver" and closes the hosting activity. The search menu item is
 * restyled here, and expanding or collapsing it switches the action bar background and the list
 * filter.
 */
package com.ixlevio.drivers.driverlist.fragmetn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faveotrack.R;
import com.ixlevio.common.base.BaseFragment;
import com.ixlevio.drivermodule.event.DriverEvent;
import com.ixlevio.drivermodule.list.controller.DriverListController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverNameListFragment extends BaseFragment {

    private DriverListController driverListController;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.one_button)
    Button button;

    /**
     * Null until a "driver_name_selected" event arrives; the button posts whatever this holds at
     * that moment.
     */
    private Long selectedDriverId;

    private boolean addUnselectDriver;

    @Override
    protected void setupComponent() {
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void initSearch(SearchView searchView) {
        // The controller is created only in setupController, so a search set up before that is
        // skipped rather than crashing.
        if (driverListController != null) driverListController.initSearch(searchView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setHasOptionsMenu(true);
        return setupUI(inflater, container, R.layout.fragment_radio_button);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DriverEvent event) {
        if(event.getMessage().equals("driver_name_selected"))
            selectedDriverId = (Long) event.getObject();
        
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    private void setupButtonListener() {
        button.setOnClickListener(view  -> {
            EventBus.getDefault().post(new DriverEvent("Select_driver", selectedDriverId));
            // getActivity is used without a null check, so the fragment must be attached when the
            // button is pressed.
            getActivity().finish();
        });
    }

    @Override
    public void onMenuItemActionCollapse() {
        super.onMenuItemActionCollapse();
        // The cast assumes the host is an AppCompatActivity; the null check covers hosts that have
        // no support action bar.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
            ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(null);
        driverListController.clearFilter();
    }

    @Override
    public void onMenuItemActionExpand() {
        super.onMenuItemActionExpand();
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
            ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_action_bar));
        // An empty query is applied as soon as search opens; collapsing calls clearFilter instead.
        driverListController.filter("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            SearchView searchView = (SearchView) item.getActionView();
            // The settings below make the search view fill the toolbar, show a dark close icon,
            // stay expanded and drop the magnifier icon.
            searchView.setMaxWidth(Integer.MAX_VALUE);
            AppCompatImageView searchCloseButton = searchView.findViewById(R.id.search_close_btn);
            searchCloseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_close_black));
            searchView.setIconifiedByDefault(false);
            ImageView magIcon = searchView.findViewById(R.id.search_mag_icon);
            magIcon.setImageDrawable(null);
        }
        // Returns true for every item, so every menu item counts as handled here, not only search.
        return true;
    }

    @Override
    protected void setupController(View container) {
        super.setupController(container);
        // Views must be bound first because the button listener and the list controller below use
        // them.
        bindViews(container);
        setTitle(getString(R.string.select_driver_name));
        // getArguments must be non-null, so the fragment has to be built with newInstance. This
        // local id goes only to the controller and leaves the field of the same name unchanged.
        long selectedDriverId = getArguments().getLong("driver_id");
        addUnselectDriver = getArguments().getBoolean("add_unselect_driver");
        setupButtonListener();

        driverListController = new DriverListController(selectedDriverId, recyclerView, addUnselectDriver);
    }

    public static DriverNameListFragment newInstance(long driverId, boolean addUnselectDriver) {
        Bundle args = new Bundle();
        // These keys must match the ones setupController reads; a missing key would read back as 0
        // or false.
        args.putLong("driver_id", driverId);
        args.putBoolean("add_unselect_driver", addUnselectDriver);
        DriverNameListFragment fragment = new DriverNameListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
