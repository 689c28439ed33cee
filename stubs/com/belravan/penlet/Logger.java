// Stand-in for the pen runtime's logger: a name and the stream its output goes to.
package com.belravan.penlet;

import java.io.OutputStream;

public class Logger {
    private final String name;
    private final OutputStream out;

    public Logger(String name, OutputStream out) {
        this.name = name;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public OutputStream getOutputStream() {
        return out;
    }
}
