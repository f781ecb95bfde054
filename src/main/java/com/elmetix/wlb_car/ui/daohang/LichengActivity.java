/*
 * Works out the straight-line distance between a start and an end address. The start defaults to
 * the current location, taken from the location cached on App or from a fresh fix by
 * LocationClient; either address can be replaced through SelectAddressActivity. Pressing calculate
 * geocodes the start with request_start, which on success calls request_end for the end. Only then
 * are the two coordinates compared with DistanceUtil and shown in kilometres. address1 and
 * address2 hold the query text and result1 and result2 the geocoding results, and both results
 * need a location for a distance to appear.
 */
package com.elmetix.wlb_car.ui.daohang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.App;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.Result;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.huoyuan.SelectAddressActivity;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;

import java.text.DecimalFormat;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class LichengActivity extends BaseRxDetailActivity {

    @BindView(R.id.licheng_startadd)
    TextView startAdd;
    @BindView(R.id.licheng_endadd)
    TextView endAdd;
    @BindView(R.id.licheng_jisuan)
    Button jisuan;
    @BindView(R.id.licheng_gongli)
    TextView gongli;
    @BindView(R.id.licheng_sum)
    TextView sum;
    @BindView(R.id.licheng_result_linear)
    LinearLayout result_linear;
    /**
     * Query text for geocoding, kept apart from the displayed text. address2 stays empty until an
     * end is picked, and the end request is still sent with it as it stands.
     */
    private String address1 = "";
    private String address2 = "";
    /**
     * Geocoding endpoint; both requests append the address, the output format and the key.
     */
    private static String baiduURL = "http://api.map.baidu.com/geocoder/v2/";
    /**
     * Request codes that tell onActivityResult which of the two fields a picked address belongs
     * to.
     */
    private static final int SELECTADDRESS_START = 100;
    private static final int SELECTADDRESS_END = 200;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.luck.picture.lib.R.id.toolbar_title)
    TextView toolbarTitle;
    String provnice_name, city_name;
    /**
     * Geocoding results of the latest calculation. result1 is assigned before request_end is
     * called, and both stay set after the calculation ends.
     */
    private Result result1, result2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licheng);
        ButterKnife.bind(this);
        initToolBar(toolbar);
        toolbarTitle.setText("里程计算");
        // The client is created and configured before the listener is registered and before
        // InitAddressData may start it.
        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        InitLocation();
        mLocationClient.registerLocationListener(myListener); //注册监听函数
        InitAddressData();
        Valid();

    }

    public void InitAddressData() {
        // A cached location with a city fills the start at once; otherwise a fix is requested, and
        // logMsg fills the start when it arrives.
        if (App.getIntence().getBdLocation() != null && !TextUtils.isEmpty(App.getIntence().getBdLocation().getCity())) {
            // The shown text separates province, city and district with a character, while
            // address1 joins them with none; that joined form is what gets geocoded.
            startAdd.setText(App.getIntence().getBdLocation().getProvince() + "一" + App.getIntence().getBdLocation().getCity() + "一" + App.getIntence().getBdLocation().getDistrict());
            address1 = App.getIntence().getBdLocation().getProvince() + App.getIntence().getBdLocation().getCity() + App.getIntence().getBdLocation().getDistrict();
        } else {
            mLocationClient.start();
        }
    }

    public void Valid() {
    }

    /**
     * The locate button restarts locating to refresh the start. Both pickers open
     * SelectAddressActivity with the same extras and differ only in request code.
     */
    @OnClick({R.id.licheng_dinwei, R.id.licheng_start_rela, R.id.licheng_end_rela, R.id.licheng_jisuan, R.id.toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.licheng_dinwei:
                mLocationClient.start();
                break;
            case R.id.licheng_start_rela:
                Intent startIntent = new Intent(this, SelectAddressActivity.class);
                startIntent.putExtra("title", "选择地址");
                startIntent.putExtra("showchangfa", false);
                startIntent.putExtra("buxian", false);
                startActivityForResult(startIntent, SELECTADDRESS_START);
                break;
            case R.id.licheng_end_rela:
                Intent endIntent = new Intent(this, SelectAddressActivity.class);
                endIntent.putExtra("title", "选择地址");
                endIntent.putExtra("showchangfa", false);
                endIntent.putExtra("buxian", false);
                startActivityForResult(endIntent, SELECTADDRESS_END);
                break;
            case R.id.licheng_jisuan:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Only the start request is sent here. The end request follows from its success
                // callback, so the two never run at the same time.
                request_start(address1);
                break;
            case R.id.toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * showLoading runs on subscribe. The spinner stays up across the end request and is dismissed
     * by request_end's callbacks or by this method's failure paths.
     */
    public void request_start(String adress) {
        addSubscribe(
                OkGo.<String>get(baiduURL + "?address=" + adress + "&output=json&ak=YOUR_BAIDU_AK")
                        .getCall(StringConvertVo.create(), RxAdapter.<String>create())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                showLoading();
                            }
                        })
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject object = JSON.parseObject(s);
                                    // result1 may be null or lack a location. That is not checked
                                    // here but in request_end, which is called either way.
                                    result1 = JSON.parseObject(object.getString("result"), Result.class);
                                    request_end(address2);

                                } else {
                                    MyToast.toastShow("请求失败，请检查网络后重试", LichengActivity.this);
                                    dismissLoading();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                MyToast.toastShow("请求失败，请检查网络后重试", LichengActivity.this);
                                dismissLoading();
                            }
                        })

        );
    }

    //请求终点的经纬度
    public void request_end(String adress) {
        addSubscribe(
                OkGo.<String>get(baiduURL + "?address=" + adress + "&output=json&ak=YOUR_BAIDU_AK")
                        .getCall(StringConvertVo.create(), RxAdapter.<String>create())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                // Dismissed first because every path through this callback ends
                                // the calculation.
                                dismissLoading();
                                if (!TextUtils.isEmpty(s)) {
                                    JSONObject object = JSON.parseObject(s);
                                    result2 = JSON.parseObject(object.getString("result"), Result.class);
                                    //地址解析失败时没有坐标
                                    if (result1 == null || result2 == null || result1.getLocation() == null || result2.getLocation() == null) {
                                        MyToast.toastShow("请求失败，请检查网络后重试", LichengActivity.this);
                                        return;
                                    }


                                    // DistanceUtil gives the distance between the two points in
                                    // metres.
                                    double distance = DistanceUtil.getDistance(new LatLng(result1.getLocation().getLat(), result1.getLocation().getLng()), new LatLng(result2.getLocation().getLat(), result2.getLocation().getLng()));
                                    DecimalFormat decimalFormat = Utils.getDecimalFormat();
                                    // Example: 12345 m gives 12.345 km, which is then formatted by
                                    // Utils.getDecimalFormat and parsed back to a double for
                                    // display. Anything at or under 10 m is shown as 0.01 km
                                    // instead of its own value.
                                    double dis = distance / 1000;
                                    if (distance <= 10) {
                                        dis = 0.01;
                                    }
                                    double kilometer = Double.parseDouble(decimalFormat.format(dis));
                                    result_linear.setVisibility(View.VISIBLE);
                                    gongli.setText(kilometer + "公里");
                                } else {
                                    MyToast.toastShow("请求失败，请检查网络后重试", LichengActivity.this);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                MyToast.toastShow("请求失败，请检查网络后重试", LichengActivity.this);
                                dismissLoading();
                            }
                        })

        );
    }


    /**
     * Created in onCreate; used at start-up, by the locate button and when the screen is
     * destroyed.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();

    @Override
    protected void onDestroy() {
        // Leaving before the first fix would otherwise keep the client locating.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        super.onDestroy();
    }

    /**
     * Stops the client after the first non-null fix, so with the 1000 ms scan span each start
     * yields one update. A null location leaves the client running for the next scan.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null) {
                return;
            }
            logMsg(location);
            mLocationClient.stop();
        }
    }

    private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private String tempcoor = "bd09ll";

    /**
     * Last fix received; set only by logMsg.
     */
    public BDLocation BdLocation = null;

    /**
     * Copies province, city and district into the start text and address1. Any exception is
     * printed and swallowed, skipping the steps after it, so address1 can keep its earlier value.
     */
    public void logMsg(BDLocation location) {
        if (location != null) {
            try {
                BdLocation = location;
                startAdd.setText(BdLocation.getProvince() + "一" + BdLocation.getCity() + "一" + BdLocation.getDistrict());
                Valid();
                address1 = BdLocation.getProvince() + BdLocation.getCity() + BdLocation.getDistrict();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The address lookup is what lets logMsg read province, city and district. The 1000 ms
     * interval is cut short because the listener stops the client after one fix.
     */
    private void InitLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(tempMode);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType(tempcoor);//可选，默认gcj02，设置返回的定位结果坐标系
        int span = 1000;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        mLocationClient.setLocOption(option);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing. Example: "A-B-C" is shown as picked but geocoded as
        // "ABC".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECTADDRESS_START:
                    String start = data.getStringExtra("address");
                    startAdd.setText(start);
                    //判断是否是三级地址，若是则去除地址中的—，否则地址中的—造成百度查询错误。
                    if (start.contains("-")) {
                        address1 = start.replace("-", "");
                    } else {
                        address1 = start;
                    }
                    Valid();
                    break;
                case SELECTADDRESS_END:
                    String endString = data.getStringExtra("address");
                    endAdd.setText(endString);
                    //判断是否是三级地址，若是则去除地址中的—，否则地址中的—造成百度查询错误。
                    if (endString.contains("-")) {
                        address2 = endString.replace("-", "");
                    } else {
                        address2 = endString;
                    }
                    Valid();
                    break;
            }
        }
    }
}
