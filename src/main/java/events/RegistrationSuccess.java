package events;

import app.events.RegistrationEvent;

/**
 * Posted when a registration check succeeds; isRegistered tells whether the driver is registered.
 */
public class RegistrationSuccess implements RegistrationEvent {
    private final boolean registered;

    public RegistrationSuccess(boolean registered) {
        this.registered = registered;
    }

    public boolean isRegistered() {
        return registered;
    }
}
