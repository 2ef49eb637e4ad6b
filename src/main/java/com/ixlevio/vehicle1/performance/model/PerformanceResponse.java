/*
 * An empty class with no members and no data.
 */
package com.ixlevio.vehicle1.performance.model;

public class PerformanceResponse {
}
