// Stand-in for customkeyboard (com.dilusense.customkeyboard), which no registry here serves. Own
// small code written from the app's calls: binds an EditText to ID-card input (digits and X).
package com.dilusense.customkeyboard;

import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import java.util.Arrays;

public class KeyboardUtils {
    private static final String ID_CHARS = "0123456789X";

    /** Lower-case x becomes X; every other character outside ID_CHARS is dropped. */
    public static void bindEditTextEvent(KeyboardIdentity keyboard, EditText editText) {
        editText.setKeyListener(DigitsKeyListener.getInstance(ID_CHARS + "x"));
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        InputFilter idOnly = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = Character.toUpperCase(source.charAt(i));
                if (ID_CHARS.indexOf(c) >= 0) kept.append(c);
            }
            return kept.toString().contentEquals(source.subSequence(start, end)) ? null : kept;
        };
        InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
        filters[filters.length - 1] = idOnly;
        editText.setFilters(filters);
    }
}
