package com.ixlevio.notification.helper;

/** Injected into the login screens; they call nothing on it yet. */
public class NotificationHelper {
}
