/*
 * Non-instantiable holder class: its only constructor is private.
 */
package app.constants;

public final class Constants {

    private Constants() {
        super();
    }
}
