/*
 * Declares an empty class with no fields and no methods.
 */
package com.ixlevio.drivers.model.creation;

public class DriverCreateResponse {
}
