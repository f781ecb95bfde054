/*
 * Hosts a FindZhuanxianFragment and a SanfangFragment in one container and switches between them
 * with a two-tab bar, plus a scrolling text banner filled from a scroll-message list request. The
 * stored system property showTitle decides, in three places, which child sits on tab 0 and is
 * shown first: "line" puts FindZhuanxianFragment first, any other value puts SanfangFragment
 * first. Search text, location and cancel actions reach this fragment through EventBus and are
 * passed on by posting ZhuanxianEvent, with HidenPopEvent posted to close popups before most
 * actions. onCreateView binds views and registers on EventBus, onLazyInitView loads system
 * properties before building children and tabs, and onDestroyView undoes both.
 */
package com.elmetix.wlb_car.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.superluo.textbannerlibrary.TextBannerView;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.event.BdLocationEvent;
import com.elmetix.wlb_car.event.HidenPopEvent;
import com.elmetix.wlb_car.event.LocationEvent;
import com.elmetix.wlb_car.event.SearchEvent;
import com.elmetix.wlb_car.event.ZhuanxianEvent;
import com.elmetix.wlb_car.moudle.newmoudle.response.ScrollMessageResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.SystemPropertyResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailFragment;
import com.elmetix.wlb_car.ui.util.WebViewActivity;
import com.elmetix.wlb_car.ui.zhuanxian.FindZhuanxianFragment;
import com.elmetix.wlb_car.ui.zhuanxian.SanfangFragment;
import com.elmetix.wlb_car.ui.zhuanxian.ZhuanxianSearchActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.XTabHost;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

public class ZhaoZhuanxianFragment extends BaseRxDetailFragment {
  @BindView(R.id.zhaozhuanxian_seachlinear)
  LinearLayout zhaozhuanxianSeachlinear;
  @BindView(R.id.framelayout)
  FrameLayout framelayout;

  Unbinder unbinder;
  @BindView(R.id.zhaozhuanxian_tab)
  XTabHost zhaozhuanxianTab;
  @BindView(R.id.tv_banner)
  TextBannerView tvBanner;
  @BindView(R.id.zhaozhuanxian_image1)
  ImageView image1;
  @BindView(R.id.zhaozhuanxian_image2)
  ImageView image2;
  @BindView(R.id.zhaozhuanxian_text)
  TextView zhaozhuanxianText;


  /**
   * Slot First always holds FindZhuanxianFragment and slot Second always holds SanfangFragment;
   * only the mapping from tab position to slot changes with showTitle.
   */
  private SupportFragment[] mFragments = new SupportFragment[2];
  private static final int First = 0;
  private static final int Second = 1;
  /**
   * Search text taken from the last SearchEvent; the cancel button resets it to empty, and both
   * changes are followed by a ZhuanxianEvent post.
   */
  public String companyName = "";
  /**
   * Becomes true on the first LocationEvent and is carried across state saving under the key
   * "islocation".
   */
  public boolean islocationed = false;
  SystemPropertyResponse systemPropertyResponse;
  /**
   * Stays null until a banner request succeeds, so the cancel handler checks it before showing the
   * banner again.
   */
  List<ScrollMessageResponse> appScrollByList;

  public static ZhaoZhuanxianFragment newInstance() {

    Bundle args = new Bundle();

    ZhaoZhuanxianFragment fragment = new ZhaoZhuanxianFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflating with a null parent means the layout's root layout_ attributes are not applied
    // against the container.
    View view = LayoutInflater.from(_mActivity).inflate(R.layout.activity_zhaozhuanxian, null);
    unbinder = ButterKnife.bind(this, view);
    // Subscribers can fire from here until onDestroyView unregisters, so every view they touch is
    // bound by then.
    EventBus.getDefault().register(this);
    return view;
  }

  @Override
  public void onLazyInitView(Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    // AddView and init both call getShowTitle() on this value without a null check, so it must be
    // loaded before them.
    systemPropertyResponse = SharedPrefsUtil.getSystemPar(_mActivity);
    AddView(savedInstanceState);
    init();
    bannerRequest();
  }

