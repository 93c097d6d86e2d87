package app.events;

/**
 * Posted when the day/night theme changes; screens that receive it rebuild their views.
 */
public class ThemeChangedEvent implements RegistrationEvent {
}
