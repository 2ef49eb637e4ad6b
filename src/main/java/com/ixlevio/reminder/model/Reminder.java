/*
 * Declares a public class with no fields or methods, so its instances hold no data.
 */
package com.ixlevio.reminder.model;

public class Reminder {
}
