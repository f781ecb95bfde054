/*
 * Hosts two invitation-record lists in a ViewPager under two text tabs: page 0 for invited users
 * with acquired set to true, and page 1 for false. The tabs' selected state mirrors the pager,
 * with swipes updating it through onPageSelected and tab clicks through onViewClicked. Views are
 * bound in onCreate after setContentView, and init then builds the pages.
 */
package com.elmetix.wlb_car.ui.hongbao;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.MyFragmentPagerAdapter;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请记录
 */

public class YaoqingRecodeActivity extends BaseRxDetailActivity {
    @BindView(com.luck.picture.lib.R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.yaoqing_text1)
    TextView yaoqingText1;
    @BindView(R.id.yaoqing_text2)
    TextView yaoqingText2;
    @BindView(R.id.yaoqing_frame)
    ViewPager yaoqingFrame;
    /**
     * Pager pages; their order must match strings, which gives each page its title.
     */
    private List<Fragment>Data =new ArrayList<>();
    String[] strings = {"好友已完善信息","好友未完善信息"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqingrecode);
        // Must follow setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind( this );
        toolbarTitle.setText("我的邀请记录");
        init();
    }
    public void init(){
        // Order fixes the tab mapping: index 0 answers yaoqing_text1 and index 1 answers
        // yaoqing_text2.
        Data.add(YaoqingFragment.newInstance(true));
        Data.add(YaoqingFragment.newInstance(false));

        yaoqingFrame.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),Data,strings));
        // The first tab is set by hand because the pager starts on page 0 without calling
        // onPageSelected.
        yaoqingText1.setSelected(true);
        yaoqingText2.setSelected(false);
        yaoqingFrame.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 selects the second tab, which fits the two pages added
                // in init.
                if(position==0){
                    yaoqingText1.setSelected(true);
                    yaoqingText2.setSelected(false);
                }else{
                    yaoqingText1.setSelected(false);
                    yaoqingText2.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Tab clicks set the highlight and move the pager themselves. The toolbar's back button finishes
     * the activity.
     */
    @OnClick({R.id.toolbar_back, R.id.yaoqing_text1, R.id.yaoqing_text2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.yaoqing_text1:
                yaoqingText1.setSelected(true);
                yaoqingText2.setSelected(false);
                yaoqingFrame.setCurrentItem(0);
                break;
            case R.id.yaoqing_text2:
                yaoqingText1.setSelected(false);
                yaoqingText2.setSelected(true);
                yaoqingFrame.setCurrentItem(1);
                break;
        }
    }
}
