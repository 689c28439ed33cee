// Stand-in for the pen runtime's listener of pen taps on paper regions.
package com.belravan.event;

import com.belravan.afp.PageInstance;
import com.belravan.penlet.Region;

public interface RegionEnterExitListener {
    void regionEnter(long seq, Region region, PageInstance pageInstance);

    void regionExit(long seq, Region region, PageInstance pageInstance);
}
