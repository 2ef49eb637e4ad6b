/*
 * Declares an empty class with no fields and no methods.
 */
package com.ixlevio.dashboard.moneyrequestlist.model;

public class RequesList {
}
