// Stand-in for a command that the remote host queues for the penlet: the files it carries.
package com.belravan.penlet;

import java.io.File;

public class Command {
    final File[] files;

    public Command(File... files) {
        this.files = files;
    }
}
