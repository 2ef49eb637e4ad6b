/*
 * Declares a public class that has no fields, constructors or methods of its own.
 */
package com.ixlevio.reminder.service.model.otherexpiry;

public class ReminderEditUpdateRequest {
}
