/*
 * Reports the current time in milliseconds behind an interface so implementations can be
 * substituted.
 */
package clock;

public interface TimeSource {

    long now();

}
