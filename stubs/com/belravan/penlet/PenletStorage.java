// Stand-in for the pen's internal penlet storage: a folder on this machine.
package com.belravan.penlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PenletStorage {
    final File folder;

    public PenletStorage(File folder) {
        this.folder = folder;
    }

    /**
     * Fails with an IOException when no file of that name is stored.
     */
    public InputStream openInputStream(String name) throws IOException {
        return new FileInputStream(new File(folder, name));
    }
}
