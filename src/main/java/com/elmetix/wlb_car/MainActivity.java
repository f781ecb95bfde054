/*
 * Hosts the app's main screen: four root fragments switched by a bottom bar, plus the start-up
 * work that runs once the screen is created. onCreate builds or restores the fragments and wires
 * the tabs, then init sets up location, shows the update or account prompts carried in the launch
 * intent's "start" extra, follows a deep-link jump, fetches the unread badge, checks notifications
 * and uploads device details; trace gathering starts last. EventBus events from other screens
 * refresh the badge, close the order tip, open a red-packet share flow or switch tabs. Requests
 * are registered with addSubscribe, and onDestroy releases them along with the EventBus
 * registration and the location client.
 */
package com.elmetix.wlb_car;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.event.CloseDialogEvent;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.event.JumpEvent;
import com.elmetix.wlb_car.event.MainYunshuEvent;
import com.elmetix.wlb_car.event.ShareEvent;
import com.elmetix.wlb_car.event.XiaoxiEvent;
import com.elmetix.wlb_car.event.YunshuEvent;
import com.elmetix.wlb_car.event.ZhaohuoEvent;
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoOrderRequest;
import com.elmetix.wlb_car.moudle.newmoudle.request.LoginHistoryRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.AccountCashCouponResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.AppStartResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.AppVersionResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderUnreadCountResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.main.CargoFragment;
import com.elmetix.wlb_car.ui.main.WodeFragment;
import com.elmetix.wlb_car.ui.main.ZhaoZhuanxianFragment;
import com.elmetix.wlb_car.ui.main.ZhaohuoItemFragment;
import com.elmetix.wlb_car.ui.order.OrderInfoActivity;
import com.elmetix.wlb_car.ui.util.WebViewActivity;
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity;
import com.elmetix.wlb_car.ui.zhaohuo.HuoZhuInfoActivity;
import com.elmetix.wlb_car.ui.zhaohuo.ZhaohuoInfoActivity;
import com.elmetix.wlb_car.ui.zhuanxian.LineInfoActivity;
import com.elmetix.wlb_car.util.ApkUtils;
import com.elmetix.wlb_car.util.DeviceUtils;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.permission.RuntimeRationale;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.GetRedBagDialog;
import com.elmetix.wlb_car.util.view.HongbaoDialog;
import com.elmetix.wlb_car.util.view.bootomBar.BottomBar;
import com.elmetix.wlb_car.util.view.bootomBar.BottomBarTab;
import com.elmetix.wlb_car.util.view.window.OrderTipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

public class MainActivity extends BaseRxDetailActivity {

    /**
     * When a result arrives with this code, onActivityResult starts the location client whatever
     * the result code is.
     */
    private static final int REQUEST_CODE_SETTING = 300;
    @BindView(R.id.main_bottombar)
    BottomBar mainBottombar;
    /**
     * Tab indices; they must match the order in which onCreate adds the bottom-bar tabs and fills
     * mFragments, because a tab position is used directly as an index into that array.
     */
    public static final int ZHAOHUO = 0;
    public static final int ORDER = 1;
    public static final int ZHUANXIAN = 2;
    public static final int ME = 3;

    /**
     * Indexed by the tab constants above, so slots 0 to 3 hold the four root fragments once
     * onCreate has run.
     */
    private SupportFragment[] mFragments = new SupportFragment[5]; //碎片数组

    /**
     * Set only by getOrder and null until then; the CloseDialogEvent handler checks for null
     * before cancelling it.
     */
    public OrderTipDialog orderTipDialog;

    /**
     * Created in InitLocation, started only once location permission is granted or the settings
     * path runs, and stopped in onDestroy, which expects InitLocation to have run.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    private String tempcoor = "bd09ll"; //地图坐标
    private String newVerName;  //新版本名
    private String odlVerName;  //旧版本名
    private String appurl;  //网址
    private boolean iscanable = false;  //取消对话框
    /**
     * Last selected tab, updated in onTabSelected; changeIndex hides the fragment at this index
     * before showing its target.
     */
    private int prePositions = 1;
    /**
     * Becomes true after the first fix that carries a city, so the saved area and its ZhaohuoEvent
     * are produced once per activity instance while fixes keep arriving.
     */
    private boolean islocation = false;
    private IntentFilter mIntentFilter = null;

