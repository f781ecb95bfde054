// Stand-in for Umeng share (com.umeng.socialize), which no registry here serves. Own small code
// written from the app's calls: a button of the share board; mKeyword tells the added buttons apart.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mKeyword;
}
