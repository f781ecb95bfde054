/*
 * Extension helpers for TextView and EditText. They read text as a plain string, optionally
 * trimmed, and test it for emptiness. They also run a callback after each edit, move the cursor to
 * the end, switch password masking, and style a character range with size, bold and an optional
 * colour. Most helpers build on textString, so every call reads the current text fresh.
 */
package com.elmetix.wlb_car.util.ext

import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.EditText
import android.widget.TextView

/**
 * 给TextView设置文本变化后的监听
 */
fun TextView.afterTextChange(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable becomes the string "null" here through Kotlin's nullable toString.
            afterTextChanged.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    })
}

/**
 * 获取textview的内容
 */
fun TextView.textString(): String {
    return text.toString()
}

/**
 * 获取去掉空格后的内容
 */
fun TextView.textStringTrim(): String {
    return textString().trim()
}

/**
 * 判断该文本是否为空
 */
fun TextView.isEmpty(): Boolean {
    // Whitespace counts as content here, so "  " is not empty; use isTrimEmpty to treat it as
    // empty.
    return textString().isEmpty()
}

/**
 * 将光标移到文本末尾
 */
fun EditText.endSelection() {
    setSelection(textString().length)
}

/**
 * 判断该文本是否为空 去掉空格判断
 */
fun TextView.isTrimEmpty(): Boolean {
    return textStringTrim().isEmpty()
}

/**
 * 切换密码框明文/密文显示
 */
fun EditText.showPwd(isChecked: Boolean) {
    // The visible branch sets only the visible-password variation with no class bit, while the
    // masked branch combines TYPE_CLASS_TEXT with the password variation.
    inputType = if (isChecked) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    // After the input type is switched, this puts the cursor after the last character.
    setSelection(textString().length)
}


/**
 * 将指定区间的文字设为粗体，并设置字号(dp)和可选的颜色
 */
fun TextView.spannableText(
    str: String,
    start: Int = 0,
    end: Int = str.length,
    size: Int = 30,
    color: Int? = null
) {
    val spanString = SpannableStringBuilder(str)
    // The true flag makes size a dp value. start and end must lie within str, or setSpan throws
    // IndexOutOfBoundsException; for "12.5km" with end 4, only "12.5" is enlarged.
    spanString.setSpan(AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    color?.let {
        spanString.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // All spans share the same range and exclusive flags, so text inserted at either edge later is
    // not styled.
    spanString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spanString
}
