// Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves. Own
// small code written from the app's calls: hears each fix a LocationClient reports.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
