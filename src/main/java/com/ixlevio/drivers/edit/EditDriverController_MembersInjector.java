/*
 * Sets EditDriverController's driverActions field directly, so that field must be visible within
 * this package.
 */
package com.ixlevio.drivers.edit;

import com.ixlevio.drivermodule.repository.DriverRepository;

public final class EditDriverController_MembersInjector {
    public static void injectDriverActions(EditDriverController instance, DriverRepository driverActions) {
        instance.driverActions = driverActions;
    }
}
