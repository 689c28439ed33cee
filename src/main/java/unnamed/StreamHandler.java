/*
 * Handler that prints each accepted record's formatted text to a PrintStream, wrapping any other
 * OutputStream in one.
 */
package unnamed;

import java.io.OutputStream;
import java.io.PrintStream;

public class StreamHandler extends Handler {
    private PrintStream out;

    public StreamHandler(OutputStream stream, Formatter formatter) {
        this.setOutputStream(stream);
        this.setFormatter(formatter);
        // Starts at threshold 800; Log lowers it to Integer.MIN_VALUE right after construction.
        this.setLevel(800);
    }

    protected synchronized void setOutputStream(OutputStream stream) {
        if (stream == null) {
            throw new NullPointerException();
        } else {
            // Replacing a stream flushes and closes the previous one first.
            if (this.out != null) {
                this.out.flush();
                this.out.close();
            }

            if (stream instanceof PrintStream) {
                this.out = (PrintStream)stream;
            } else {
                this.out = new PrintStream(stream);
            }

        }
    }

    public void publish(LogRecord record) {
        if (this.isLoggable(record)) {
            // The local copy makes the null check and the print use the same stream; print is
            // enough because ColorFormatter ends its text with the line separator.
            PrintStream out = this.out;
            if (out != null) {
                Formatter formatter = this.getFormatter();
                if (formatter != null) {
                    out.print(formatter.format(record));
                }
            }
        }
    }
}
