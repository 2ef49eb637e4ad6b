/*
 * No fields or methods, so an instance carries nothing beyond its type.
 */
package com.ixlevio.vehicle1.sharelocation.model;

public class ShareLocationResponse {
}
