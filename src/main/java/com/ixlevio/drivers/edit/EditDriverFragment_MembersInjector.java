/*
 * Sets EditDriverFragment's vehicleSelector field; injectMembers creates a new ActivityNavigator
 * for each call, and the static setter lets a caller supply a given navigator instead.
 */
package com.ixlevio.drivers.edit;

import com.ixlevio.core.navigation.ActivityNavigator;

import dagger.MembersInjector;

public final class EditDriverFragment_MembersInjector implements MembersInjector<EditDriverFragment> {
    @Override
    public void injectMembers(EditDriverFragment instance) {
        injectVehicleSelector(instance, new ActivityNavigator());
    }

    public static void injectVehicleSelector(EditDriverFragment instance, ActivityNavigator vehicleSelector) {
        instance.vehicleSelector = vehicleSelector;
    }
}
