/*
 * Checks that LineReader, run as a thread, stops at the end of its stream and keeps its lines for
 * readLine, and which characters end a line.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;

import org.junit.jupiter.api.Test;

class LineReaderTest {
    private static LineReader reader(String text) {
        return new LineReader(new ByteArrayInputStream(text.getBytes()));
    }

    @Test
    void runEndsWithTheStreamAndLeavesItsLinesBuffered() throws Exception {
        LineReader lines = reader("a=1\r\nb=2\r\n");
        Thread thread = new Thread(lines);
        thread.setDaemon(true);
        thread.start();
        // The time limit keeps a run that never ends from hanging the test; isAlive then shows
        // whether it stopped.
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertEquals("a=1", lines.readLine());
        assertEquals("b=2", lines.readLine());
        assertNull(lines.readLine());
    }

    @Test
    void crAndCrLfEndALineButALoneLfDoesNot() throws Exception {
        LineReader lines = reader("a\rb\r\nc\nd");
        assertEquals("a", lines.readLine());
        assertEquals("b", lines.readLine());
        // A lone LF stays inside the line, and a last line without a terminator is still returned
        // before null.
        assertEquals("c\nd", lines.readLine());
        assertNull(lines.readLine());
    }
}
