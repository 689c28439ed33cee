/*
 * Static entry point over one NamedLogger: setup picks it by name and attaches a colored
 * StreamHandler only when an output stream is given, and info logs at level 800 only while that
 * handler is attached.
 */
package unnamed;

import com.belravan.penlet.Logger;

import java.io.OutputStream;

public final class Log {
    private static boolean enabled;
    private static NamedLogger delegate;

    private static synchronized void configure(String name, OutputStream stream) {
        if (name == null) {
            name = "";
        }

        delegate = NamedLogger.getLogger(name);
        delegate.setLevel(Integer.MIN_VALUE);
        Handler[] handlers = delegate.getHandlers();
        int index = handlers.length;

        // Removing the existing handlers keeps a repeated setup from writing each message twice;
        // the loop walks a copied array, so removals do not shift it.
        while (--index >= 0) {
            delegate.removeHandler(handlers[index]);
        }

        if (stream != null) {
            Handler handler = new StreamHandler(stream, new ColorFormatter());
            handler.setLevel(Integer.MIN_VALUE);
            delegate.addHandler(handler);
            enabled = true;
        } else {
            enabled = false;
        }
    }

    public static synchronized void setup(Logger logger) {
        if (logger == null) {
            configure(null, null);
        } else {
            configure(logger.getName(), logger.getOutputStream());
        }
    }

    public static synchronized void info(String className, String methodName, String message) {
        // enabled starts false, so info called before setup never touches the null delegate.
        if (enabled) {
            delegate.log(800, className, methodName, message);
        }

    }
}
