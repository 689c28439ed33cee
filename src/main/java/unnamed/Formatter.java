/*
 * Abstract step that turns a LogRecord into the text a Handler writes.
 */
package unnamed;

public abstract class Formatter {
    protected Formatter() {
    }

    public abstract String format(LogRecord record);
}
