// Stand-in for Umeng share (com.umeng.socialize), which no registry here serves. Own small code
// written from the app's calls: the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, QQ, QZONE }
