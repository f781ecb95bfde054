/*
 * A selectable LinearLayout that inflates view_carnumber and takes its initial text, unselected
 * text colour and selected flag from cargoview attributes. It mirrors its selected state onto the
 * inflated root, the image and the text colour. init and setSelected apply the same rule: selected
 * shows the image and uses colorPrimary, while unselected hides the image and restores textColor.
 */
package com.elmetix.wlb_car.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elmetix.wlb_car.R

class CarNumberView : LinearLayout {
    /**
     * These are assigned only in init, which the single-argument constructor does not call, so
     * reading them without init throws UninitializedPropertyAccessException.
     */
    lateinit var rootview: ConstraintLayout
    lateinit var textView: TextView
    lateinit var imageView: ImageView
    /**
     * Colour for the unselected state, defaulting to black1 when the attribute is absent.
     */
    internal var textColor: Int = 0
    /**
     * Own copy of the selected state, read by isSelected in place of View's internal flag.
     */
    internal var selected = false

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.cargoview)
        textColor = array.getColor(R.styleable.cargoview_carTextColor, ContextCompat.getColor(context, R.color.black1))
        selected = array.getBoolean(R.styleable.cargoview_carSelected, false)
        var text = array.getString(R.styleable.cargoview_carText)
        // The TypedArray is recycled only after every attribute has been read, because it cannot
        // be used afterwards.
        array.recycle()

        val inflate =
            LayoutInflater.from(context).inflate(R.layout.view_carnumber, this, true)
        textView = inflate.findViewById(R.id.carnumber_view_text)
        imageView = inflate.findViewById(R.id.carnumber_view_image)
        rootview = inflate.findViewById(R.id.carnumber_rootview)

        textView.text = text
        rootview.isSelected = selected
        if (selected) {
            imageView.visibility = View.VISIBLE
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        } else {
            imageView.visibility = View.GONE
            textView.setTextColor(textColor)
        }
    }

    /**
     * super is not called, so this layout's own selected and drawable state stay unchanged; only
     * rootview's selected flag, the image and the text colour follow.
     */
    override fun setSelected(selected: Boolean) {
        this.selected = selected
        rootview.isSelected = selected
        if (selected) {
            imageView.visibility = View.VISIBLE
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        } else {
            imageView.visibility = View.GONE
            textView.setTextColor(textColor)
        }
    }

    override fun isSelected(): Boolean {
        return selected
    }
}
