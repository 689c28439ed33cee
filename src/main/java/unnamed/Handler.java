/*
 * Base for log outputs that holds a formatter and a minimum level; subclasses implement publish
 * and filter records with isLoggable.
 */
package unnamed;

public abstract class Handler {
    private Formatter formatter;
    private int level = Integer.MIN_VALUE;

    protected Handler() {
    }

    public abstract void publish(LogRecord record);

    public void setFormatter(Formatter formatter) {
        if (formatter == null) {
            throw new NullPointerException();
        } else {
            this.formatter = formatter;
        }
    }

    public Formatter getFormatter() {
        return this.formatter;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * The default Integer.MIN_VALUE passes every record, while Integer.MAX_VALUE blocks all of
     * them, even records at that level.
     */
    public boolean isLoggable(LogRecord record) {
        int recordLevel = record.getLevel();
        return recordLevel >= this.level && this.level != Integer.MAX_VALUE;
    }
}
