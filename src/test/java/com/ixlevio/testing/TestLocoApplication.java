package com.ixlevio.testing;

import com.ixlevio.common.application.LocoApplication;

/**
 * The app as a phone configured for the stub backend: the base-URL setting points at the stub before
 * LocoApplication's own start-up runs (named in robolectric.properties).
 */
public class TestLocoApplication extends LocoApplication {
    @Override
    public void onCreate() {
        TestSupport.backend();
        super.onCreate();
    }
}
