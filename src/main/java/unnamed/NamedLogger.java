/*
 * Keeps one logger per name in a shared table and passes each accepted message to its handlers.
 * log copies its arguments into the logger's single reusable record under that record's lock, then
 * publish hands the record to each handler under the logger's own lock, so the record lock is
 * always taken before the logger lock.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class NamedLogger {
    private static Hashtable loggers;
    private String name;
    private int level;
    private Vector handlers;
    private final LogRecord record;

    protected NamedLogger(String name) {
        this.name = name;
        // The default threshold of 800 drops records below it, such as 400, and accepts 800, 900
        // and 1000; Log lowers it to Integer.MIN_VALUE.
        this.level = 800;
        this.record = new LogRecord();
        this.record.setLoggerName(name);
    }

    /**
     * The table is created on the first call. Hashtable rejects null keys, so the name must not be
     * null, which is why Log turns a null name into "".
     */
    public static synchronized NamedLogger getLogger(String name) {
        NamedLogger logger = null;
        if (loggers == null) {
            loggers = new Hashtable();
        } else {
            logger = (NamedLogger)loggers.get(name);
        }

        if (logger == null) {
            logger = new NamedLogger(name);
            loggers.put(name, logger);
        }

        return logger;
    }

    public String getName() {
        return this.name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void addHandler(Handler handler) {
        if (handler == null) {
            throw new NullPointerException();
        } else {
            synchronized(this) {
                if (this.handlers == null) {
                    this.handlers = new Vector();
                }

                this.handlers.addElement(handler);
            }
        }
    }

    public void removeHandler(Handler handler) {
        if (handler == null) {
            return;
        } else {
            synchronized(this) {
                if (this.handlers != null) {
                    this.handlers.removeElement(handler);
                }

            }
        }
    }

    /**
     * Returns a copy, so a caller can remove handlers while walking the result, as Log.configure
     * does.
     */
    public Handler[] getHandlers() {
        synchronized(this) {
            if (this.handlers == null) {
                return new Handler[0];
            } else {
                Handler[] result = new Handler[this.handlers.size()];
                this.handlers.copyInto(result);
                return result;
            }
        }
    }

    public boolean isLoggable(int level) {
        return level >= this.level && this.level != Integer.MAX_VALUE;
    }

    /**
     * Handlers are called from the last added to the first.
     */
    public void publish(LogRecord record) {
        if (this.isLoggable(record.getLevel())) {
            synchronized(this) {
                if (this.handlers != null) {
                    int index = this.handlers.size();

                    while(true) {
                        --index;
                        if (index < 0) {
                            break;
                        }

                        ((Handler)this.handlers.elementAt(index)).publish(record);
                    }
                }

            }
        }
    }

    public final void log(int level, String className, String methodName, String message) {
        this.log(level, className, methodName, message, null);
    }

    public final void log(int level, String className, String methodName, String message, Throwable thrown) {
        if (this.isLoggable(level)) {
            // The lock stops concurrent log calls from mixing one call's fields with another's
            // before the handlers read them.
            synchronized(this.record) {
                this.record.setMillis(System.currentTimeMillis());
                this.record.setLoggerName(this.getName());
                this.record.setLevel(level);
                this.record.setMessage(message);
                this.record.setClassName(className);
                this.record.setMethodName(methodName);
                this.record.setThrown(thrown);
                this.publish(this.record);
            }
        }
    }
}
