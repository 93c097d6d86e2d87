// Stand-in for androidx.room.EmptyResultSetException from androidx.room:room-rxjava2 2.6.1
// (that artifact is not served by the registry here). Same name, package and constructor.
package androidx.room;

/**
 * Thrown by a Room query that returns a {@code Single} when the query finds no row.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
