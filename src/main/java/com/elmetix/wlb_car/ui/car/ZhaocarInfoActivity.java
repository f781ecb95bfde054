/*
 * Shows a driver's profile card: the driver's name, vehicle details, last known location, plus a
 * two-page pager of frequent routes and comment records. onCreate builds the views and a Baidu
 * location client, then asks for location permission. The first location fix stores the
 * coordinates and calls request(). request() posts them to the driverInfo endpoint, and on success
 * setValue() fills the views and both fragments. If permission is denied, request() runs at once
 * with the coordinates still at 0.0. A toolbar share item asks for storage permission and then
 * opens a share panel built from the loaded driver data.
 */
package com.elmetix.wlb_car.ui.car;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.MyFragmentPagerAdapter;
import com.elmetix.wlb_car.event.ShoucangCarEvent;
import com.elmetix.wlb_car.moudle.newmoudle.request.VehicleRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderCommentResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.DriverInfoResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.VehicleLineResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.VehicleResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.DatetimeUtil;
import com.elmetix.wlb_car.util.GlideImageLoader;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.permission.RuntimeRationale;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.AutoHeightViewPager;
import com.elmetix.wlb_car.util.view.SimpleLoader;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 司机名片
 */
public class ZhaocarInfoActivity extends BaseRxDetailActivity {
    /**
     * Request code that onActivityResult matches to restart the location client on return.
     */
    private static final int REQUEST_CODE_SETTING = 300;
    /**
     * Null until the first successful response in request(); share() checks it before use.
     */
    DriverInfoResponse driverInfoResponse;
    @BindView(R.id.zhaocarinfo_chepai)
    TextView zhaocarinfoChepai;
    @BindView(R.id.zhaocarinfo_name)
    TextView zhaocarinfoName;
    @BindView(R.id.zhaocarinfo_rz_shiming)
    RadioButton zhaocarinfoRzShiming;
    @BindView(R.id.zhaocarinfo_rz_car)
    RadioButton zhaocarinfoRzCar;
    @BindView(R.id.zhaocarinfo_headimage)
    ImageView zhaocarinfoHeadimage;
    @BindView(R.id.zhaocarinfo_juli)
    TextView zhaocarinfoJuli;
    @BindView(R.id.zhaocarinfo_xianlu)
    TextView zhaocarinfoXianlu;
    @BindView(R.id.zhaocarinfo_pingjia)
    TextView zhaocarinfoPingjia;
    @BindView(R.id.zhaocarinfo_viewpager)
    AutoHeightViewPager zhaocarinfoViewpager;
    @BindView(R.id.zhaocarinfo_loading)
    LoadingLayout zhaocarinfoLoading;
    @BindView(com.luck.picture.lib.R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.huozhuinfo_registerdate)
    TextView huozhuinfoRegisterdate;
    @BindView(R.id.zhaocarinfo_traceaddress)
    TextView zhaocarinfoTraceaddress;
    @BindView(R.id.zhaocarinfo_tracetime)
    TextView zhaocarinfoTracetime;
    ImageWatcherHelper iwHelper;
    private boolean isupdate;
    /**
     * Longitude and latitude from the last location fix, both 0.0 until one arrives. request()
     * sends whatever is stored here.
     */
    private double jingdu;
    private double weidu;
    /**
     * Vehicle id and driver user id, read from the launching intent and sent as id and userId in
     * every request.
     */
    private String caruuid;
    private String carUserId;
    /**
     * Vehicle part of driverInfoResponse, reassigned on each successful response.
     */
    private VehicleResponse vehicleResponse;
    /**
     * Created in init(), started only once permission is granted, and set to null in onDestroy().
     */
    public LocationClient mLocationClient = null;
    /**
     * One shared listener instance, so the register call in init() and the unregister calls refer
     * to the same object.
     */
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * One-shot listener: the first fix detaches it and stops the client, so request() runs once
     * per started client.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 只需定位一次，收到结果后取消监听
            mLocationClient.unRegisterLocationListener(myListener);
            //停止定位
            mLocationClient.stop();
            // Coordinates come in bd09ll because init() sets that coordinate type on the client
            // options.
            jingdu = location.getLongitude();
            weidu = location.getLatitude();
            request();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before init(), which uses them. init() must run before
        // requestLocation(), whose callbacks start mLocationClient.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaocarinfonew);
        ButterKnife.bind(this);
        init();
        requestLocation();
    }

    /**
     * Routes toolbar, tab and location-row clicks.
     */
    @OnClick({R.id.back, R.id.zhaocarinfo_xianlu, R.id.zhaocarinfo_share, R.id.zhaocarinfo_pingjia, R.id.zhaocarinfo_dinwei, R.id.zhaocarinfo_tracerela})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.zhaocarinfo_dinwei:
            // Both location views open TraceActivity with the vehicle's last position. This reads
            // driverInfoResponse and vehicleResponse, so it assumes request() has already
            // succeeded.
            case R.id.zhaocarinfo_tracerela:
                Intent intent=new Intent(this,TraceActivity.class);
                intent.putExtra("name",driverInfoResponse.getUser().getLocationCode());
                // lat and lng are put only when present, so TraceActivity gets no extra at all for
                // a missing coordinate.
                if (vehicleResponse.getLatitude()!=null)
                {
                    intent.putExtra("lat",vehicleResponse.getLatitude().doubleValue());
                }
                if (vehicleResponse.getLongitude()!=null)
                {
                    intent.putExtra("lng",vehicleResponse.getLongitude().doubleValue());
                }
                intent.putExtra("address",vehicleResponse.getAddress());
                // Without a last locate time, a fixed "time unknown" text is sent instead of a
                // formatted date.
                if (vehicleResponse.getLastLocateTime()!= null) {
                    intent.putExtra("lasttime", DatetimeUtil.formatDate(vehicleResponse.getLastLocateTime(),DatetimeUtil.ZH_CN_DATETIME_HOURS));
                } else {
                    intent.putExtra("lasttime", "最近定位时间未知");
                }
                startActivity(intent);

                break;
            case R.id.zhaocarinfo_xianlu:
                // The tab text views only switch pages. onPageSelected then updates their selected
                // state.
                zhaocarinfoViewpager.setCurrentItem(0);
                break;
            case R.id.zhaocarinfo_pingjia:
                zhaocarinfoViewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the toolbar, the loading layout, the pager and the location client. It does not
     * start any request.
     */
    public void init() {
        iwHelper = ImageWatcherHelper.with(this, new SimpleLoader());
        toolbarTitle.setText("司机简介");
        initToolBar(toolbar);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        // The loading layout shows Loading until request() answers. It then shows Success or Error.
        zhaocarinfoLoading.setStatus(LoadingLayout.Loading);
        caruuid = getIntent().getStringExtra("caruuid");
        carUserId=getIntent().getStringExtra("carUserId");
        // Fragment order is fixed: index 0 is routes and index 1 is comments. onPageSelected and
        // setValue() cast by these indexes.
        fragmentList.add(Zhaocar_XianluFragment.newInstance());
        fragmentList.add(Zhaocar_PingjiaFragment.newInstance());
        // The titles array lists labels in the same order as fragmentList.
        MyFragmentPagerAdapter mMyFragPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        zhaocarinfoViewpager.setAdapter(mMyFragPagerAdapter);
        zhaocarinfoViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The auto-height pager is resized to the page now shown, so pages of different
                // length fit.
                zhaocarinfoViewpager.resetHeight(position);
                if (position == 1) {
                    zhaocarinfoPingjia.setSelected(true);
                    zhaocarinfoXianlu.setSelected(false);
                    // The comment fragment is refreshed every time its page is selected.
                    Zhaocar_PingjiaFragment frag = (Zhaocar_PingjiaFragment) fragmentList.get(position);
                    frag.update();
                } else {
                    zhaocarinfoPingjia.setSelected(false);
                    zhaocarinfoXianlu.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A reload reruns request() with the coordinates already stored. No new location fix is
        // taken.
        zhaocarinfoLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                zhaocarinfoLoading.setStatus(LoadingLayout.Loading);
                request();
            }
        });
        // Marks the routes tab as selected directly to match the first page.
        zhaocarinfoXianlu.setSelected(true);
        zhaocarinfoViewpager.setCurrentItem(0);

        //声明LocationClient类
        mLocationClient = new LocationClient(this);

        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        // Asks for Baidu's bd09ll latitude/longitude coordinates, with address details included.
        option.setCoorType("bd09ll");
        //设置需要地址信息
        option.setIsNeedAddress(true);

        mLocationClient.setLocOption(option);
        // The listener is registered now, but fixes arrive only after start() in the permission
        // callbacks.
        mLocationClient.registerLocationListener(myListener);
    }

    /**
     * On grant, it starts location, and the fix triggers request(). On denial, it calls request()
     * at once with 0.0 coordinates. If the denial is permanent, it also offers the settings
     * dialog, whose callback starts location. A fix after that runs request() a second time.
     */
    private void requestLocation() {
        AndPermission.with(ZhaocarInfoActivity.this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    mLocationClient.start();
                })
                .onDenied(permissions -> {
                    request();
                    if (AndPermission.hasAlwaysDeniedPermission(ZhaocarInfoActivity.this, permissions)) {
                        Utils.showSettingDialog(ZhaocarInfoActivity.this, permissions, () -> {
                            mLocationClient.start();
                        });
                    }
                }).start();
    }
    /**
     * Returning with REQUEST_CODE_SETTING restarts location, so a permission granted in settings
     * still produces a fix and another request().
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SETTING) {
            mLocationClient.start();
        }
    }

    /**
     * Builds the driverInfo request from the ids and the stored coordinates. The reply is a JSON
     * string, parsed into ApiResponse of DriverInfoResponse. An empty body leaves the loading
     * status as it was.
     */
    public void request() {
        ApiRequest request = new ApiRequest();
        VehicleRequest vehicleRequest = new VehicleRequest();
        vehicleRequest.setId(caruuid);
        vehicleRequest.setUserId(carUserId);
        vehicleRequest.setLatitude(weidu);
        vehicleRequest.setLongitude(jingdu);
        request.setData(vehicleRequest);
        // Registered with addSubscribe so that unSubscribe() in onDestroy cancels a pending call.
        Subscription subscription = getRequest(request, "/api/v1/vehicle/driverInfo").
                getCall(StringConvertVo.create(), RxAdapter.create()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(body -> {
                    Log.i("hgj", body + "成功返回的数据");
                    ApiResponse apiResponse;
                    if (!TextUtils.isEmpty(body)) {
                        apiResponse = JSON.parseObject(body, new TypeReference<ApiResponse<DriverInfoResponse>>() {
                        });
                        // An empty message means success. Any message is treated as failure and
                        // shows Error.
                        if (TextUtils.isEmpty(apiResponse.getMessage())) {
                            zhaocarinfoLoading.setStatus(LoadingLayout.Success);
                            // A cast is needed because apiResponse is declared as a raw
                            // ApiResponse.
                            driverInfoResponse = (DriverInfoResponse) apiResponse.getData();
                            vehicleResponse=driverInfoResponse.getVehicle();
                            commentList = driverInfoResponse.getCommentList();
                            lineList = driverInfoResponse.getLineList();
                            setValue();
                        } else {
                            zhaocarinfoLoading.setStatus(LoadingLayout.Error);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    zhaocarinfoLoading.setStatus(LoadingLayout.Error);
                });
        addSubscribe(subscription);
    }

    /**
     * Fills every view from driverInfoResponse, vehicleResponse, lineList and commentList. It is
     * called only after request() has assigned them.
     */
    public void setValue() {
        zhaocarinfoName.setText(driverInfoResponse.getUser().getName());
        // The vehicle line is built from plate, length and model. For example, plate P1, length
        // 9.6 and model X give "P1 / 9.6米 X".
        zhaocarinfoChepai.setText(vehicleResponse.getPlateNumber() + " / " + vehicleResponse.getLength() + "米 " + vehicleResponse.getModel());
        // With no distance from the server, a fixed "not located" text replaces the "距我…km" form.
        if (vehicleResponse.getDistance() != null) {
            zhaocarinfoJuli.setText("距我"+vehicleResponse.getDistance()+"km");
        }else
        {
            zhaocarinfoJuli.setText("未定位");
        }
        // Only status 2 checks the vehicle radio button. Every other value clears it.
        if (vehicleResponse.getStatus() == 2) {
            zhaocarinfoRzCar.setChecked(true);
        } else {
            zhaocarinfoRzCar.setChecked(false);
        }
        GlideImageLoader.displayCirlImage(this, driverInfoResponse.getUser().getAvatarThumbnail(), zhaocarinfoHeadimage, R.mipmap.left_logo);
        // Tab labels carry the list sizes. For example, 3 routes give "常跑线路（3）".
        zhaocarinfoXianlu.setText("常跑线路（" + lineList.size() + "）");
        zhaocarinfoPingjia.setText("评价记录（" + commentList.size() +"）");
        // Both fragments are fetched by the fixed indexes set in init(). The comment fragment also
        // receives the driver's user id.
        Zhaocar_XianluFragment xianlufraf = (Zhaocar_XianluFragment) fragmentList.get(0);
        xianlufraf.setData(lineList);
        Zhaocar_PingjiaFragment pingjiafraf = (Zhaocar_PingjiaFragment) fragmentList.get(1);
        pingjiafraf.setData(commentList);
        pingjiafraf.setUuid(driverInfoResponse.getUser().getId());
        // The creation date is formatted as yyyy-MM-dd, and the "注册" suffix is appended.
        huozhuinfoRegisterdate.setText(DatetimeUtil.formatDate(driverInfoResponse.getUser().getGmtCreate(),"yyyy-MM-dd")+"注册");
        if (!TextUtils.isEmpty(vehicleResponse.getAddress()))
        {
            zhaocarinfoTraceaddress.setText(vehicleResponse.getAddress());
        }else
        {
            zhaocarinfoTraceaddress.setText("最近定位地址未知");
        }
        if (vehicleResponse.getLastLocateTime()!= null) {
            zhaocarinfoTracetime.setText(DatetimeUtil.formatDate(vehicleResponse.getLastLocateTime(),DatetimeUtil.ZH_CN_DATETIME_HOURS));
        } else {
            zhaocarinfoTracetime.setText("最近定位时间未知");
        }

    }


    /**
     * Returns true for every item, consuming it, but only action_share triggers an action.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = item -> {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            requestShare();
        }
        return true;
    };

    List<Uri> dataList = new ArrayList<>();
    SparseArray<ImageView> mapping = new SparseArray<>();
    /**
     * The fragmentList holds the two pager fragments. Its size and order are set once in init().
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles = {"常跑线路", "评价记录"};
    /**
     * Both lists start empty and are replaced by the response lists on success.
     */
    private List<CargoOrderCommentResponse> commentList = new ArrayList<>();
    private List<VehicleLineResponse> lineList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request before the location client is torn down.
        unSubscribe();
        // A fix still to come would reach the listener after the field is cleared.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        mLocationClient=null;
        // Posts ShoucangCarEvent on the default EventBus when isupdate is true.
        if (isupdate){
            EventBus.getDefault().post(new ShoucangCarEvent());
        }
    }

    /**
     * The image watcher gets the first chance to consume back. The activity handles it only when
     * the watcher declines.
     */
    @Override
    public void onBackPressedSupport() {
        if (iwHelper.handleBackPressed()) {
        } else {
            super.onBackPressedSupport();
        }
    }


    /**
     * Sharing needs storage permission. A permanent denial shows the settings dialog with an empty
     * callback, so nothing is shared afterward.
     */
    private void requestShare() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    share();
                })
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        Utils.showSettingDialog(this, permissions, () -> {
                        });
                    }
                }).start();
    }

    /**
     * Builds a web share card: the title joins name, plate, length and model; the description adds
     * the vehicle phone; the link ends with the driver's share code. The thumbnail is the avatar,
     * and four share targets are offered.
     */
    public void share() {
        // Nothing happens until a successful response has set driverInfoResponse.
        if (driverInfoResponse!=null) {
            StringBuffer stringBuffer = new StringBuffer(driverInfoResponse.getUser().getName() + "，" + vehicleResponse.getPlateNumber()
                    + "，" + vehicleResponse.getLength() + "米" + vehicleResponse.getModel());
            StringBuffer descBuffer = new StringBuffer("物流宝驾驶员名片，联系方式：" + vehicleResponse.getMobilePhone());
            StringBuffer urlString = new StringBuffer("https://share.example/api/web/share/vehicle/" + driverInfoResponse.getShareCode());
            UMWeb web = new UMWeb(urlString.toString());
            web.setTitle(stringBuffer.toString());//标题
            web.setDescription(descBuffer.toString());//描述
            web.setThumb(new UMImage(this, driverInfoResponse.getUser().getAvatarThumbnail()));
            new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .withText(stringBuffer.toString()).withMedia(web).open();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_huoyuaninfo, menu);
        // Returning true makes the inflated share menu visible.
        return true;
    }
}
