/*
 * Declares nothing beyond the class itself, so it carries no data.
 */
package com.ixlevio.vehicle1.history.geofencehistorymodel;

public class GeofenceHistory {
}
