/*
 * Base event for landing screens, passing null to BaseEvent.
 */
package com.ixlevio.landing.landingdashboard.event;

import com.ixlevio.core.events.BaseEvent;

public class LandingBase extends BaseEvent {

    /**
     * Landing page base event.
     */
    protected LandingBase() {
        super(null);
    }
}
