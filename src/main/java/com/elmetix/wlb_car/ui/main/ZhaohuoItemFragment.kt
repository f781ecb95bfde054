package com.elmetix.wlb_car.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.elmetix.wlb_car.R
import com.elmetix.wlb_car.adapter.MyFragmentPagerAdapter
import com.elmetix.wlb_car.event.OrderSearchEvent
import com.elmetix.wlb_car.event.ZhaohuoOrderStatusChangeEvent
import com.elmetix.wlb_car.event.ZhaohuoYunshuEvent
import com.elmetix.wlb_car.ui.BaseRxDetailFragment
import com.elmetix.wlb_car.ui.guiji.OrderSearchActivity
import com.elmetix.wlb_car.ui.zhaohuo.ZhaohuoYunshuFragment
import com.elmetix.wlb_car.util.constants.CargoOrderSearchPeriodEnum
import com.elmetix.wlb_car.util.constants.CargoOrderStatusEnum
import com.google.android.material.tabs.TabLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 订单: the driver's orders, one ZhaohuoYunshuFragment tab per status (the first, Rejected's code,
 * lists all). The tabs list by the search kept here (getKeyWord/getSearchPeriod), which
 * OrderSearchActivity sets and 取消 clears.
 */
class ZhaohuoItemFragment : BaseRxDetailFragment() {
    lateinit var unbinder: Unbinder
    private var pager: ViewPager? = null

    /** The page a push asked for, shown when the pager is made. */
    private var wantedPage = 0

    /** The search keyword; "" lists every order. */
    var keyWord = ""

    /** The search period, a CargoOrderSearchPeriodEnum code. */
    var searchPeriod = CargoOrderSearchPeriodEnum.All.code

    private val statuses = intArrayOf(CargoOrderStatusEnum.Rejected.code, CargoOrderStatusEnum.CargoOrder.code,
            CargoOrderStatusEnum.Transportation.code, CargoOrderStatusEnum.Complete.code, CargoOrderStatusEnum.Cancel.code)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_zhaohuo_item, container, false).also {
            unbinder = ButterKnife.bind(this, it)
            EventBus.getDefault().register(this)
        }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        val titles = arrayOf("全部", "待承运", "运输中", "已完成", "已取消")
        pager = view!!.findViewById<ViewPager>(R.id.yunshu_pager).apply {
            adapter = MyFragmentPagerAdapter(childFragmentManager,
                    statuses.map { ZhaohuoYunshuFragment.newInstance(it) as Fragment }, titles)
            offscreenPageLimit = statuses.size
            currentItem = wantedPage
        }
        view!!.findViewById<TabLayout>(R.id.yunshu_tab).setupWithViewPager(pager)
    }

    @OnClick(R.id.order_searchLinear, R.id.yunshu_action, R.id.toolbar_bianji)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.yunshu_action -> search("", CargoOrderSearchPeriodEnum.All.code)
            else -> startActivity(Intent(_mActivity, OrderSearchActivity::class.java)
                    .putExtra("name", keyWord)
                    .putExtra("searchPeriod", searchPeriod))
        }
    }

    @Subscribe
    fun onSearch(event: OrderSearchEvent) {
        search(event.name, event.time)
    }

    /** A pushed order change shows its status's tab (0: all), now or when the pager is made. */
    @Subscribe
    fun onStatusChange(event: ZhaohuoOrderStatusChangeEvent) {
        val index = statuses.indexOf(event.status)
        if (index < 0) return
        wantedPage = index
        pager?.currentItem = index
    }

    /** Keeps the search, shows it in the search bar (hidden when there is none) and reloads every tab. */
    private fun search(name: String, period: Int) {
        keyWord = name
        searchPeriod = period
        val all = CargoOrderSearchPeriodEnum.All.code
        view?.findViewById<View>(R.id.order_searchLinear)?.visibility =
            if (name.isEmpty() && period == all) View.GONE else View.VISIBLE
        view?.findViewById<TextView>(R.id.order_searchText)?.text =
            listOf(name, if (period == all) "" else CargoOrderSearchPeriodEnum.byCode(period).description)
                .filter { it.isNotEmpty() }.joinToString("  ")
        ZhaohuoYunshuEvent().post()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        fun newInstance() = ZhaohuoItemFragment().apply {
            arguments = Bundle()
        }
    }
}
