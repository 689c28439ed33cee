// Stand-in for the pen runtime's region: a printed paper area and its id.
package com.belravan.penlet;

public class Region {
    private final int areaId;

    public Region(int areaId) {
        this.areaId = areaId;
    }

    public int getAreaId() {
        return areaId;
    }
}
