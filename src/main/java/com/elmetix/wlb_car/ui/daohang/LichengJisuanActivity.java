/*
 * A mileage screen: the user picks a start and an end address, and Baidu route planning is asked
 * for driving routes under three policies, one after another. The shortest line from each answer
 * is stored, its distance is shown, and the selected line is drawn on the map. A time-first result
 * starts a distance-first search, whose result starts a fee-first search, so each search fills one
 * of zuishao, zuiduan and gaosu. The shared option object carries the current policy, and
 * onGetDrivingRouteResult reads it to tell which search answered. The calculate button multiplies
 * the typed fee by the selected tab's distance label.
 */
package com.elmetix.wlb_car.ui.daohang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.huoyuan.SelectAddressActivity;
import com.elmetix.wlb_car.util.Utils;

/**
 * Only the driving callback does any work; the other route callbacks of the listener interface are
 * empty.
 */
public class LichengJisuanActivity extends BaseRxDetailActivity implements OnGetRoutePlanResultListener {
  @BindView(R.id.lichengjixuan_mapview)
  MapView lichengjixuanMapview;
  @BindView(R.id.lichengjisuan_staraddress)
  TextView lichengjisuanStaraddress;
  @BindView(R.id.lichengjisuan_endaddress)
  TextView lichengjisuanEndaddress;
  @BindView(R.id.lichengjisuan_feiyong)
  EditText lichengjisuanFeiyong;
  @BindView(R.id.lichengjisuan_zuiduangongli)
  TextView lichengjisuanZuiduangongli;
  @BindView(R.id.lichengjisuan_zuishaogongli)
  TextView lichengjisuanZuishaogongli;
  @BindView(R.id.lichengjisuan_gaosugongli)
  TextView lichengjisuanGaosugongli;
  @BindView(R.id.lichengjisuan_zuiduantext)
  TextView lichengjisuanZuiduantext;
  @BindView(R.id.lichengjisuan_zuishaotext)
  TextView lichengjisuanZuishaotext;
  @BindView(R.id.lichengjisuan_gaosutext)
  TextView lichengjisuanGaosutext;
  @BindView(R.id.lichengjisuan_zuiduanlinear)
  LinearLayout lichengjisuanZuiduanlinear;
  @BindView(R.id.lichengjisuan_zuishaolinear)
  LinearLayout lichengjisuanZuishaolinear;
  @BindView(R.id.lichengjisuan_gaosulinear)
  LinearLayout lichengjisuanGaosulinear;
  @BindView(R.id.lichengjisuan_toplinear)
  LinearLayout lichengjisuanToplinear;

  /**
   * Assigned in setOver to the most recently drawn overlay.
   */
  OverlayManager routeOverlay = null;
  BaiduMap mBaidumap = null;
  //路线搜索相关
  RoutePlanSearch mSearch = null;
  DrivingRouteResult nowResultdrive = null;

