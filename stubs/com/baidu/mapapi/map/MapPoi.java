// Stand-in for Baidu Map SDK's com.baidu.mapapi.map.MapPoi: a named place on the map's base layer (the plain map has none).
package com.baidu.mapapi.map;

public class MapPoi {
}
