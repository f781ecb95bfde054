// The views of R.layout.activity_updatemoney as properties of the Activity that shows it, in the
// package the kotlin-android-extensions plugin would have generated them in (no such plugin here).
package kotlinx.android.synthetic.main.activity_updatemoney

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmetix.wlb_car.R

/**
 * Each property calls findViewById on every read, with nothing cached, so it finds its view only
 * after setContentView has loaded this layout; a missing id makes the non-null getter throw rather
 * than return null.
 */
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
/**
 * The declared type is what findViewById's result is cast to, so it must match the layout's
 * element: if toolbar_back is not a RelativeLayout there, reading it throws a ClassCastException.
 */
val Activity.toolbar_back: RelativeLayout get() = findViewById(R.id.toolbar_back)
val Activity.addmoney_head: ImageView get() = findViewById(R.id.addmoney_head)
val Activity.addmoney_name: TextView get() = findViewById(R.id.addmoney_name)
val Activity.addmoney_companyname: TextView get() = findViewById(R.id.addmoney_companyname)
val Activity.addmoney_calllinear: LinearLayout get() = findViewById(R.id.addmoney_calllinear)
val Activity.addmoneyRecyclerview: RecyclerView get() = findViewById(R.id.addmoneyRecyclerview)
val Activity.updatemoney_money: TextView get() = findViewById(R.id.updatemoney_money)
val Activity.updatemoney_newmoney: TextView get() = findViewById(R.id.updatemoney_newmoney)
val Activity.updatemoney_memo: TextView get() = findViewById(R.id.updatemoney_memo)
val Activity.addmoney_bottomtips: TextView get() = findViewById(R.id.addmoney_bottomtips)
val Activity.addmoney_bottomLinear: LinearLayout get() = findViewById(R.id.addmoney_bottomLinear)
val Activity.addmoneyBohui: TextView get() = findViewById(R.id.addmoneyBohui)
val Activity.addmoneyAlign: TextView get() = findViewById(R.id.addmoneyAlign)