  /**
   * One instance is reused for every search, and its policy also marks which search in the chain
   * is pending.
   */
  DrivingRoutePlanOption option;//规划条件
  PlanNode stNode;//起点
  PlanNode enNode;//终点
  @BindView(com.luck.picture.lib.R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  /**
   * These start as empty lines and are replaced once the search for the matching policy succeeds.
   */
  private DrivingRouteLine zuiduan = new DrivingRouteLine();
  private DrivingRouteLine zuishao = new DrivingRouteLine();
  private DrivingRouteLine gaosu = new DrivingRouteLine();

  /**
   * Request codes that tell onActivityResult which address picker returned.
   */
  private static final int SELECTADDRESS_START = 1;
  private static final int SELECTADDRESS_END = 2;

  boolean isFirst = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_lichengjisuan);
    ButterKnife.bind(this);
    // initPosition must run before init, because init may call option.from and option is created
    // only in initPosition.
    initPosition();
    init();
  }

  public void init() {
    toolbarTitle.setText("里程计算");
    mBaidumap = lichengjixuanMapview.getMap();
    mSearch = RoutePlanSearch.newInstance();
    mSearch.setOnGetRoutePlanResultListener(this);
    // The time-first tab starts selected, which matches the policy of the first search.
    lichengjisuanZuishaolinear.setSelected(true);
    // A search runs on entry only when a startadd extra is present; end is then split without a
    // null check, so this path needs an endadd extra too.
    if (!TextUtils.isEmpty(getIntent().getStringExtra("startadd"))) {
      String start = getIntent().getStringExtra("startadd");
      String end = getIntent().getStringExtra("endadd");
      // Splits the dash-separated address, for example "A-B-C" gives city B and place C, "B-C"
      // gives city B and place C, and "C" gives an empty city with place C; four or more parts
      // fall to the last branch and use only the first part.
      String[] starts = start.split("-");
      if (starts.length == 3) {
        stNode = PlanNode.withCityNameAndPlaceName(starts[1], starts[2]);
      } else if (starts.length == 2) {
        stNode = PlanNode.withCityNameAndPlaceName(starts[0], starts[1]);
      } else {
        stNode = PlanNode.withCityNameAndPlaceName("", starts[0]);
      }
      String[] ends = end.split("-");
      if (ends.length == 3) {
        enNode = PlanNode.withCityNameAndPlaceName(ends[1], ends[2]);
      } else if (ends.length == 2) {
        enNode = PlanNode.withCityNameAndPlaceName(ends[0], ends[1]);
      } else {
        enNode = PlanNode.withCityNameAndPlaceName("", ends[0]);
      }

      lichengjisuanEndaddress.setText(end.replace("-", " "));
      lichengjisuanStaraddress.setText(start.replace("-", " "));
      if (enNode != null && stNode != null) {
        showLoading();
        // Starts the search chain with the time-first policy set in initPosition.
        mSearch.drivingSearch(option.from(stNode).to(enNode));
      }
    }
  }

  public void initPosition() {
    option = new DrivingRoutePlanOption();
    option.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);

  }


  @OnClick({R.id.lichengjisuan_zuiduanlinear, R.id.lichengjisuan_zuishaolinear, R.id.lichengjisuan_gaosulinear,
      R.id.lichengjixuan_jisuan, R.id.lichengjisuan_startrela, R.id.lichengjisuan_endrela, R.id.toolbar_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.toolbar_back:
        finish();
        break;
      case R.id.lichengjisuan_startrela:
        // The picked address comes back in onActivityResult under SELECTADDRESS_START.
        Intent startIntent = new Intent(this, SelectAddressActivity.class);
        startIntent.putExtra("title", "选择出发地");
        startIntent.putExtra("showchangfa", false);
        startIntent.putExtra("buxian", false);
        startActivityForResult(startIntent, SELECTADDRESS_START);
        break;
      case R.id.lichengjisuan_endrela:
        Intent endIntent = new Intent(this, SelectAddressActivity.class);
        endIntent.putExtra("title", "选择目的地");
        endIntent.putExtra("showchangfa", false);
        endIntent.putExtra("buxian", false);
        startActivityForResult(endIntent, SELECTADDRESS_END);

        break;
      // Each tab case colours its own two labels colorPrimary and the others black, then marks
      // only its own layout selected; the calculate branch reads that selected state to choose
      // which distance to use.
      case R.id.lichengjisuan_zuiduanlinear:
        lichengjisuanZuiduangongli.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        lichengjisuanZuiduantext.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        lichengjisuanZuishaogongli.setTextColor(ContextCompat.getColor(this, R.color.black));
        lichengjisuanZuishaotext.setTextColor(ContextCompat.getColor(this, R.color.black));
        lichengjisuanGaosugongli.setTextColor(ContextCompat.getColor(this, R.color.black));
        lichengjisuanGaosutext.setTextColor(ContextCompat.getColor(this, R.color.black));
        lichengjisuanZuiduanlinear.setSelected(true);
        lichengjisuanZuishaolinear.setSelected(false);
        lichengjisuanGaosulinear.setSelected(false);
        setOver(zuiduan);
        break;
      case R.id.lichengjisuan_zuishaolinear:
        lichengjisuanZuiduangongli.setTextColor(ContextCompat.getColor(this, R.color.black));
        lichengjisuanZuiduantext.setTextColor(ContextCompat.getColor(this, R.color.black));
        lichengjisuanZuishaogongli.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        lichengjisuanZuishaotext.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        lichengjisuanGaosugongli.setTextColor(ContextCompat.getColor(this, R.color.black));
        lichengjisuanGaosutext.setTextColor(ContextCompat.getColor(this, R.color.black));
        lichengjisuanZuiduanlinear.setSelected(false);
        lichengjisuanZuishaolinear.setSelected(true);
        lichengjisuanGaosulinear.setSelected(false);
        // Redraws the stored line for this tab without a new search.
        setOver(zuishao);
        break;
      case R.id.lichengjisuan_gaosulinear:
        lichengjisuanZuiduangongli.setTextColor(ContextCompat.getColor(this, R.color.black));
        lichengjisuanZuiduantext.setTextColor(ContextCompat.getColor(this, R.color.black));
        lichengjisuanZuishaogongli.setTextColor(ContextCompat.getColor(this, R.color.black));
        lichengjisuanZuishaotext.setTextColor(ContextCompat.getColor(this, R.color.black));
        lichengjisuanGaosugongli.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        lichengjisuanGaosutext.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        lichengjisuanZuiduanlinear.setSelected(false);
        lichengjisuanZuishaolinear.setSelected(false);
        lichengjisuanGaosulinear.setSelected(true);
        setOver(gaosu);
        break;
      case R.id.lichengjixuan_jisuan:
        String fees = lichengjisuanFeiyong.getText().toString();
        // An empty fee shows the keyboard on the fee field instead of computing.
        if (TextUtils.isEmpty(fees)) {
          showSoftInput(lichengjisuanFeiyong);
        } else {
          closehideSoftInput(lichengjisuanFeiyong);
          // Text that is not a number makes parseDouble throw NumberFormatException.
          double fei = Double.parseDouble(fees);
          double li;
          // The distance is read back from the label by stripping the unit suffix; for example, a
          // label of "12.5公里" with a fee of 2 passes 25.0 to Utils.getPrice.
          if (lichengjisuanZuishaolinear.isSelected()) {
            li = Double.parseDouble(lichengjisuanZuishaogongli.getText().toString().replace("公里", ""));
          } else if (lichengjisuanZuiduanlinear.isSelected()) {
            li = Double.parseDouble(lichengjisuanZuiduangongli.getText().toString().replace("公里", ""));
          } else {
            li = Double.parseDouble(lichengjisuanGaosugongli.getText().toString().replace("公里", ""));
          }
          AlertDialog.Builder dialog = new AlertDialog.Builder(this);
          dialog.setTitle("计算结果");
          dialog.setMessage("总费用大约 " + Utils.getPrice(li * fei) + " 元");
          dialog.setNegativeButton("我知道了", null);
          dialog.create().show();
        }
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks are ignored, and the existing address and routes stay as they were.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case SELECTADDRESS_END:
          // Resets the policy to time-first so the new chain restarts at its first stage, even
          // after an earlier chain ended on fee-first.
          option.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);
          String end = data.getStringExtra("address");
          String[] ends = end.split("-");
          if (ends.length == 3) {
            enNode = PlanNode.withCityNameAndPlaceName(ends[1], ends[2]);
          } else if (ends.length == 2) {
            enNode = PlanNode.withCityNameAndPlaceName(ends[0], ends[1]);
          } else {
            enNode = PlanNode.withCityNameAndPlaceName("", ends[0]);
          }

          lichengjisuanEndaddress.setText(end.replace("-", " "));
          // A search runs only once both nodes are set, so picking just one address only updates
          // its label; the tabs are reset to time-first because that result is the one drawn
          // first.
          if (enNode != null && stNode != null) {
            lichengjisuanZuiduangongli.setTextColor(ContextCompat.getColor(this, R.color.black));
            lichengjisuanZuiduantext.setTextColor(ContextCompat.getColor(this, R.color.black));
            lichengjisuanZuishaogongli.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            lichengjisuanZuishaotext.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            lichengjisuanGaosugongli.setTextColor(ContextCompat.getColor(this, R.color.black));
            lichengjisuanGaosutext.setTextColor(ContextCompat.getColor(this, R.color.black));
            lichengjisuanZuiduanlinear.setSelected(false);
            lichengjisuanZuishaolinear.setSelected(true);
            lichengjisuanGaosulinear.setSelected(false);
            showLoading();
            mSearch.drivingSearch(option.from(stNode).to(enNode));
          }
          break;
        case SELECTADDRESS_START:
          option.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST);
          String start = data.getStringExtra("address");
          String[] starts = start.split("-");
          if (starts.length == 3) {
            stNode = PlanNode.withCityNameAndPlaceName(starts[1], starts[2]);
          } else if (starts.length == 2) {
            stNode = PlanNode.withCityNameAndPlaceName(starts[0], starts[1]);
          } else {
            stNode = PlanNode.withCityNameAndPlaceName("", starts[0]);
          }
          lichengjisuanStaraddress.setText(start.replace("-", " "));
          if (enNode != null && stNode != null) {
            lichengjisuanZuiduangongli.setTextColor(ContextCompat.getColor(this, R.color.black));
            lichengjisuanZuiduantext.setTextColor(ContextCompat.getColor(this, R.color.black));
            lichengjisuanZuishaogongli.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            lichengjisuanZuishaotext.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            lichengjisuanGaosugongli.setTextColor(ContextCompat.getColor(this, R.color.black));
            lichengjisuanGaosutext.setTextColor(ContextCompat.getColor(this, R.color.black));
            lichengjisuanZuiduanlinear.setSelected(false);
            lichengjisuanZuishaolinear.setSelected(true);
            lichengjisuanGaosulinear.setSelected(false);
            showLoading();
            mSearch.drivingSearch(option.from(stNode).to(enNode));
          }
          break;
      }
    }
  }

  @Override
  protected void onPause() {
    // Forwards the activity's lifecycle to the MapView, as the map SDK expects.
    lichengjixuanMapview.onPause();
    super.onPause();
  }

  @Override
  protected void onResume() {
    lichengjixuanMapview.onResume();
    super.onResume();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    // mSearch can still be null if onCreate did not reach init, hence the check.
    if (mSearch != null)
      mSearch.destroy();
    lichengjixuanMapview.onDestroy();
    super.onDestroy();
  }

  @Override
  public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

  }

  @Override
  public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

  }

  @Override
  public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

  }

  @Override
  public void onGetDrivingRouteResult(DrivingRouteResult result) {
    // The toast covers both a null result and any error; a null result then stops here.
    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
      Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
      dismissLoading();
    }
    if (result == null) {
      return;
    }
    // For an ambiguous address the loading indicator is dismissed again and nothing is drawn;
    // other errors fail the NO_ERROR check below and nothing further happens.
    if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
      //起终点或途经点地址有岐义
      dismissLoading();
      return;
    }
    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
      dismissLoading();
      // An empty route list ends the chain, with no line stored and no further search.
      if (result.getRouteLines().size() > 0) {
        // Index 0 is overwritten whenever a later line is shorter, so it ends with the shortest
        // distance. For example, distances 5000, 8000 and 6000 leave 5000 at index 0.
        for (int i = 0; i < result.getRouteLines().size(); i++) {
          if (result.getRouteLines().get(0).getDistance() > result.getRouteLines().get(i).getDistance()) {
            result.getRouteLines().set(0, (result.getRouteLines().get(i)));
          }
        }
        // Dispatches on the policy that was just searched: time-first stores and draws, then
        // requests distance-first; distance-first stores, then requests fee-first; any other
        // policy stores and ends the chain.
        if (option.mPolicy == DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST) {
          zuishao = result.getRouteLines().get(0);
          lichengjisuanZuishaogongli.setText(Utils.getGongli(zuishao.getDistance()) + "公里");
          // 直接显示最行车路线
          setOver(zuishao);
          option.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
          // Loading was already dismissed above, so this and the next search run with no loading
          // indicator.
          mSearch.drivingSearch(option.from(stNode).to(enNode));
        } else if (option.mPolicy == DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST) {
          zuiduan = result.getRouteLines().get(0);
          lichengjisuanZuiduangongli.setText(Utils.getGongli(zuiduan.getDistance()) + "公里");
          option.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_FEE_FIRST);
          mSearch.drivingSearch(option.from(stNode).to(enNode));
        } else {
          gaosu = result.getRouteLines().get(0);
          lichengjisuanGaosugongli.setText(Utils.getGongli(gaosu.getDistance()) + "公里");
        }
      }
    }
  }

  @Override
  public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

  }

  @Override
  public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

  }

  /**
   * Clears everything on the map before drawing, so only one route shows at a time; the new
   * overlay also becomes the map's marker click listener.
   */
  public void setOver(DrivingRouteLine line) {
    lichengjixuanMapview.setVisibility(View.VISIBLE);
    mBaidumap.clear();
    DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaidumap);
    routeOverlay = overlay;
    mBaidumap.setOnMarkerClickListener(overlay);
    overlay.setData(line);
    overlay.addToMap();
    // Fits the camera to the drawn route.
    overlay.zoomToSpan();
  }

  public static void showSoftInput(View view) {
    // 得到InputMethodManager的实例
    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // SHOW_FORCED asks for the keyboard to stay open until it is hidden explicitly.
    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
  }

  /**
   * 隐藏虚拟键盘
   */
  public static void closehideSoftInput(View view) {
    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hides the keyboard only when the input method manager reports it is active, using the view's
    // application window token.
    if (imm.isActive()) {
      imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }
  }
}