  public void init() {
    // "line" gives the first tab label array and the big-right/small-left images; any other value
    // swaps to the second array and the mirrored images.
    if (systemPropertyResponse.getShowTitle().equals("line")) {
      image1.setImageResource(R.drawable.piao_bigright);
      image2.setImageResource(R.drawable.piao_smaleft);
      zhaozhuanxianTab.setTextArr(getResources().getStringArray(R.array.zhuanxiantext_arr));
    } else {
      image1.setImageResource(R.drawable.piao_smaright);
      image2.setImageResource(R.drawable.piao_bigleft);
      zhaozhuanxianTab.setTextArr(getResources().getStringArray(R.array.zhuanxiantext_arr1));
    }
    // Example: with showTitle "line" and pos 1, Second (SanfangFragment) is shown and First
    // hidden; with another showTitle, pos 1 shows First. HidenPopEvent goes out before the switch
    // so an open popup closes first.
    zhaozhuanxianTab.setOnSelectListener((pos, label) -> {
      EventBus.getDefault().post(new HidenPopEvent());
      if (systemPropertyResponse.getShowTitle().equals("line")) {
        if (pos == 0) {
          showHideFragment(mFragments[First], mFragments[Second]);
        } else {
          showHideFragment(mFragments[Second], mFragments[First]);
        }
      } else {
        if (pos == 0) {
          showHideFragment(mFragments[Second], mFragments[First]);
        } else {
          showHideFragment(mFragments[First], mFragments[Second]);
        }
      }

    });
  }

  public void AddView(Bundle savedInstanceState) {
    // The second argument of loadMultipleRootFragment is the index shown first: 0 shows
    // FindZhuanxianFragment for "line", 1 shows SanfangFragment otherwise, matching the tab
    // mapping in init.
    if (savedInstanceState == null) {
      mFragments[First] = FindZhuanxianFragment.newInstance(0);
      mFragments[Second] = SanfangFragment.newInstance(1);
      if (systemPropertyResponse.getShowTitle().equals("line")) {
        loadMultipleRootFragment(R.id.framelayout, 0,
                mFragments[First], mFragments[Second]);
      } else {
        loadMultipleRootFragment(R.id.framelayout, 1, mFragments[First], mFragments[Second]);
      }
    } else {
      // After a restore the children may already exist; reusing them avoids adding duplicates, and
      // finding FindZhuanxianFragment is taken to mean both were restored.
      if (findFragment(FindZhuanxianFragment.class) == null) {
        mFragments[First] = FindZhuanxianFragment.newInstance(0);
        mFragments[Second] = SanfangFragment.newInstance(1);
        loadMultipleRootFragment(R.id.framelayout, systemPropertyResponse.getShowTitle().equals("line") ? 0 : 1,
                mFragments[First], mFragments[Second]);
      } else {
        mFragments[First] = findFragment(FindZhuanxianFragment.class);
        mFragments[Second] = findFragment(SanfangFragment.class);
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The views are released and the EventBus subscription removed together, so no subscriber runs
    // against unbound views.
    unbinder.unbind();
    EventBus.getDefault().unregister(this);
  }

  @OnClick({R.id.zhaozhuanxian_cancel, R.id.zhaozhuanxian_fab, R.id.zhaozhuanxian_seach, R.id.toolbar, R.id.zhaozhuanxian_jiamu})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Cancel clears the search, shows the banner again only when it has messages, hides the
      // search bar and posts ZhuanxianEvent.
      case R.id.zhaozhuanxian_cancel:
        EventBus.getDefault().post(new HidenPopEvent());
        companyName = "";
        if (appScrollByList != null && appScrollByList.size() > 0) {
          tvBanner.setVisibility(View.VISIBLE);
        }
        zhaozhuanxianSeachlinear.setVisibility(View.GONE);
        EventBus.getDefault().post(new ZhuanxianEvent());
        break;
      // Example: showTitle "line" and tab 0 make both sides true, so FindZhuanxianFragment
      // scrolls; another showTitle with tab 0 makes the sides differ, so SanfangFragment scrolls.
      // The casts rely on the fixed slot types.
      case R.id.zhaozhuanxian_fab:
        // The tab position maps to a slot through showTitle, as in the tab listener above.
        int index = zhaozhuanxianTab.getCurIndex();
        if ((index == 0) == systemPropertyResponse.getShowTitle().equals("line")) {
          ((FindZhuanxianFragment) mFragments[First]).scrollToPosition();
        } else {
          ((SanfangFragment) mFragments[Second]).scrollToPosition();
        }
        break;
      case R.id.zhaozhuanxian_seach:
        EventBus.getDefault().post(new HidenPopEvent());
        Intent intent = new Intent(_mActivity, ZhuanxianSearchActivity.class);
        _mActivity.startActivity(intent);
        break;
      case R.id.toolbar:
        EventBus.getDefault().post(new HidenPopEvent());
        break;
      case R.id.zhaozhuanxian_jiamu:
        EventBus.getDefault().post(new HidenPopEvent());
        // Opens the price reference page in WebViewActivity with url, title and show=false extras.
        intent=new Intent(_mActivity,WebViewActivity.class);
        intent.putExtra("url","https://www.freight-app.example/pricelist.html");
        intent.putExtra("title","价目参照");
        intent.putExtra("show",false);
        startActivity(intent);
        break;
    }
  }

