package events;

import app.events.RegistrationEvent;

/**
 * Start-up progress posted by the load steps: the step number and the text to show for it.
 */
public class LoadingState implements RegistrationEvent {
    private final int step;
    private final String message;

    public LoadingState(int step, String message) {
        this.step = step;
        this.message = message;
    }

    /** The text the loader shows for this step. */
    public String getMessage() {
        return message;
    }
}
