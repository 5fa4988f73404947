// Stands in for the maker's library framework.utils (no registry serves it): a failed DbUtils call.
package framework.utils.exception;

public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
