// Stand-in for the pen's runtime, the start example: does the host's part for ServicePaper on this machine.
package com.belravan.penlet;

import com.belravan.afp.PageInstance;
import com.belravan.event.RegionEnterExitListener;
import com.belravan.servicepaper.ServicePaper;

import java.io.File;
import java.nio.file.Files;

/**
 * Usage: PenletHost ARG... where a number taps that area and anything else is a file that the
 * remote host sends to the penlet, in order.
 */
public class PenletHost {
    private final Penlet penlet;
    private long seq;

    public PenletHost(Penlet penlet, File storageFolder) {
        this.penlet = penlet;
        penlet.context = new PenletContext(new PenletStorage(storageFolder));
        penlet.logger = new Logger("ServicePaper", System.out);
        penlet.initApp();
        penlet.activateApp(0, new Object[0]);
    }

    /**
     * Delivers a tap on the area to the listeners registered through the context.
     */
    public void tap(int areaId) {
        Region region = new Region(areaId);
        PageInstance page = new PageInstance();
        for (RegionEnterExitListener listener : penlet.context.listeners) {
            listener.regionEnter(++seq, region, page);
        }
        for (RegionEnterExitListener listener : penlet.context.listeners) {
            listener.regionExit(++seq, region, page);
        }
    }

    /**
     * Sends the files as one command through putAppData and returns the penlet's answer.
     */
    public String send(File... files) {
        Command command = new Command(files);
        DataReceiver receiver = new DataReceiver(penlet.context.getInternalPenletStorage(), command);
        return ((Remote) penlet).putAppData(command, receiver);
    }

    public void stop() {
        penlet.deactivateApp(0);
        penlet.destroyApp();
    }

    public static void main(String[] args) throws Exception {
        File storage = Files.createTempDirectory("penlet-storage").toFile();
        System.out.println("internal storage: " + storage);
        PenletHost host = new PenletHost(new ServicePaper(), storage);
        for (String arg : args) {
            if (arg.matches("\\d+")) {
                host.tap(Integer.parseInt(arg));
            } else {
                System.out.println("putAppData: " + host.send(new File(arg)));
            }
        }
        host.stop();
    }
}
