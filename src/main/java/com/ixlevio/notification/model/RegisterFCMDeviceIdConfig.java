/*
 * Declares a public class with no fields or methods, so its instances carry no state.
 */
package com.ixlevio.notification.model;

public class RegisterFCMDeviceIdConfig {
}
