/*
 * A plain holder of a title and a message, both public and mutable.
 */
package com.ixlevio.landing.dashboard.model;

public class InAppNotifResponse {
  public String title;
  public String message;
}
