// Stand-in for the Baidu search SDK: a geocoding result (the stand-in geocoder never makes one).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
