/*
 * Search screen that collects a keyword and a period, posts them as an OrderSearchEvent, then
 * closes. onCreate sets the layout, binds the click handlers with ButterKnife and runs initView.
 * initView reads the incoming searchPeriod and name extras, builds two tag flows from the stored
 * history and the fixed period labels, and wires the clear icon. The time field holds the chosen
 * period code and is shared by the period tag listener, the period reset button and the search
 * action. History is read lazily from SharedPrefsUtil and written back after every change.
 */
package com.elmetix.wlb_car.ui.guiji

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import com.elmetix.wlb_car.R
import com.elmetix.wlb_car.event.OrderSearchEvent
import com.elmetix.wlb_car.ui.BaseRxDetailActivity
import com.elmetix.wlb_car.util.SharedPrefsUtil
import com.elmetix.wlb_car.util.ext.afterTextChange
import com.elmetix.wlb_car.util.constants.CargoOrderSearchPeriodEnum
import com.elmetix.wlb_car.util.view.flow.FlowLayout
import com.elmetix.wlb_car.util.view.flow.TagAdapter
import com.elmetix.wlb_car.util.view.flow.TagFlowLayout
import com.elmetix.wlb_car.util.view.flow.TagView

class OrderSearchActivity : BaseRxDetailActivity() {

    /**
     * When an incoming period code c is not All, the tag at index c - 1 of this list is
     * pre-checked.
     */
    var times = listOf("最近一周", "最近一月", "最近两月", "最近三月")

    /**
     * Loaded on first access; the delete and search actions edit this same list and save it back.
     */
    val historys: ArrayList<String> by lazy {
        SharedPrefsUtil.getHistoryData(this@OrderSearchActivity)
    }
    /**
     * Current period code; it stays All unless an extra sets it or a period tag is checked.
     */
    var time = CargoOrderSearchPeriodEnum.All.code


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ordersearch)
        // Binding comes after setContentView so that the @OnClick ids resolve against the inflated
        // layout.
        ButterKnife.bind(this)
        initView()
    }


    fun initView() {
        time = intent.getIntExtra("searchPeriod", CargoOrderSearchPeriodEnum.All.code)
        val tagFlowLayout = findViewById<TagFlowLayout>(R.id.ordersearch_history)
        tagFlowLayout.maxSelectCount = 0
        tagFlowLayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: TagView?, position: Int, parent: FlowLayout?): Boolean {


                // Tapping a history tag only copies its text into the search field; it does not
                // start a search.
                val data = historys[position]
                findViewById<EditText>(R.id.search_edit).setText(data)
                return false
            }
        })

        tagFlowLayout.adapter = object : TagAdapter<String>(historys) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                // Inflated with the flow layout as parent for layout params but not attached; the
                // flow layout adds the returned view.
                val inflate = LayoutInflater.from(parent?.context).inflate(R.layout.item_history, tagFlowLayout, false)

                val textView = inflate.findViewById<TextView>(R.id.history_text)
                textView.text = t

                return inflate
            }


        }
        val timeFlowLayout = findViewById<TagFlowLayout>(R.id.ordersearch_tims)

        timeFlowLayout.adapter = object : TagAdapter<String>(times) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val inflate =
                    LayoutInflater.from(parent?.context).inflate(R.layout.item_history, findViewById<TagFlowLayout>(R.id.ordersearch_tims), false)
                val textView = inflate.findViewById<TextView>(R.id.history_text)
                textView.text = t
                return inflate

            }

        }
        // For example, code 2 checks the second label. This runs before the listener below is set,
        // so the click does not pass through it, and time already holds the code from the extra.
        if (time != CargoOrderSearchPeriodEnum.All.code) {
            timeFlowLayout.tagViewList[time - 1].performClick()

        }
        timeFlowLayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: TagView?, position: Int, parent: FlowLayout?): Boolean {
                // A tap that leaves the tag checked sets time from its position; unchecking it
                // resets time to All.
                if (view!!.isChecked) {
                    time = CargoOrderSearchPeriodEnum.byCode(position).code + 1

                } else {
                    time = CargoOrderSearchPeriodEnum.All.code
                }

                return false


            }
        })
        val searchEdit = findViewById<EditText>(R.id.search_edit)

        // The clear icon is shown only while the field has text.
        searchEdit.afterTextChange {
            if (it.isEmpty()) {

                findViewById<ImageView>(R.id.search_cha).visibility = View.GONE

            }else{
                findViewById<ImageView>(R.id.search_cha).visibility = View.VISIBLE

            }
        }
        // Set after the watcher is attached, so a prefilled name also shows the clear icon.
        findViewById<EditText>(R.id.search_edit).setText(intent.getStringExtra("name"))

    }

    @OnClick(R.id.ordersearch_timedel, R.id.ordersearch_historydel, R.id.search_cha, R.id.search_cancel, R.id.search_sousuo)
    fun onViewClicked(view: View) {
        when (view.id) {
            // Resets the period to All, clears the checked tags and redraws them.
            R.id.ordersearch_timedel -> {

                time = CargoOrderSearchPeriodEnum.All.code
                val timeFlowLayout = findViewById<TagFlowLayout>(R.id.ordersearch_tims)
                timeFlowLayout.selectedList.clear()
                findViewById<TagFlowLayout>(R.id.ordersearch_tims).adapter.notifyDataChanged()
            }
            // Empties the history, redraws its tags and saves the empty list.
            R.id.ordersearch_historydel -> {
                historys.clear()
                val tagFlowLayout = findViewById<TagFlowLayout>(R.id.ordersearch_history)
                tagFlowLayout.adapter.notifyDataChanged()
                SharedPrefsUtil.setHistoryData(this, historys)
            }
            R.id.search_cha -> {
                findViewById<EditText>(R.id.search_edit).setText("")
            }
            R.id.search_cancel -> {
                finish()
            }

            R.id.search_sousuo -> {
                val searchEdit = findViewById<EditText>(R.id.search_edit)
                val s = searchEdit.text.toString()
                // A non-empty query moves to the front of the history. An existing copy is removed
                // first so it is not duplicated. A new term drops the last entry once ten are
                // stored, so the list never grows past ten. For example, with ten entries and a
                // new term, the tenth entry goes and the term becomes the first.
                if (s.isNotEmpty()) {
                    findViewById<EditText>(R.id.search_edit).setText(s)
                    if (historys.contains(s)) {
                        historys.remove(s)
                    } else {
                        if (historys.size >= 10) {
                            historys.removeAt(historys.size - 1)
                        }
                    }
                    historys.add(0, s)
                    SharedPrefsUtil.setHistoryData(this@OrderSearchActivity, historys)
                }
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        findViewById<EditText>(R.id.search_edit).windowToken,
                        0
                )
                // The event is posted even for an empty query and carries the current period code.
                OrderSearchEvent(s, time).post()
                finish()
            }
        }
    }

}
