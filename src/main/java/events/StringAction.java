package events;

import androidx.annotation.NonNull;

/**
 * Действие с передачей в него значения строчного типа.
 */
public interface StringAction {
	/**
	 * The text passed in must not be null.
	 */
	void perform(@NonNull String eventText);
}
