// Stand-in for customkeyboard (com.dilusense.customkeyboard), which no registry here serves. Own
// small code written from the app's calls: the ID-card keyboard of an activity, here the system
// keyboard held to digits and X by KeyboardUtils.
package com.dilusense.customkeyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardIdentity {
    private final Activity activity;

    public KeyboardIdentity(Activity activity) {
        this.activity = activity;
    }

    public void hideKeyboard() {
        View focus = activity.getCurrentFocus();
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
