/*
 * Declares an empty class with no fields and no methods.
 */
package com.ixlevio.dashboard.model;

public class IxlevioDetails {
}
