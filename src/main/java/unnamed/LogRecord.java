/*
 * Mutable fields of one log event. NamedLogger keeps a single instance per logger and refills it
 * on each log call, so a reference held after publish sees the next call's values.
 */
package unnamed;

public class LogRecord {
    private int level;
    private String message;
    private String loggerName;
    private long millis;
    private String className;
    private String methodName;
    /**
     * Stays null for the four-argument log overload, and ColorFormatter then prints no stack
     * trace.
     */
    private Throwable thrown;

    /**
     * Package-private, so only code in this package creates records; each NamedLogger makes one.
     */
    LogRecord() {
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLoggerName() {
        return this.loggerName;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }

    public String getClassName() {
        return this.className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodName() {
        return this.methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public Throwable getThrown() {
        return this.thrown;
    }

    public void setThrown(Throwable thrown) {
        this.thrown = thrown;
    }
}
