// Stand-in for Umeng share (com.umeng.socialize), which no registry here serves. Own small code
// written from the app's calls: no share app can answer, so activity results are not needed.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
