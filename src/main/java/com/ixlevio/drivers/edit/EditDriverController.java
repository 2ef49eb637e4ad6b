/*
 * Runs the add/edit driver form inside a view it does not own. The constructor binds the form
 * views, registers for EventBus events, runs the controller injection, fills the fields from the
 * driver (null means a new driver) and attaches listeners. This order matters because filling and
 * listeners both touch the bound views. Tapping the vehicle field posts a request for vehicle
 * selection. The chosen vehicle comes back as a VehicleEvent whose id is stored and later sent
 * with the form. Submit checks that name and phone are filled, then calls create or update on the
 * repository with a request built from the current field text.
 */
package com.ixlevio.drivers.edit;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faveotrack.R;
import com.ixlevio.drivermodule.event.DriverEvent;
import com.ixlevio.drivermodule.repository.DriverRepository;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.drivers.model.creation.DriverCreateRequest;
import com.ixlevio.core.analytics.EventLogger;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.utils.ToastUtils;
import com.ixlevio.vehicle1.event.model.VehicleEvent;
import com.ixlevio.core.vehicle.data.VehicleDataManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditDriverController {

    /**
     * Called on submit. Nothing in this class assigns it, so it depends on the injection call made
     * in the constructor.
     */
    DriverRepository driverActions;

    @BindView(R.id.name_text)
    TextView name;

    @BindView(R.id.phone_number_text)
    TextView phoneNumber;

    @BindView(R.id.license_text)
    TextView licenseNumber;

    @BindView(R.id.guarantor_text)
    TextView guarantorName;

    @BindView(R.id.guarantor_num_text)
    TextView guarantorNumber;

    @BindView(R.id.single_button)
    Button submit;

    @BindView(R.id.checkedTextView)
    CheckedTextView checkedTextView;

    @BindView(R.id.assigned_to)
    EditText assignedVehicle;

    private Context context;
    private DriverModel driver;
    /**
     * Starts as the driver's current vehicle id. It is replaced when a vehicle pick arrives, and
     * is sent as-is by buildRequest, so it may be null.
     */
    private Long vehicleId;

    public EditDriverController(View view, DriverModel driver) {
        this.driver = driver;
        if(driver!=null)
            vehicleId = driver.getVehicleId();
        bindViews(view);
        EventBus.getDefault().register(this);
        context = view.getContext();
        ComponentFactory.getInstance().getControllerComponent().inject(this);
        populateFields(driver);
        bindListeners();
    }

    private void bindListeners() {
        submit.setOnClickListener(view -> {
            if (isFormValid()) {
                // With no driver this is a create; otherwise the driver's uniqueId is parsed as a
                // long to name the record to update, and it must be numeric.
                if (driver == null) {
                    driverActions.createDriver(buildRequest());
                    EventLogger.logEvent("Manage_Drivers_New");
                } else {
                    driverActions.updateDriver(Long.parseLong(driver.getUniqueId()), buildRequest());
                    EventLogger.logEvent("Manage_Drivers_Edit_Driver_save");
                }
            } else {
                ToastUtils.showToast(context.getString(R.string.enter_both_fields));
            }

        });


        assignedVehicle.setOnClickListener(view -> openVehicleSelection());
        // Focus is handled as well as click because the first tap on an unfocused editable field
        // may only give it focus without a click.
        assignedVehicle.setOnFocusChangeListener((view, hasFocus) -> {
            if(hasFocus) {
                openVehicleSelection();
            }
        });
    }

    private boolean isFormValid() {
        // Only name and phone are required; empty license and guarantor fields are still sent, as
        // empty strings.
        return !name.getText().toString().isEmpty() && !phoneNumber.getText().toString().isEmpty();
    }

    private void openVehicleSelection() {
        // A new driver asks without a vehicle id. An existing one passes vehicleId, which can be
        // null if the driver never had a vehicle.
        if(driver == null)
            EventBus.getDefault().post(new DriverEvent("select_vehicle_for_first_time"));
        else
            EventBus.getDefault().post(new DriverEvent("select_vehicle_not_for_first_time",vehicleId));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VehicleEvent event) {
        // Other vehicle messages are ignored. The id stored here is what the next submit sends.
        if(event.getMessage().equals("vehicle_name_finalised_for_crud")) {
            // The picked vehicle must be in VehicleDataManager, or the lookup result is dereferenced
            // as null.
            vehicleId = (Long) event.getObject();
            assignedVehicle.setText(VehicleDataManager.getInstance().getItemFromId(vehicleId).getVehicleNumber());
        }
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Reads the views at call time, so the request reflects the latest edits and vehicle pick.
     */
    private DriverCreateRequest buildRequest() {
        DriverCreateRequest driverCreateRequest = new DriverCreateRequest();
        driverCreateRequest.setName(name.getText().toString());
        driverCreateRequest.setPhoneNumber(phoneNumber.getText().toString());
        driverCreateRequest.setLicenseNumber(licenseNumber.getText().toString());
        driverCreateRequest.setGuarantorName(guarantorName.getText().toString());
        driverCreateRequest.setGuarantorPhoneNumber(guarantorNumber.getText().toString());
        driverCreateRequest.setVehicleId(vehicleId);
        return driverCreateRequest;
    }

    private void populateFields(DriverModel driver) {
        // For a new driver the fields keep their layout defaults.
        if (driver != null) {
            name.setText(driver.getName());
            phoneNumber.setText(driver.getPhoneNumber());
            licenseNumber.setText(driver.getLicenseNumber());
            guarantorName.setText(driver.getGuarantorName());
            guarantorNumber.setText(driver.getGuarantorPhoneNumber());
            // If the vehicle id is not found in VehicleDataManager, the field is disabled, so
            // vehicle selection cannot be opened from it for this driver.
            if(driver.getVehicleId() != null) {
                if (VehicleDataManager.getInstance().getItemFromId(driver.getVehicleId()) != null)
                    assignedVehicle.setText(VehicleDataManager.getInstance().getItemFromId(driver.getVehicleId()).getVehicleNumber());
                else
                    assignedVehicle.setEnabled(false);
            }
        }
    }
}
