/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.ixlevio.landing.vehiclefragment.model;

public class Location {
}
