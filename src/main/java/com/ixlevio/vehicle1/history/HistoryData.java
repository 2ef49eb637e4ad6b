/*
 * An empty class with no fields, so no data is held.
 */
package com.ixlevio.vehicle1.history;

public class HistoryData {
}
