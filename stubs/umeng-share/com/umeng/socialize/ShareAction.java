// Stand-in for Umeng share (com.umeng.socialize), which no registry here serves. Own small code
// written from the app's calls: no social app is on this device, so opening the share board or sharing
// says so in a toast (and the log) and shares nothing; no board button is ever picked.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardlistener;

public class ShareAction {
    private static final String NO_APP = "没有可用的分享应用";

    private final Activity activity;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        return this;
    }

    public void open() {
        tell();
    }

    public void share() {
        tell();
    }

    private void tell() {
        Log.i("ShareAction", NO_APP);
        Toast.makeText(activity, NO_APP, Toast.LENGTH_SHORT).show();
    }
}
