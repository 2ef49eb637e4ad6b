/*
 * Declares a public class with no fields or methods, so its instances carry no state.
 */
package com.ixlevio.reports.stoppage;

public class StoppageReportRequestResponse {
}
