/*
 * Declares a public class with no fields or methods, so its instances hold no data.
 */
package com.ixlevio.notification.model;

public class NotificationEventDTO {
}