  @Subscribe
  public void search(SearchEvent searchEvent) {
    zhaozhuanxianSeachlinear.setFocusable(true);
    companyName = searchEvent.data;
    tvBanner.setVisibility(View.GONE);
    zhaozhuanxianSeachlinear.setVisibility(View.VISIBLE);
    zhaozhuanxianText.setText(searchEvent.data);
    EventBus.getDefault().post(new ZhuanxianEvent());
    EventBus.getDefault().post(new HidenPopEvent());
  }

  @Subscribe
  public void location(LocationEvent locationEvent) {
    // Each LocationEvent re-posts ZhuanxianEvent, not only the first.
    islocationed = true;
    EventBus.getDefault().post(new ZhuanxianEvent());
  }

  @Subscribe
  public void latlng(BdLocationEvent bdLocationEvent) {

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved so a recreated fragment keeps knowing that a location has already arrived.
    outState.putBoolean("islocation", islocationed);
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    // The default true in getBoolean is never used, because the key is checked first; a bundle
    // without the key leaves the field as it is.
    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey("islocation")) {
        islocationed = savedInstanceState.getBoolean("islocation", true);
      }
    }
  }

  //banner请求
  public void bannerRequest() {
    // Asks for page 1 with a page size of 50 scroll messages.
    ApiPageRequest apiPageRequest = new ApiPageRequest();
    apiPageRequest.setPageNum(1);
    apiPageRequest.setPageSize(50);
    addSubscribe(getRequest(apiPageRequest, "/api/v1/scrollMessage/list")
        .getCall(StringConvertVo.create(), RxAdapter.create())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(s -> {
          Log.i("hgj", s + "成功返回的数据");
          ApiPageResponse<List<ScrollMessageResponse>> listApiPageResponse = JSON.parseObject(s, new TypeReference<ApiPageResponse<List<ScrollMessageResponse>>>() {
          });
          // An empty message counts as success; any non-empty message hides the banner and leaves
          // appScrollByList unchanged.
          if (TextUtils.isEmpty(listApiPageResponse.getMessage())) {
            tvBanner.setVisibility(View.VISIBLE);
            appScrollByList = listApiPageResponse.getData();
            // Message titles become banner lines in list order; an empty list hides the banner
            // again.
            if (appScrollByList.size() > 0) {
              //设置数据
              List<String> strings = new ArrayList<String>();
              for (ScrollMessageResponse scrollMessageResponse : appScrollByList) {
                strings.add(scrollMessageResponse.getTitle());
              }
              tvBanner.setDatas(strings);
            } else {
              tvBanner.setVisibility(View.GONE);
            }
          } else {
            tvBanner.setVisibility(View.GONE);
          }
        }, e -> e.printStackTrace()));
  }

  @Override
  public void onResume() {
    super.onResume();
    // The banner animates only while this fragment is shown; onStop and onHiddenChanged stop it,
    // and the null checks cover calls when the field is not set.
    if (tvBanner!=null&&!isHidden()){
      tvBanner.startViewAnimator();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (tvBanner!=null){
      tvBanner.stopViewAnimator();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (tvBanner!=null){
      if (hidden){
        tvBanner.stopViewAnimator();
      }else{
        tvBanner.startViewAnimator();
      }
    }
  }
}
