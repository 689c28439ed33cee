/*
 * Tests Log's setup and output through the pen Logger, NamedLogger filtering by logger and handler
 * level, and ColorFormatter's colors and level names. Output is compared with its ANSI escapes
 * removed, except in the formatter test, which checks them exactly.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.belravan.penlet.Logger;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class LogTest {
    /**
     * Logged lines end with the platform separator, so the expected text uses it rather than a
     * bare \n.
     */
    private static final String NL = System.lineSeparator();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private static String plain(ByteArrayOutputStream out) {
        return out.toString().replaceAll("\u001b\\[[0-9;]*m", "");
    }

    @Test
    void setupWithoutLoggerOrStreamWritesNothingAndRepeatedSetupDoesNotRepeat() {
        Logger logger = new Logger("pen", out);
        Log.setup(logger);
        // Setting up the same logger twice must not add a second output; "once" appears only once.
        Log.setup(logger);
        Log.info("C", "m", "once");
        assertEquals("[pen] INFO:C.m: once" + NL, plain(out));

        // Both a null logger and a logger with a null stream must leave the output unchanged, and
        // neither may throw.
        Log.setup(null);
        Log.info("C", "m", "none");
        Log.setup(new Logger("pen", null));
        Log.info("C", "m", "none");
        assertEquals("[pen] INFO:C.m: once" + NL, plain(out));
    }

    @Test
    void loggerAndHandlerLevelsFilterAndMaxValueSwitchesOff() {
        NamedLogger logger = NamedLogger.getLogger("levels");
        Handler handler = new StreamHandler(out, new ColorFormatter());
        logger.addHandler(handler);
        // MIN_VALUE lets every level past the logger, so only the handler drops 799; with its
        // default level it lets 800 through.
        logger.setLevel(Integer.MIN_VALUE);
        logger.log(799, "C", "m", "below handler");
        logger.log(800, "C", "m", "passes");
        logger.setLevel(900);
        logger.log(850, "C", "m", "below logger");
        // MAX_VALUE, at either the logger or the handler, switches output off even for a record
        // logged at MAX_VALUE.
        logger.setLevel(Integer.MAX_VALUE);
        logger.log(Integer.MAX_VALUE, "C", "m", "logger off");
        logger.setLevel(Integer.MIN_VALUE);
        handler.setLevel(Integer.MAX_VALUE);
        logger.log(Integer.MAX_VALUE, "C", "m", "handler off");
        logger.removeHandler(handler);
        assertEquals("[levels] INFO:C.m: passes" + NL, plain(out));
    }

    @Test
    void formatterWritesOneColoredLineWithItsLevelsBandAndName() {
        LogRecord record = new LogRecord();
        record.setLoggerName("L");
        record.setLevel(850);
        record.setClassName("C");
        record.setMethodName("m");
        record.setMessage("hi");
        ColorFormatter formatter = new ColorFormatter();
        // The logger name is bold cyan. The level and the closing colon take the band's bold
        // color, class.method takes its plain 0; form, and a reset ends the line.
        assertEquals("\u001b[1;36m[L] \u001b[1;32m850:\u001b[0;32mC.m\u001b[1;32m: hi\u001b[0m" + NL,
                formatter.format(record));

        // At these points, below 400 is white, 400 and 699 magenta, 700 blue, 800 green, 900 and
        // 999 yellow, and 1000 red. Only 400, 800, 900 and 1000 have names; the others print as
        // numbers.
        int[] levels = {399, 400, 699, 700, 800, 900, 999, 1000};
        String[] names = {"399", "DEBUG", "699", "700", "INFO", "WARN", "999", "ERROR"};
        String[] bands = {"1;37", "1;35", "1;35", "1;34", "1;32", "1;33", "1;33", "1;31"};
        // With a null class name, only the method name m follows the level, without a dot.
        record.setClassName(null);
        for (int i = 0; i < levels.length; i++) {
            record.setLevel(levels[i]);
            String band = "\u001b[" + bands[i] + "m";
            String text = band.replace("1;", "0;");
            assertEquals("\u001b[1;36m[L] " + band + names[i] + ":" + text + "m" + band + ": hi\u001b[0m" + NL,
                    formatter.format(record));
        }
    }
}
