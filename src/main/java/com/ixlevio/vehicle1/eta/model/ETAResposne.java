/*
 * No members are declared, so there is no data to read.
 */
package com.ixlevio.vehicle1.eta.model;

public class ETAResposne {
}
