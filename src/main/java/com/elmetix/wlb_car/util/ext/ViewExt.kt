package com.elmetix.wlb_car.util.ext

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.elmetix.wlb_car.App

fun getColorExt(id: Int): Int {
    // Resolved through App.getIntence(), so callers need no view or activity context.
    return ContextCompat.getColor(App.getIntence(), id)
}

fun getStringExt(id: Int): String {
    return App.getIntence().resources.getString(id)
}

fun Float.getDp(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        App.getIntence().resources.displayMetrics
    )
}
fun Int.getDp(): Int {
    // toInt() truncates. Example: 3 at density 1.5 gives 4.5, which returns 4.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        App.getIntence().resources.displayMetrics
    ).toInt()
}

/**
 *  Extension methods for [View].
 */

/**
 * Shows the view by changing its visibility to [View.VISIBLE].
 * @see View.VISIBLE
 */
fun View?.visible() {
    // A null receiver is ignored, so callers can pass views that may not exist.
    this?.visibility = View.VISIBLE
}

/**
 * Hides the view by changing its visibility to [View.GONE].
 * @see View.GONE
 */
fun View?.gone() {
    this?.visibility = View.GONE
}

/**
 * Invisible the view by changing its visibility to [View.INVISIBLE].
 * @see View.INVISIBLE
 */
fun View?.inVisible() {
    this?.visibility = View.INVISIBLE
}

/**
 * Checks whether view visibility is [View.VISIBLE]
 * @see View.VISIBLE
 */
fun View?.isVisible(): Boolean {
    // A null view gives false for every isX check here, so it never counts as visible, gone or
    // invisible.
    return this?.visibility == View.VISIBLE
}

/**
 * Checks whether view visibility is [View.GONE]
 * @see View.GONE
 */
fun View?.isGone(): Boolean {
    return this?.visibility == View.GONE
}
/**
 * Checks whether view visibility is [View.INVISIBLE]
 * @see View.INVISIBLE
 */
fun View?.isInVisible(): Boolean {
    return this?.visibility == View.INVISIBLE
}

/**
 * Changes view visibility to [View.VISIBLE] or [View.GONE]
 * @see View.VISIBLE
 *
 */
fun View?.visibleOrGone(visible: Boolean) {
    if (visible) {
        this.visible()
    } else {
        this.gone()
    }
}

/**
 * Changes view visibility to [View.VISIBLE] or [View.INVISIBLE]
 * @see View.VISIBLE
 *
 */
fun View?.visibleOrInvisible(visible: Boolean) {
    if (visible) {
        this.visible()
    } else {
        this.inVisible()
    }
}


fun visibleViews(vararg views: View?) {
    for (view in views) {
        view?.visible()
    }
}

fun goneViews(vararg views: View?) {
    for (view in views) {
        view?.gone()
    }
}

fun View.setSelected(views: Array<View?>, select: Boolean) {
    // Only the array entries change, and null entries are skipped.
    for (view in views) {
        view?.isSelected = select
    }
}

fun bindViewClick(views: Array<View?>, click: (View) -> Unit) {
    for (view in views) {
        // The lambda's view is the one that was clicked, which shadows the loop variable.
        view?.setOnClickListener { view
            ->click.invoke(view)
        }
    }
}


fun ViewPager.onPageSelected(action: (Int) -> Unit) {
    // Each call adds another listener, so calling this twice runs both actions on every selection.
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // Fires only when a page becomes selected, not while scrolling.
            action(position)
        }
    })
}
