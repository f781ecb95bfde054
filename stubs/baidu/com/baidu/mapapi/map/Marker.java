// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves. Own small
// code written from the app's calls: a marker on the map (none is drawn here).
package com.baidu.mapapi.map;

public class Marker {
}
