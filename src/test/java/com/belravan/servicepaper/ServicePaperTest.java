/*
 * Drives ServicePaper through PenletHost as the pen's runtime would, and checks the display,
 * shell, sound and log lines that taps and file transfers print to System.out. Each test gets a
 * fresh host over its own temporary storage folder. Each tap clears the captured output first, so
 * a check sees only that tap's lines.
 */
package com.belravan.servicepaper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belravan.penlet.PenletHost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Taps and transfers delivered by the stand-in host, as the pen's runtime would deliver them. */
class ServicePaperTest {
    /**
     * A new folder for each test, so a profile file written by one test is never seen by another.
     */
    @TempDir
    Path storage;
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PenletHost host;

    @BeforeEach
    void start() {
        // This must run before the host is built, because PenletHost hands the current System.out
        // to the penlet's Logger in its constructor; a later swap would send log lines to the real
        // console.
        System.setOut(new PrintStream(out, true));
        host = new PenletHost(new ServicePaper(), storage.toFile());
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    /** What the pen printed since the last call, with the log's color escapes removed. */
    private String tap(int areaId) {
        out.reset();
        host.tap(areaId);
        // Strips ANSI color sequences such as ESC[1;36m, so the checks compare plain text.
        return out.toString().replaceAll("\u001b\\[[0-9;]*m", "");
    }

    @Test
    void tapLogsOneLineThroughTheHostLogger() {
        String printed = tap(100);
        assertEquals(1, printed.lines()
                .filter("[ServicePaper] INFO:ServicePaper.regionEnter: areaID = 100"::equals).count());
    }

    @Test
    void commandTapsReachTheShellAndUnmappedAreasAreRefused() {
        Map<Integer, String> commands = Map.ofEntries(Map.entry(100, "developer"), Map.entry(101, "production"),
                Map.entry(106, "crash"), Map.entry(107, "top"), Map.entry(108, "keepalive"),
                Map.entry(109, "chargetrigger"), Map.entry(110, "RemoveUserData"), Map.entry(111, "MasterReset"),
                Map.entry(112, "metricTestMode 1"), Map.entry(113, "metricTestMode 0"), Map.entry(114, "debugfile"));
        // Each command must be shown, run with result 0 and acknowledged with the ack sound, in
        // that order. The stub shell returns 0 because each first word, such as metricTestMode, is
        // one it knows.
        commands.forEach((area, cmd) -> assertTrue(tap(area).endsWith(
                "display: " + cmd + "\nshell: " + cmd + " -> 0\nsound: plays /audio/SL_Ack.wav\n"), cmd));

        // Area 999 has no command, so the not-implemented text itself reaches the shell. Its first
        // word is unknown, which gives 1 and the error sound.
        assertTrue(tap(999).endsWith("display: This command is not implemented yet.\n"
                + "shell: This command is not implemented yet. -> 1\nsound: plays /audio/SL_Error.wav\n"));
    }

    @Test
    void profileTapAppliesTheBundledProfile() {
        String printed = tap(103);
        assertTrue(printed.contains("display: env = stage\n"));
        assertTrue(printed.contains("shell: setNVParam env stage -> 0\n"));
    }

    @Test
    void storedProfileWinsAndLinesWithoutEqualsAreSkipped() throws Exception {
        // CRLF line ends. The middle line has no '=' and must be skipped, and b=x=y splits only at
        // the first '=', giving key b and value x=y.
        Files.writeString(storage.resolve("qa.ini"), "a=1\r\nnoequals\r\nb=x=y\r\n");
        String printed = tap(102);
        assertTrue(printed.contains("display: env = qa\n"));
        assertTrue(printed.contains("shell: setNVParam a 1 -> 0\nsetNVParam b x=y\nshell: setNVParam b x=y -> 0\n"));
        assertFalse(printed.contains("noequals"));
        // The profile name is displayed, but a stored file sets no env parameter from it.
        assertFalse(printed.contains("env qa"));
    }

    @Test
    void longProfileKeepsLinesThatCrossTheReadBuffer() throws Exception {
        // The 150 lines total 2340 bytes (ten of 14 bytes, ninety of 15, fifty of 17), so the file
        // cannot be read in one or two buffers.
        StringBuilder ini = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            // byte 1023 is the CR of key69, and key132 spans byte 2048
            ini.append(String.format("key%d=value%02d\r\n", i, i));
        }
        Files.writeString(storage.resolve("dev.ini"), ini);
        String printed = tap(104);
        for (int i = 0; i < 150; i++) {
            assertTrue(printed.contains(String.format("shell: setNVParam key%d value%02d -> 0\n", i, i)), "key" + i);
        }
        // Exactly 150 shell lines means no line was split in two or lost at a buffer boundary.
        assertEquals(150, printed.lines().filter(l -> l.startsWith("shell: ")).count());
    }

    @Test
    void putAppDataLandsTheFilesAndATapAppliesTheReceivedProfile(@TempDir Path sent) throws Exception {
        // qa.ini is the name that area 102 reads, so the received copy is the profile that the
        // later tap applies.
        File ini = Files.writeString(sent.resolve("qa.ini"), "k1=v1\r\nk2=v2\r\n").toFile();
        File other = Files.writeString(sent.resolve("notes.txt"), "hello").toFile();

        // Both files travel as one command, and the stub receiver copies each one into storage.
        assertEquals("success", host.send(ini, other));
        // A file that is not a profile is stored too, with its content unchanged.
        assertEquals("hello", Files.readString(storage.resolve("notes.txt")));
        String printed = tap(102);
        assertTrue(printed.contains("shell: setNVParam k1 v1 -> 0\n"));
        assertTrue(printed.contains("shell: setNVParam k2 v2 -> 0\n"));
        assertFalse(printed.contains("env qa"));
    }
}