    /**
     * Empty override: whatever the base activity does in this hook is skipped for this screen.
     */
    @Override
    protected void setLightMode() {

    }
    /**
     * Also empty, so the base class's version of this hook does not run here.
     */
    @Override
    protected void initSlidable() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // After the activity is recreated the fragment manager already holds the root fragments;
        // looking them up reuses those instances instead of adding a second set on top.
        SupportFragment firstFragment = findFragment(CargoFragment.class);
        if (firstFragment == null) {
            mFragments[ZHAOHUO] = CargoFragment.Companion.newInstance();
            mFragments[ORDER] = ZhaohuoItemFragment.Companion.newInstance();
            mFragments[ZHUANXIAN] = ZhaoZhuanxianFragment.newInstance();

            mFragments[ME] = WodeFragment.newInstance();

            // Adds all four fragments to the container at once and shows the one at ZHAOHUO,
            // leaving the others hidden until a tab switch.
            loadMultipleRootFragment(R.id.main_framelayout, ZHAOHUO,
                    mFragments[ZHAOHUO],
                    mFragments[ORDER],
                    mFragments[ZHUANXIAN],

                    mFragments[ME]);
        } else {
            mFragments[ZHAOHUO] = firstFragment;
            mFragments[ORDER] = findFragment(ZhaohuoItemFragment.class);
            mFragments[ZHUANXIAN] = findFragment(ZhaoZhuanxianFragment.class);

            mFragments[ME] = findFragment(WodeFragment.class);
        }
        //底部导航栏
        mainBottombar
                .addItem(new BottomBarTab(this, R.mipmap.menu_sign2, R.string.main_name2, null))
                .addItem(new BottomBarTab(this, R.mipmap.menu_order, R.string.main_name3, null))
                .addItem(new BottomBarTab(this, R.mipmap.menu_sign4, R.string.main_name6, null))

