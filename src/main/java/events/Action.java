/*
 * Action interface with one perform method that takes no arguments.
 */
package events;

/**
 * Действие.
 */
public interface Action {
	void perform();
}
