// Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves. Own
// small code written from the app's calls: the settings the app gives; the stand-in reports one
// fix per start whatever they are, so it keeps none of them.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }
}
