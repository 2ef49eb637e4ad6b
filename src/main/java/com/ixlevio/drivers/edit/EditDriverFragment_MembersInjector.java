package com.ixlevio.drivers.edit;

import com.ixlevio.utils.navigation.ActivityNavigator;

import i.b;

public final class EditDriverFragment_MembersInjector implements b <EditDriverFragment> {
    public static void injectVehicleSelector(EditDriverFragment instance, ActivityNavigator vehicleSelector) {
        // Writes the field directly, so vehicleSelector must not be private.
        instance.vehicleSelector = vehicleSelector;
    }
}
