// Stand-in for the remote host's side of putAppData: the queued commands and their data files.
package com.belravan.penlet;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

/**
 * Hands out queued commands and their file names in order. Files are offered only for the command
 * taken last, and receiveDataFile copies the named file into storage, replacing any stored one.
 */
public class DataReceiver {
    private final PenletStorage storage;
    private final Queue<Command> commands;
    private Command current;
    private int nextFile;

    public DataReceiver(PenletStorage storage, Command... commands) {
        this.storage = storage;
        this.commands = new ArrayDeque<>(Arrays.asList(commands));
    }

    public boolean hasMoreCommands() {
        return !commands.isEmpty();
    }

    public Command getNextCommand() {
        current = commands.remove();
        nextFile = 0;
        return current;
    }

    public boolean hasMoreDataFiles(Command cmd) {
        return cmd == current && nextFile < cmd.files.length;
    }

    public String getNextDataFile() {
        return current.files[nextFile++].getName();
    }

    /**
     * Writes the command's file of that name into the penlet's internal storage.
     */
    public void receiveDataFile(Command cmd, String name) {
        for (File file : cmd.files) {
            if (file.getName().equals(name)) {
                try {
                    Files.copy(file.toPath(), new File(storage.folder, name).toPath(),
                            StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException ex) {
                    throw new UncheckedIOException(ex);
                }
            }
        }
    }
}
