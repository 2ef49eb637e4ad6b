/*
 * An empty class; an instance carries nothing beyond its type.
 */
package com.ixlevio.vehicle1.duty.model;

public class DutyResponse {
}
