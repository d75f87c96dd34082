// Stand-in for the Baidu map SDK: the map controller. Keeps the overlays and the map status given to it.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    private MapStatusUpdate mapStatus;

    BaiduMap() {
    }

    public void clear() {
        overlays.clear();
    }

    public Overlay addOverlay(OverlayOptions options) {
        overlays.add(options);
        return new Overlay();
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update;
    }
}
