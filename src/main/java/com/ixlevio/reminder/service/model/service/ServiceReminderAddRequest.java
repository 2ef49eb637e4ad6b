/*
 * Declares a public class with no fields or methods, so its instances carry no state.
 */
package com.ixlevio.reminder.service.model.service;

public class ServiceReminderAddRequest {
}
