/*
 * Stands in for the app's Application class in Robolectric tests: each test's start-up gets the
 * stub backend's address and a fresh default EventBus before the app's own start-up runs.
 */
package com.ixlevio.testing;

import com.ixlevio.common.application.LocoApplication;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The app as a phone configured for the stub backend: the base-URL setting points at the stub before
 * LocoApplication's own start-up runs (named in robolectric.properties). Each test gets a fresh default EventBus,
 * as a phone's app process does: Robolectric empties the main looper between tests, which would leave a shared bus's
 * main-thread poster waiting for a message that never runs. The previous test's HTTP calls finish first, so that
 * their callbacks post to the bus being replaced.
 */
public class TestLocoApplication extends LocoApplication {
    @Override
    public void onCreate() {
        TestSupport.backend();
        TestSupport.awaitHttpCalls();
        try {
            // Clearing EventBus's static default instance by reflection makes the next
            // EventBus.getDefault() call build a new bus.
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Runs last, so the base start-up already sees the stub URL and the cleared bus.
        super.onCreate();
    }
}
