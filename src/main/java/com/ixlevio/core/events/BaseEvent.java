/*
 * Holds a name and a payload, both fixed at construction; the one-argument constructor leaves the
 * payload null, and getObject returns a plain Object that receivers must cast.
 */
package com.ixlevio.core.events;

/**
 * An EventBus message: a name and an optional payload.
 */
public class BaseEvent {
    private final String message;
    private final Object object;

    public BaseEvent(String message) {
        this(message, null);
    }

    public BaseEvent(String message, Object object) {
        this.message = message;
        this.object = object;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }
}
