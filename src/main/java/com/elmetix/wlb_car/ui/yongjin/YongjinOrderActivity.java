/*
 * Shows commission orders in four tabbed pages, one per period, under a toolbar whose title and
 * rule link depend on the integer extra leixing. init reads leixing and currentItem from the
 * launching Intent, sets the toolbar, builds four YongjinOrderFragment pages, passes leixing to
 * them only when it is not 1, and wires the ViewPager to the TabLayout. The toolbar's right-hand
 * text opens WebViewActivity on a rule page chosen by leixing, and the back image finishes the
 * activity.
 */
package com.elmetix.wlb_car.ui.yongjin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.MyFragmentPagerAdapter;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.constants.CargoOrderCommissionPeriodCategoryEnum;

import java.util.ArrayList;
import java.util.List;

public class YongjinOrderActivity extends BaseRxDetailActivity {


    @BindView(R.id.toolbar_backimg)
    ImageView toolbarBackimg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bianji)
    TextView toolbarBianji;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.yonjgjin_tablayout)
    TabLayout yonjgjinTablayout;
    @BindView(R.id.yonjgjin_viewpager)
    ViewPager yonjgjinViewpager;

    /**
     * Tab labels, paired by position with the four pages added in init. The order here must match
     * Today, Week, Month, Unknown there.
     */
    private String[] titles = {"　今日　", "　本周　", "　本月　", "　累计　"};
    private List<Fragment> Data = new ArrayList<>();
    private int currentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yongjinyaoqing);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Read once in init and later used by onViewClicked. A missing extra gives 0, which takes the
     * default title and the non-3 rule page.
     */
    private int leixing = 0;

    /**
     * Must run after ButterKnife.bind, since it writes to the bound toolbar views. It adds pages
     * to Data, so running it twice would give eight pages against four titles.
     */
    public void init() {
        initToolBar(toolbar);
        leixing = getIntent().getIntExtra("leixing", 0);
        toolbarBackimg.setImageResource(R.drawable.back_icon);
        // 1, 2 and 3 each get their own title. Any other value, including the default 0, falls to
        // the last branch.
        if (leixing == 1) {
            toolbarTitle.setText("个人佣金订单");
        } else if (leixing == 2) {
            toolbarTitle.setText("公司佣金订单");
        }else if(leixing == 3){
            toolbarTitle.setText("保险返佣");
        }
        else {
            toolbarTitle.setText("订单与佣金");
        }
        toolbarBianji.setVisibility(View.VISIBLE);
        toolbarBianji.setText("佣金规则");
        toolbarBianji.setTextColor(ContextCompat.getColor(this,
                R.color.yongjinColor));
        // The page to open on, from the Intent. It defaults to 0, the first tab, and should stay
        // within 0 to 3 to match the four pages.
        currentItem = getIntent().getIntExtra("currentItem", 0);
        // For leixing 1 the factory without leixing is used. Every other value, including 0, is
        // passed on to each page.
        if (leixing != 1) {
            Data.add(YongjinOrderFragment.newInstance(CargoOrderCommissionPeriodCategoryEnum.Today.getCode(),leixing));
            Data.add(YongjinOrderFragment.newInstance(CargoOrderCommissionPeriodCategoryEnum.Week.getCode(),leixing));
            Data.add(YongjinOrderFragment.newInstance(CargoOrderCommissionPeriodCategoryEnum.Month.getCode(),leixing));
            Data.add(YongjinOrderFragment.newInstance(CargoOrderCommissionPeriodCategoryEnum.Unknown.getCode(),leixing));
        } else {
            Data.add(YongjinOrderFragment.newInstance(CargoOrderCommissionPeriodCategoryEnum.Today.getCode()));
            Data.add(YongjinOrderFragment.newInstance(CargoOrderCommissionPeriodCategoryEnum.Week.getCode()));
            Data.add(YongjinOrderFragment.newInstance(CargoOrderCommissionPeriodCategoryEnum.Month.getCode()));
            Data.add(YongjinOrderFragment.newInstance(CargoOrderCommissionPeriodCategoryEnum.Unknown.getCode()));
        }
        // The adapter must be set before setupWithViewPager, which builds tabs from it, and
        // setCurrentItem comes after so the chosen tab is selected.
        yonjgjinViewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), Data, titles));
        yonjgjinTablayout.setupWithViewPager(yonjgjinViewpager);
        yonjgjinViewpager.setCurrentItem(currentItem);
        // With four pages and a limit of four, ViewPager keeps every page alive, so switching tabs
        // does not rebuild a page's list.
        yonjgjinViewpager.setOffscreenPageLimit(Data.size());
        yonjgjinTablayout.setTabIndicatorFullWidth(false);
    }

    @OnClick({R.id.toolbar_backimg, R.id.toolbar_bianji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_backimg:
                finish();
                break;
            // Both branches open the same activity with show set to false. Only leixing 3 picks
            // the other rule page.
            case R.id.toolbar_bianji:
                if(leixing == 3){
                    Intent intent = new Intent(YongjinOrderActivity.this, com.elmetix.wlb_car.ui.util.WebViewActivity.class);
                    intent.putExtra("url", "https://www.company.example/rule/rule_insurance_yongjin.html");
                    intent.putExtra("show", false);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(YongjinOrderActivity.this, com.elmetix.wlb_car.ui.util.WebViewActivity.class);
                    intent.putExtra("url", "https://www.company.example/rule/rule_yongjin.html");
                    intent.putExtra("show", false);
                    startActivity(intent);
                }
                break;
        }
    }
}
