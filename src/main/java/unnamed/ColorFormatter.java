/*
 * Turns a LogRecord into one ANSI-colored console line: an optional "[logger] " prefix, the level
 * name, then "Class.method" and ": message", closed by a reset sequence and the platform line
 * separator. levelColor and levelTextColor pick sequences from the same level bands, one for the
 * name and message, the other for the class and method.
 */
package unnamed;

public final class ColorFormatter extends Formatter {
    private static final String lineSeparator;

    /**
     * Example: level 800, logger "app", class "ServicePaper", method "regionEnter" and message "x"
     * give "[app] INFO:ServicePaper.regionEnter: x", with color sequences between the parts. With
     * no class and no method, no colon follows the level name.
     */
    public String format(LogRecord record) {
        StringBuffer text = new StringBuffer();
        if (record.getLoggerName() != null) {
            text.append("\u001b[1;36m").append('[').append(record.getLoggerName()).append("] ");
        }

        int level = record.getLevel();
        String color = levelColor(level);
        text.append(color).append(levelName(level));
        if (record.getClassName() != null) {
            text.append(':').append(levelTextColor(level)).append(record.getClassName());
            if (record.getMethodName() != null) {
                text.append('.').append(record.getMethodName());
            }
        } else if (record.getMethodName() != null) {
            text.append(':').append(levelTextColor(level)).append(record.getMethodName());
        }

        if (record.getMessage() != null) {
            text.append(color).append(": ").append(record.getMessage());
        }

        text.append("\u001b[0m").append(lineSeparator);
        // The stack trace is printed to standard error by itself and is not part of the returned
        // text, so it does not reach the handler's stream.
        if (record.getThrown() != null) {
            record.getThrown().printStackTrace();
        }

        return text.toString();
    }

    private static String levelName(int level) {
        switch(level) {

            case 400:
                return "DEBUG";

            case 800:
                return "INFO";

            case 900:
                return "WARN";

            case 1000:
                return "ERROR";

            default:
                // Any level other than these four exact values, such as 850, takes its name from
                // Levels.nameOf.
                return Levels.nameOf(level);
        }
    }

    private static String levelColor(int level) {
        // The bands are below 400, 400 to 699, 700 to 799, 800 to 899, 900 to 999, and 1000 or
        // more, so 950 falls in the 900 band.
        if (level < 400) {
            return "\u001b[1;37m";
        } else if (level < 700) {
            return "\u001b[1;35m";
        } else if (level < 800) {
            return "\u001b[1;34m";
        } else if (level < 900) {
            return "\u001b[1;32m";
        } else {
            return level < 1000 ? "\u001b[1;33m" : "\u001b[1;31m";
        }
    }

    private static String levelTextColor(int level) {
        if (level < 400) {
            return "\u001b[0;37m";
        } else if (level < 700) {
            return "\u001b[0;35m";
        } else if (level < 800) {
            return "\u001b[0;34m";
        } else if (level < 900) {
            return "\u001b[0;32m";
        } else {
            return level < 1000 ? "\u001b[0;33m" : "\u001b[0;31m";
        }
    }

    static {
        String separator = System.getProperty("line.separator");
        if (separator == null) {
            separator = "\n";
        }

        lineSeparator = separator;
    }
}
