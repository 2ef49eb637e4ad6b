/*
 * Declares no fields or methods; nothing is stored in it.
 */
package com.ixlevio.vehicle1.model;

public class V5VehiclePassbook {
}
