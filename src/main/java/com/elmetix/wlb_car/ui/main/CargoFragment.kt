/*
 * Hosts two child fragments in one container and switches between them with a tab bar. The toolbar
 * and two buttons each post CargoHidePopEvent, and the buttons also open an activity. Calls run in
 * this order: onCreateView binds the views, onLazyInitView sets up the children and the tab
 * listener, and onDestroyView releases the bindings.
 */
package com.elmetix.wlb_car.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.elmetix.wlb_car.R
import com.elmetix.wlb_car.event.CargoHidePopEvent
import com.elmetix.wlb_car.ui.BaseRxDetailFragment
import com.elmetix.wlb_car.ui.zhaohuo.BaojiaItemActivity
import com.elmetix.wlb_car.ui.zhaohuo.PhoneItemActivity
import com.elmetix.wlb_car.util.view.XTabHost

import me.yokeyword.fragmentation.SupportFragment

class CargoFragment : BaseRxDetailFragment() {
    lateinit var unbinder: Unbinder
    /**
     * Index 0 holds ZhaohuoFragment and index 1 holds JusthuoyuanFragment, matching the tab index
     * that the select listener receives.
     */
    private val mFragments = arrayOfNulls<SupportFragment>(2)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_cargo, container, false).also {
            // Binding here routes the @OnClick handlers to onViewClicked; the returned Unbinder is
            // released in onDestroyView.
            unbinder = ButterKnife.bind(this, it)
        }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        if (savedInstanceState == null) {
            mFragments[0] = ZhaohuoFragment.newInstance()
            mFragments[1] = JusthuoyuanFragment.newInstance()
            // Both fragments are loaded as roots, and index 0 is shown first.
            loadMultipleRootFragment(R.id.cargo_framelayout, 0, mFragments[0], mFragments[1])
        } else {
            // 这里我们需要拿到mFragments的引用,也可以通过getChildFragmentManager.getFragments()自行进行判断查找(效率更高些),用下面的方法查找更方便些
            if (findChildFragment(ZhaohuoFragment::class.java) == null) {
                // State was saved but the children were not restored, so fresh instances are
                // loaded.
                mFragments[0] = ZhaohuoFragment.newInstance()
                mFragments[1] = JusthuoyuanFragment.newInstance()
                loadMultipleRootFragment(R.id.cargo_framelayout, 0, mFragments[0], mFragments[1])
            } else {
                // The restored instances are reused so the tab listener shows and hides the
                // fragments that are actually attached.
                mFragments[0] = findChildFragment(ZhaohuoFragment::class.java)
                mFragments[1] = findChildFragment(JusthuoyuanFragment::class.java)
            }
        }

        // Tab 0 shows the first fragment; any other index shows the second.
        view!!.findViewById<XTabHost>(R.id.cargo_tab).setOnSelectListener { which, s ->
            if (which == 0) {
                showHideFragment(mFragments[0], mFragments[1])
            } else {
                showHideFragment(mFragments[1], mFragments[0])
            }

        }
    }

    @OnClick(R.id.cargo_toolbar, R.id.cargo_baojia, R.id.cargo_phone)
    fun onViewClicked(view: View) {

        when (view.id) {
            R.id.cargo_toolbar -> {
                // The toolbar only posts the event; the two buttons post it before starting their
                // activity.
                CargoHidePopEvent().post()
            }
            R.id.cargo_baojia -> {
                CargoHidePopEvent().post()
                _mActivity.startActivity(Intent(_mActivity, BaojiaItemActivity::class.java))
            }
            R.id.cargo_phone -> {
                CargoHidePopEvent().post()
                _mActivity.startActivity(Intent(_mActivity, PhoneItemActivity::class.java))
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
    }

    companion object {
        fun newInstance() = CargoFragment().apply {
            arguments = Bundle()
        }
    }
}
