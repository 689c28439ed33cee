// Stand-in for the pen runtime's penlet context: region listeners, the display and internal storage.
package com.belravan.penlet;

import com.belravan.event.RegionEnterExitListener;
import com.belravan.ui.Display;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the registered listeners in order, for PenletHost to call on each tap.
 */
public class PenletContext {
    final List<RegionEnterExitListener> listeners = new ArrayList<>();
    private final Display display = new Display();
    private final PenletStorage storage;

    public PenletContext(PenletStorage storage) {
        this.storage = storage;
    }

    public void addRegionEnterExitListener(RegionEnterExitListener listener) {
        listeners.add(listener);
    }

    public Display getDisplay() {
        return display;
    }

    public PenletStorage getInternalPenletStorage() {
        return storage;
    }
}
