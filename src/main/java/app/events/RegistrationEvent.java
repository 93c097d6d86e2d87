package app.events;

/**
 * An app event carried by events.EventBus. Receivers tell the kinds apart with instanceof.
 */
public interface RegistrationEvent {
}
