// Stand-in for the Baidu map SDK: an overlay added to the map.
package com.baidu.mapapi.map;

public class Overlay {

    Overlay() {
    }
}
