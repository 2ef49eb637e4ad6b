/*
 * Helpers shared by all tests in one JVM: one lazily started stub backend, and polling loops that
 * wait for OkHttp threads to go quiet or drain the paused main looper until a condition holds.
 */
package com.ixlevio.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixlevio.network.api.ApiClient;
import com.ixlevio.stub.StubBackend;

import java.util.function.BooleanSupplier;

/** Shared by the area tests: the stub backend the app talks to, and waiting on the paused main looper. */
public class TestSupport {
    private static StubBackend backend;

    /** Starts the stub backend once and points the app's REST client at it. */
    public static synchronized StubBackend backend() {
        // The backend is created once per JVM, but the base URL is set again on every call.
        if (backend == null) backend = StubBackend.start();
        ApiClient.setBaseUrl(backend.url());
        return backend;
    }

    /**
     * Waits (at most 10 s) until no OkHttp call is running: OkHttp names its thread after the URL while a call and
     * its callback run.
     */
    static void awaitHttpCalls() {
        // Returns once three polls in a row (about 30 ms) find no OkHttp thread, since any busy
        // poll resets the count; after 1000 polls of 10 ms it stops waiting without failing.
        for (int quiet = 0, i = 0; quiet < 3 && i < 1000; i++) {
            quiet = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(thread -> thread.getName().startsWith("OkHttp http")) ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper until cond holds; fails after about 30 seconds. */
    public static void waitUntil(BooleanSupplier cond) {
        for (int i = 0; i < 1500; i++) {
            // Idling first runs the queued main-thread work, such as event-bus posts, before each
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met within 30 s");
    }
}