                .addItem(new BottomBarTab(this, R.mipmap.menu_sign5, R.string.main_name5, null));
        // Positions 0 to 3 follow the addItem order above and so match the tab constants and the
        // mFragments slots.
        mainBottombar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prevPosition) {
                // Selecting the first or the last tab posts refresh events for those pages; tabs 1
                // and 2 are only shown.
                if (position == ZHAOHUO) {
                    EventBus.getDefault().post(new ZhaohuoEvent());
                } else if (position == ME) {
                    //个人页刷新
                    EventBus.getDefault().post(new GerenEvent());
                    EventBus.getDefault().post(new XiaoxiEvent());
                    EventBus.getDefault().post(new YunshuEvent());
                }
                // Remembered so that changeIndex knows which fragment is currently visible.
                prePositions = position;
                // Shows the new tab's fragment and hides the previous one; neither is recreated,
                // so each keeps its state.
                showHideFragment(mFragments[position], mFragments[prevPosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        init();
        initTrace();

    }

    /**
     * Order matters: EventBus registration comes first so the event handlers are live before any
     * dialog opens, and InitLocation must precede requestLocation because the grant callback calls
     * start on mLocationClient. The later calls each start their own dialog or request.
     */
    public void init() {
        EventBus.getDefault().register(this);
        odlVerName = getVersion();
        InitLocation();
        requestLocation();
        checkVersion();
        getJump();
        requestUnReadCount();
        checkPush();
        requestPush();
    }

    /**
     * 冷启动
     */
    public void getOrder() {
        // Shows the order tip only when the launch payload carries an order with a cargo; a null
        // anywhere in that chain means no dialog. It is reached only from checkVersion, when no
        // update, coupon or account prompt is shown.
        AppStartResponse startResponse = (AppStartResponse) getIntent().getSerializableExtra("start");
        if (startResponse != null && startResponse.getCargoOrderResponse() != null &&
                startResponse.getCargoOrderResponse().getCargo() != null) {
            orderTipDialog = new OrderTipDialog(this, startResponse.getCargoOrderResponse());
            // The dialog's call button hands the phone number to callPhone from the base class.
            orderTipDialog.setCallInterFace(phone -> callPhone(phone));
            orderTipDialog.show();
        }
    }


    // 初始化定位
    private void InitLocation() {
        mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setCoorType(tempcoor);
        // Asks for a fix every 60000 ms, with address details so the listener can read province
        // and city.
        option.setScanSpan(60000);
        option.setIsNeedAddress(true); // 详细地址
        mLocationClient.registerLocationListener(myListener); // 注册监听函数
        mLocationClient.setLocOption(option);
    }

    /**
     * Static and public, so it is readable without a reference to the activity; true between
     * onResume and onPause of the most recent instance.
     */
    public static boolean isForeground = false;

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * A plain denial leaves the client stopped; only a permanent denial offers the settings
     * dialog, whose callback starts the client.
     */
    private void requestLocation() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    mLocationClient.start();
                })
                .onDenied(permissions -> {
                    // Without a permanent denial nothing more happens here, and location is not
                    // requested again.
                    if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        Utils.showSettingDialog(this, permissions, () -> {
                            mLocationClient.start();
                        });
                    }

                })
                .start();
    }

    /**
     * Codes matched in onActivityResult: a result with the write code restarts the download from
     * the saved appurl and iscanable, and the read code is accepted and ignored.
     */
    private static final int REQUEST_READ_SETTING = 400;
    private static final int REQUEST_WRITE_SETTING = 500;

    /**
     * Same flow as requestLocation but for storage; the download starts only once permission is
     * granted or the settings-dialog callback runs, and iscable decides whether the progress
     * dialog can be cancelled.
     */
    private void requestInstall(String url, boolean iscable) {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    apkUpdate(url, iscable);
                })
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        Utils.showSettingDialog(this, permissions, () -> {
                            apkUpdate(url, iscable);
                        });
                    }

                })
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so returning from settings in any way retries the action
        // tied to the request code.
        switch (requestCode) {
            case REQUEST_CODE_SETTING: {
                mLocationClient.start();
                break;
            }
            case REQUEST_WRITE_SETTING:
                // Relies on checkVersion having stored appurl and iscanable before the settings
                // screen was opened.
                apkUpdate(appurl, iscanable);
                break;
            case REQUEST_READ_SETTING:


                break;
            default:
                break;
        }

    }



    @Override
    public void onBackPressedSupport() {
        // Back goes to the home screen instead of finishing, so this activity and its fragments
        // stay alive in the background.
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launcherIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(launcherIntent);
    }

    /**
     * 自定义定位监听
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Every fix, including a failed one, is stored on the application object before the
            // city check.
            App.getIntence().setBdLocation(bdLocation);
            // A fix without a city (a failed one) leaves the area to a later fix.
            if (!islocation && !TextUtils.isEmpty(bdLocation.getCity())) {
                // Province and city are joined with a dash, e.g. province A and city B give "A-B",
                // and Utils.getLocalAddress turns that into the area string that is saved and sent
                // with ZhaohuoEvent.
                String area =
                        Utils.getLocalAddress(MainActivity.this, bdLocation.getAddress().province + "-" + bdLocation.getAddress().city, false);
                SharedPrefsUtil.setArea(MainActivity.this, area);
                EventBus.getDefault().post(new ZhaohuoEvent(area));
                islocation = true;
            }
        }
    }


    /**
     * Returns the installed versionName, or a fixed fallback text if the package lookup throws, so
     * a failed lookup does not propagate out of init.
     */
    private String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "版本号未知";
        }

    }

    /**
     * Kept in a field because getRedBag, called from this dialog's own callback, hands the claim
     * result back to it.
     */
    GetRedBagDialog redBagDialog;

    public void checkVersion() {
        // The start extra is read again here, separately from getOrder; a missing extra, a missing
        // version block or an empty version string all lead to the coupon and account branch at
        // the bottom.
        AppStartResponse startResponse = (AppStartResponse) getIntent().getSerializableExtra("start");
        if (startResponse != null&&startResponse.getAppVersionResponse()!=null&&!TextUtils.isEmpty(startResponse.getAppVersionResponse().getAppVersion())) {
            AppVersionResponse response = startResponse.getAppVersionResponse();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            // A forced update gives a single-button dialog that cannot be dismissed; a suggested
            // one gives a cancelable dialog with a second button. With neither flag set the
            // version block is ignored and the coupon and account checks run instead, and after an
            // update dialog no further prompts are shown.
            if (response.getForceUpdate() || response.getSuggestedUpdate()) {
                builder.title("检查到新版本" + response.getAppVersion());
                // The memo holds a backslash and an n as two literal characters; the regex matches
                // that pair and replaces it with a real line break, so the text a\nb with a
                // literal backslash shows on two lines.
                builder.content(response.getMemo().replaceAll("\\\\n", "\n"));
                MaterialDialog dialog;
                if (response.getForceUpdate()) {
                    builder.positiveText("立即更新");
                    builder.onPositive((dialog1, which) -> {
                        dialog1.cancel();
                        // URL stored and iscanable cleared before asking for permission, so a
                        // return from the settings screen through onActivityResult repeats a
                        // non-cancelable download.
                        appurl = response.getDownloadUrl();
                        iscanable = false;
                        requestInstall(appurl, false);

                    });
                    dialog = builder.build();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                } else {

                    // Stored before the dialog is shown, and the positive button passes these same
                    // fields, so this download can be cancelled from its progress dialog.
                    appurl = response.getDownloadUrl();
                    iscanable = true;
                    builder.positiveText("立即更新");
                    builder.onPositive((dialog1, which) -> {
                        dialog1.cancel();
                        requestInstall(appurl, iscanable);

                    }).negativeText("暂不更新");
                    dialog = builder.build();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                }
                dialog.show();

            } else {

                // The new-user coupon takes priority over the account prompt; the dialog's
                // callback runs getRedBag, which feeds the claim result back to this dialog.
                if (SharedPrefsUtil.getUser(this).getNewUserCoupon()) {
                     redBagDialog =new GetRedBagDialog(this,()->{
                         getRedBag();
                     },SharedPrefsUtil.getUser(this));
                    redBagDialog.show();


                } else {
                    //还没有填写信息
                    if (SharedPrefsUtil.getUser(this).getAccountRequirementType() != 0) {

                        // Shown when the account requirement type is non-zero; the dialog can only
                        // be left through its button, which opens AccountInfoActivity, and the
                        // order tip is skipped.
                        new MaterialDialog.Builder(this)
                                .title("温馨提示")
                                .content("您还没有完善信息，请去完善")
                                .contentColorRes(R.color.black)
                                .positiveText("去完善")
                                .cancelable(false)
                                .canceledOnTouchOutside(false)
                                .onPositive((dialog1, which) -> {
                                    startActivity(new Intent(this, AccountInfoActivity.class));
                                }).show();
                    } else {
                        getOrder();
                    }

                }


            }
        } else { if (SharedPrefsUtil.getUser(this).getNewUserCoupon()) {
            // Same coupon, account and order-tip sequence as above, for launches without a usable
            // version block.
            redBagDialog =new GetRedBagDialog(this,()->{
                getRedBag();
            },SharedPrefsUtil.getUser(this));
            redBagDialog.show();


        } else {
            //还没有填写信息
            if (SharedPrefsUtil.getUser(this).getAccountRequirementType() != 0) {
                new MaterialDialog.Builder(this)
                        .title("温馨提示")
                        .content("您还没有完善信息，请去完善")
                        .contentColorRes(R.color.black)
                        .positiveText("去完善")
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .positiveText("去完善")
                        .onPositive((dialog1, which) -> {
                            startActivity(new Intent(this, AccountInfoActivity.class));

                        }).show();
            } else {
                getOrder();
            }

        }}
    }

    /**
     * Downloads the APK behind a horizontal progress dialog with a range of 0 to 100; the request
     * is tagged with the activity so cancelling the dialog, possible only when iscable is true and
     * never by touching outside, cancels it through OkGo.
     */
    public void apkUpdate(String url, boolean iscable) {
        final ProgressDialog Pdialog = new ProgressDialog(this);
        Pdialog.setTitle("正在下载");
        Pdialog.setCanceledOnTouchOutside(false);
        Pdialog.setCancelable(iscable);
        Pdialog.setMax(100);
        Pdialog.setProgress(0);
        Pdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        Pdialog.show();

        Pdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The activity is the tag set on the request below, so this cancels the running
                // download.
                OkGo.getInstance().cancelTag(MainActivity.this);
            }
        });
        OkGo.get(url)
                .tag(this)//
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {

                        // If the dialog was cancelled the file is ignored; otherwise the installer
                        // is launched, the dialog closed and the activity finished.
                        if (Pdialog.isShowing()) {
                            ApkUtils.installApk(MainActivity.this, file);
                            OkGo.getInstance().cancelTag(this);
                            Pdialog.cancel();
                            finish();
                        }

                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        // Progress is a fraction from 0 to 1; e.g. 0.375 becomes 37 because the
                        // int cast truncates, and values above 1 are skipped so the bar never
                        // passes its maximum of 100.
                        if (progress <= 1) {
                            int nowmb = (int) (progress * 100);
                            Pdialog.setProgress(nowmb);
                        }
                    }
                });
    }

    /**
     * Trace objects created in initTrace; mTraceListener reaches mTraceClient through this field
     * when startTrace reports back.
     */
    Trace mTrace;

    LBSTraceClient mTraceClient;

    /**
     * 修改主界面显示状态
     */
    @Subscribe
    public void change(MainYunshuEvent event) {
        // Other screens post MainYunshuEvent to have the order tab's unread badge fetched again.
        requestUnReadCount();
    }
    @Subscribe
    public void change(CloseDialogEvent event) {
        // Null until getOrder has shown the tip, in which case the event is ignored.
        if(orderTipDialog!=null){
            orderTipDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // unSubscribe pairs with the addSubscribe calls made by the request methods, and
        // unregister pairs with the register call in init.
        super.onDestroy();
        unSubscribe();
        EventBus.getDefault().unregister(this);
        // The client scans every 60 s until it is stopped.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();

    }

    /**
     * 初始化热启动
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // A later launch that reaches this activity delivers its intent here; the count extra
        // picks the tab, defaulting to 0 (ZHAOHUO). getIntent still returns the first intent, so
        // getJump and the start payload are not read again.
        super.onNewIntent(intent);
        int count = intent.getIntExtra("count", 0);
        mainBottombar.setCurrentItem(count);
    }

    /**
     * 按启动参数跳转
     */
    public void getJump() {
        // The jump extra selects the target and objectId carries the id for the two delayed cases;
        // the url extra doubles as the uuid for LineInfoActivity and HuoZhuInfoActivity. An empty
        // or unknown jump opens nothing.
        String type = getIntent().getStringExtra("jump");
        String code = getIntent().getStringExtra("objectId");
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("webview")) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", getIntent().getStringExtra("url"));
                intent.putExtra("show", false);
                startActivity(intent);
            } else if (type.equals("zhuanxianinfo")) {
                Intent intent = new Intent(this, LineInfoActivity.class);
                intent.putExtra("uuid", getIntent().getStringExtra("url"));
                startActivity(intent);
            } else if (type.equals("account")) {
                startActivity(new Intent(this, AccountInfoActivity.class));
            } else if (type.equals("huozhuinfo")) {
                Intent intent = new Intent(this, HuoZhuInfoActivity.class);
                intent.putExtra("uuid", getIntent().getStringExtra("url"));
                startActivity(intent);
            } else if (type.equals("cargo")) {
                // These two targets open only after a fixed 2000 ms, with the loading view shown
                // for that time and dismissed once the activity is started.
                showLoading();
                new Handler().postDelayed(() -> {
                    Intent intent = new Intent(this, ZhaohuoInfoActivity.class);
                    intent.putExtra("demandId", code);
                    startActivity(intent);
                    dismissLoading();
                }, 2000);

            } else if (type.equals("zhaohuoinfo")) {

                showLoading();
                new Handler().postDelayed(() -> {

                    Intent intent = new Intent(this, OrderInfoActivity.class);
                    intent.putExtra("demandId", code);
                    startActivity(intent);
                    dismissLoading();
                }, 2000);

            }
        }
    }


    /**
     * 上传推送ID及设备
     */
    public void requestPush() {
        // Sends app, device, network and push-registration details to the login history endpoint;
        // the reply is only logged and errors only printed, so a failure changes nothing on
        // screen.
        ApiRequest<LoginHistoryRequest> request = new ApiRequest<>();
        LoginHistoryRequest historyRequest = new LoginHistoryRequest();
        historyRequest.setAppName(getResources().getString(R.string.app_name));
        historyRequest.setAppVersion(Utils.getVersion(this));
        historyRequest.setDeviceId(DeviceUtils.getAndroidID(this));
        historyRequest.setImei(DeviceUtils.getImei(this));
        historyRequest.setMac(DeviceUtils.getMac(this));
        historyRequest.setOsVersion(Build.VERSION.RELEASE);
        historyRequest.setModel(android.os.Build.MODEL);
        historyRequest.setLoginIp(DeviceUtils.getIPAddress(this));
        historyRequest.setPushId(SharedPrefsUtil.getRegisterId(this));

        request.setData(historyRequest);

        addSubscribe(getRequest(request, "/api/v1/loginHistory/create")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            Log.i("MainActivity",result+"-----上传设备返回的信息");

                        }, e -> {
                            e.printStackTrace();
                        }));

    }

    /**
     * 判断推送开启
     */
    public void checkPush() {
        // Checks this app's notification switch; when it is off, a dialog that cannot be dismissed
        // by touch or back offers to open the app's details settings page, while its other button
        // just closes it.
        NotificationManagerCompat manager = NotificationManagerCompat.from(App.getIntence());
        boolean isOpened = manager.areNotificationsEnabled();
        if (!isOpened) {
            new MaterialDialog.Builder(this)
                    .title("温馨提示")
                    .content("您手机的通知开关未开启，将无法收到货源提示音，请进入【设置】界面开启")
                    .contentColorRes(R.color.black)
                    .positiveText("去设置")
                    .onPositive((dialog1, which) -> {
                        dialog1.cancel();
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", App.getIntence().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);

                    }).negativeText("取消")
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .show();
        }
    }

    //轨迹上传
    public void initTrace() {
        // The trace entity is named after the user's location code and object storage is off;
        // gathering starts from onStartTraceCallback after startTrace reports back, not here.
        long serviceId = 0L; // 鹰眼轨迹服务ID
        String entityName = SharedPrefsUtil.getUser(this).getLocationCode();//使用定位传给个人中心的id
        boolean isNeedObjectStorage = false;
        /**
         * 初始化轨迹
         */
        mTrace = new Trace(serviceId, entityName, isNeedObjectStorage);
        /**
         * 初始化轨迹服务客户端
         */
        mTraceClient = new LBSTraceClient(getApplicationContext());
        // The pack interval is twice the gather interval.
        int gatherInterval = 5;
        int packInterval = 10;
        mTraceClient.setInterval(gatherInterval, packInterval);

        mTraceClient.startTrace(mTrace, mTraceListener);
    }

    OnTraceListener mTraceListener = new OnTraceListener() {

        @Override
        public void onStartTraceCallback(int status, String message) {

            // Gathering starts on every start-trace callback, whatever status value it carries.
            mTraceClient.startGather(mTraceListener);
        }

        @Override
        public void onPushCallback(byte messageType, PushMessage message) {

        }

        @Override
        public void onInitBOSCallback(int status, String message) {

        }

        @Override
        public void onBindServiceCallback(int status, String message) {

        }

        @Override
        public void onStartGatherCallback(int status, String message) {

        }

        @Override
        public void onStopGatherCallback(int status, String message) {

        }

        @Override
        public void onStopTraceCallback(int status, String message) {

        }
    };

    /**
     * 总控获取未读数
     */
    public void requestUnReadCount() {
        // Each call replaces the ORDER badge count; network errors are swallowed and leave the old
        // count.
        ApiRequest<CargoOrderRequest> request = new ApiRequest<>();
        CargoOrderRequest orderRequest = new CargoOrderRequest();
        orderRequest.setType(null);
        request.setData(orderRequest);
        addSubscribe(getRequest(request, "/api/v1/cargoOrder/unreadCount")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            ApiResponse<CargoOrderUnreadCountResponse> response = JSON.parseObject(result, new TypeReference<ApiResponse<CargoOrderUnreadCountResponse>>() {
                            });
                            // A non-empty message marks an error reply and leaves the badge
                            // unchanged; otherwise the two counts are added, e.g. 3 deliveries
                            // plus 2 shipments show 5 on the ORDER tab.
                            if (TextUtils.isEmpty(response.getMessage())) {
                                //未读数计算
                                int sum = response.getData().getDeliveryNumber() + response.getData().getShipNumber();
                                mainBottombar.getItem(ORDER).setUnreadCount(sum);
                            }

                        }, e -> {
                        }));
    }

    /**
     * 领取新用户红包
     */
    public void getRedBag(){
        // Claims with an empty request; the loading view appears on subscribe and is dismissed on
        // both success and error. An error message goes to a dialog, while success passes the
        // coupon data to redBagDialog, which is set whenever this runs because the dialogs in
        // checkVersion are its only callers.
        ApiRequest<String> request = new ApiRequest<>();
        addSubscribe(getRequest(request, "/api/v1/accountCashCoupon/claimNewUserCoupon")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    showLoading();
                }).subscribe(
                        result -> {
                            dismissLoading();
                            ApiResponse<AccountCashCouponResponse> response = JSON.parseObject(result, new TypeReference<ApiResponse<AccountCashCouponResponse>>() {
                            });
                            if(TextUtils.isEmpty(response.getMessage())){
                                redBagDialog.getCallback(response.getData());
                            }else{
                                showDialog(response.getMessage());
                            }

                        }, e -> {
                            dismissLoading();
                            showDialog(e);

                        }));
    }
    @Subscribe
    public void chnage(ShareEvent event){
        // Only share events of type 2 start the red-packet flow; other types are ignored here.
        if(event.type==2){
            getOrderRedBag(event.orderNum);
        }
    }
    /**
     * 获取红包
     */
    public void getOrderRedBag(String redNum) {
        // Sends the order number and receives a share number; the red-packet dialog appears only
        // on a reply with an empty message, its click shares the returned value rather than
        // redNum, and errors are ignored.
        ApiRequest<String> request = new ApiRequest<>();
        request.setData(redNum);
        addSubscribe(getRequest(request, "/api/v1/cargoOrder/getShareOrderNO")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            ApiResponse<String> response = JSON.parseObject(result, new TypeReference<ApiResponse<String>>() {
                            });
                            if(TextUtils.isEmpty(response.getMessage())){
                                HongbaoDialog hongbaoDialog=new HongbaoDialog(this);
                                hongbaoDialog.setOnDialogClickListener(() -> {
                                    share(response.getData());
                                });
                                hongbaoDialog.show();
                            }

                        }, e -> {
                        }));

    }

    public void share(String redNum) {
        UserResponse userResponse = SharedPrefsUtil.getUser(this);
        // The shared link is the base path, then the share number, then the user's code, e.g.
        // share number 42 and user code U7 end in /42/U7.
        StringBuffer urlbuffer = new StringBuffer();
        urlbuffer.append("https://app.example/api/web/cargoOrder/");
        urlbuffer.append(redNum);
        urlbuffer.append("/" + userResponse.getUserCode());
        //分享文件到微信或者QQ
        UMWeb web = new UMWeb(urlbuffer.toString());
        web.setTitle("【物流宝】给你送大红包啦");//标题
        web.setDescription("物流宝拼手气@你");//描述
        UMImage thumb = new UMImage(this, "https://img.example/upload/shareImg/hb_icon.png");
        web.setThumb(thumb);  //缩略图

        // The board lists four platforms plus a custom mini-program button; the custom button
        // reports a null platform, so it is told apart by its keyword, and every listed platform
        // shares the same web link.
        new ShareAction(this)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,

                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE
                ).addButton("微信小程序", "微信小程序", "umeng_xcx", "umeng_xcx").setShareboardclickCallback((snsPlatform, share_media) -> {
            if (share_media == null) {
                // The mini-program gets the same URL and a path whose query carries the share
                // number as uuid and the user's code as sourceUser.
                if (snsPlatform.mKeyword.equals("微信小程序")) {
                    UMMin umMin = new UMMin(urlbuffer.toString());
                    umMin.setThumb(new UMImage(this, "https://img.example/upload/shareImg/wx/mp/order.png"));
                    umMin.setTitle("【物流宝】给你送大红包啦");//标题
                    umMin.setDescription("物流宝拼手气@你");//描述
                    umMin.setPath("pages/index/index?source=app&type=cargoOrder&uuid="+redNum + "&sourceUser=" + userResponse.getUserCode());//类型，uuid
                    umMin.setUserName("YOUR_MINI_PROGRAM_ID");//小程序原始id
                    new ShareAction(this)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(umMin)
                            .share();
                }

            } else {
                new ShareAction(this)
                        .setPlatform(share_media)
                        .withMedia(web)
                        .share();
            }
        }).open();

    }

    @Subscribe
    public void changeIndex(final JumpEvent event) {
        // Runs 200 ms later on the bottom bar's handler; it shows the requested fragment in place
        // of the one at prePositions, then selects the tab so the bar matches, and the event's
        // index must be one of the tab constants.
        mainBottombar.postDelayed(new Runnable() {
            @Override
            public void run() {
                showHideFragment(mFragments[event.index], mFragments[prePositions]);
                mainBottombar.setCurrentItem(event.index);

            }
        }, 200);
    }
}
