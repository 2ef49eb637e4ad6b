/*
 * Declares an empty class with no fields and no methods.
 */
package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel;

public class PgCheckStatusResponse {
}
