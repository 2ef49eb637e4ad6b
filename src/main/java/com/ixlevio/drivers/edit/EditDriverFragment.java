/*
 * Hosts the add/edit driver form, in add mode when no driver is passed and in edit mode otherwise.
 * onCreateView registers the fragment on EventBus and runs injection before the layout is set up,
 * and setupController then creates the form controller on that view. The fragment turns bus
 * messages into actions: success messages close the activity, failure messages show the text they
 * carry, and vehicle-selection requests start the picker through the injected navigator. onStart
 * and onStop bracket the visible time, which onStop reports to analytics. onDestroy unregisters
 * both the fragment and its controller from the bus.
 */
package com.ixlevio.drivers.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import com.faveotrack.R;
import com.ixlevio.common.base.BaseFragment;
import com.ixlevio.drivermodule.event.DriverEvent;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.core.analytics.AnalyticsEvents;
import com.ixlevio.core.analytics.AnalyticsLogger;
import com.ixlevio.core.analytics.AnalyticsSender;
import com.ixlevio.core.analytics.OtpTimingEvent;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.navigation.ActivityNavigator;
import com.ixlevio.core.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditDriverFragment extends BaseFragment {

    private DriverModel driverModel;
    private EditDriverController editDriverController;

    /**
     * Set in onStart and subtracted in onStop; starting at 10000 ms and stopping at 13500 ms
     * reports 3500 ms.
     */
    private long startTimeMillis = 0;

    ActivityNavigator vehicleSelector;

    public static EditDriverFragment newInstance(DriverModel model) {
        EditDriverFragment editDriverFragment = new EditDriverFragment();
        Bundle args = new Bundle();
        args.putParcelable("driver_model", model);
        editDriverFragment.setArguments(args);
        return editDriverFragment;
    }

    @Override
    protected void setupComponent() {
    }

    // Sends the time spent on this screen and records it as the last visited screen.
    private void reportScreenView() {
        String analyticsScreenname = "";
        String analyticsTagName = "";
        // Whether a driver was passed picks both the analytics screen name and the tag saved as
        // the last screen.
        if (driverModel != null) {
            analyticsScreenname = AnalyticsEvents.INSTANCE.getEditDriver();
            analyticsTagName = "Edit Driver";
        } else {
            analyticsScreenname = AnalyticsEvents.INSTANCE.getAddDriver();
            analyticsTagName = "Add Driver";
        }
        // Read before setLastScreen below, so the event carries the screen shown before this one.
        String analyticsScreenClass = AnalyticsLogger.INSTANCE.getLastScreen();
        OtpTimingEvent otpTimingEvent = new OtpTimingEvent();
        otpTimingEvent.put(AnalyticsEvents.INSTANCE.timeSpentKey(), System.currentTimeMillis() - startTimeMillis);
        AnalyticsSender.INSTANCE.send(analyticsScreenname, analyticsScreenClass, otpTimingEvent);
        AnalyticsLogger.INSTANCE.setLastScreen(analyticsTagName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DriverEvent event) {
        switch (event.getMessage()) {
            case "update_driver_success":
            case "create_driver_success":
            case "change_vehicle_success":
                // The activity may already be gone when a late event arrives, hence the null
                // check.
                if(getActivity()!=null)getActivity().finish();
                break;
            case "create_driver_failure":
            case "update_driver_failure":
            case "change_vehicle_failure":
                // Failure payloads are expected to be the message text as a String.
                ToastUtils.showToast((String) event.getObject());
                break;
            case "select_vehicle_not_for_first_time":
                // The payload is the current vehicle id, which can be null.
                vehicleSelector.startVehicleSelection(getActivity(), (Long) event.getObject(), true);
                break;
            case "select_vehicle_for_first_time":
                // Falls through to an empty default, so nothing else runs.
                vehicleSelector.startVehicleSelection(getActivity(), null, true);
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ComponentFactory.getInstance().getFragmentComponent().inject(this);
        return setupUI(inflater, container, R.layout.fragment_edit_drivers);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The controller registered itself in its constructor, so its registration is released
        // here along with the fragment's.
        EventBus.getDefault().unregister(editDriverController);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void initSearch(SearchView searchView) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarted on every onStart, so each visible period is timed and reported separately.
        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        reportScreenView();
    }

    @Override
    protected void setupController(View view) {
        super.setupController(view);
        // A null driver means add mode; this choice sets the title and decides whether the
        // controller creates or updates.
        driverModel = getArguments().getParcelable("driver_model");
        if (driverModel != null)
            setTitle(getString(R.string.edit_driver));
        else
            setTitle(getString(R.string.add_driver));
        // The controller registers itself on EventBus; onDestroy unregisters it.
        editDriverController = new EditDriverController(view, driverModel);
    }
}
