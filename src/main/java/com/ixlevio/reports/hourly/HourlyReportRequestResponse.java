/*
 * Declares a public class that has no fields, constructors or methods of its own.
 */
package com.ixlevio.reports.hourly;

public class HourlyReportRequestResponse {
}
