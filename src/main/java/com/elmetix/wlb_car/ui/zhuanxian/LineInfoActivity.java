/*
 * Shows the detail page of a freight line (type 0) or a warehouse (any other type) in an AgentWeb
 * WebView and adds native actions around it. init reads the intent extras and cached location,
 * then load builds a signed page URL and registers the JavaScript bridge object "line". When the
 * page finishes, onPageFinished calls the page's getData, and the page answers through the bridge
 * with the line as JSON. That answer sets lineObject and reveals the bottom bar and share item,
 * which the favourite, call and share actions need. Addresses from intercepted map links or the
 * bridge's daohang go to an AMap geocode query, and onGeocodeSearched turns the first match into a
 * navigation dialog.
 */
package com.elmetix.wlb_car.ui.zhuanxian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.just.agentweb.AgentWeb;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.App;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.event.ShoucangZhuanxianEvent;
import com.elmetix.wlb_car.event.ZhuanxianCountEvent;
import com.elmetix.wlb_car.moudle.LineObject;
import com.elmetix.wlb_car.moudle.newmoudle.request.MyFavoriteRequest;
import com.elmetix.wlb_car.moudle.newmoudle.request.PhoneCallRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.CouponResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.pingjia.PingjiaItemActivity;
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.constants.AppTypeEnum;
import com.elmetix.wlb_car.util.permission.RuntimeRationale;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.DaohangDialog;
import com.elmetix.wlb_car.util.view.MyToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.commons.codec.digest.DigestUtils;
import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements the AMap geocode listener so that queries started from both URL interception and the
 * JavaScript bridge report back to the same onGeocodeSearched callback.
 */
public class LineInfoActivity extends BaseRxDetailActivity implements GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.lineinfo_linear)
    LinearLayout lineinfoLinear;
    /**
     * Created in load; it is null before that, which is why onKeyDown and onDestroy check it.
     */
    protected AgentWeb mAgentWeb;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Selects both the endpoint in load and the toolbar and call-button labels: 0 means line,
     * anything else means warehouse.
     */
    private int type;
    UserResponse userResponse;
    /**
     * Holds the exact URL passed to the WebView; onPageFinished compares finished URLs against it,
     * so it must keep matching what load sent.
     */
    StringBuffer stringBuffer;
    /**
     * jingdu is longitude and weidu is latitude; both stay 0.0 when no location has been cached or
     * received.
     */
    private double jingdu, weidu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lineinfo_bottom)
    LinearLayout lineinfoBottom;
    @BindView(R.id.lineinfo_shoucang)
    TextView lineinfoShoucang;
    @BindView(R.id.lineinfo_call)
    TextView lineinfoCall;
    /**
     * Null until the page calls the bridge's getData; the call, favourite, share and comment
     * actions all read from it.
     */
    LineObject lineObject;
    GeocodeSearch geocoderSearch;
    private boolean zhidin;
    /**
     * Index of the row in the list that opened this screen, or -1 when there is none; only a real
     * index causes the click-count event to be posted.
     */
    private int position;
    /**
     * Read by onPrepareOptionsMenu; after changing it, the menu must be invalidated for the share
     * item to appear or hide.
     */
    private boolean isMenuShow = false;
    /**
     * isError marks a main-frame load failure and is cleared when a page starts; isLoad becomes
     * true once data arrives. Together they stop onPageFinished from calling getData twice or
     * after a failure.
     */
    boolean isError = false;
    boolean isLoad = false;
    /**
     * Lets MyLocationListener reload the page with fresh coordinates only on its first fix.
     */
    boolean isLocation = false;
    private static final int REQUEST_CODE_SETTING = 200;
    private static final int REQUEST_WRITE_SETTING = 800;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lineinfo);
        // Binding must come before init, which uses the toolbar and the bound TextViews.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        try {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            // The AMap search library declares this; it is thrown until the privacy consent is set.
            e.printStackTrace();
        }
        // The first two extras default to 0 (line) and -1 (no list row).
        type = getIntent().getIntExtra("type", 0);
        position = getIntent().getIntExtra("position", -1);
        // Cached user whose id becomes the currentUserId query parameter in load.
        userResponse = SharedPrefsUtil.getUser(this);
        // The base class sets up the toolbar first; after that the menu listener is attached and
        // the title is set, and the type-specific title below overrides this one.
        initToolBar(toolbar);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        toolbarTitle.setText("专线详情");
        zhidin = getIntent().getBooleanExtra("zhidin", false);

        if (type == 0) {
            toolbarTitle.setText("专线物流");
            lineinfoCall.setText("联系专线");
        } else {
            lineinfoCall.setText("联系电话");
            toolbarTitle.setText("快运物流");
        }

        // If no location is cached yet, the coordinates stay 0.0 and the page is loaded with
        // lng=0.0 and lat=0.0.
        if (App.getIntence().getBdLocation() != null) {
            weidu = App.getIntence().getBdLocation().getLatitude();
            jingdu = App.getIntence().getBdLocation().getLongitude();
        }

        load();
    }

    /**
     * Builds the page URL from the type's base path plus the uuid extra and query parameters. For
     * example, with uuid "abc" and special false, it appends
     * "abc?currentUserId=<id>&lng=<jingdu>&lat=<weidu>&special=false&time=<millis>&sign=<md5>". It
     * then starts AgentWeb on it.
     */
    public void load() {
        if (type == 0) {
            stringBuffer = new StringBuffer("https://a.freight-platform.example/api/web/line/");
        } else {
            stringBuffer = new StringBuffer("https://a.freight-platform.example/api/web/warehouse/");
        }
        String uuid = getIntent().getStringExtra("uuid");
        boolean special = getIntent().getBooleanExtra("special", false);
        // The same millisecond value goes into both the time parameter and the sign, so the server
        // can recompute the sign from uuid and time.
        Long time = System.currentTimeMillis();
        stringBuffer.append(uuid);
        stringBuffer.append("?currentUserId=" + userResponse.getId());
        stringBuffer.append("&lng=" + jingdu);
        stringBuffer.append("&lat=" + weidu);
        stringBuffer.append("&special=" + special);
        stringBuffer.append("&time=" + time);

        // The sign is the lowercase hex MD5 of a fixed prefix, the uuid and the time. If the uuid
        // extra is missing, Java string concatenation turns it into "null" in both the path and
        // the sign.
        stringBuffer.append("&sign=" + DigestUtils.md5Hex("YOUR_SIGN_SALT" + uuid + time));
        // The -1 layout sizes are MATCH_PARENT. The indicator is a 2-pixel bar in the primary
        // colour, and main-frame failures show the agentweb_error_page layout.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(lineinfoLinear, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.colorPrimary), 2)
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .createAgentWeb()
                .ready()
                .go(stringBuffer.toString());
        // The page reaches the AndroidInterface methods as window.line.<method>; getData depends
        // on this name.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("line", new AndroidInterface(mAgentWeb, this));
    }

    @OnClick({R.id.back, R.id.lineinfo_shoucang, R.id.lineinfo_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lineinfo_shoucang:
                shouCangRequest();
                break;
            case R.id.lineinfo_call:
                // The user is re-read from preferences on each tap. A status of 0 sends the user
                // to AccountInfoActivity instead of dialling. Otherwise the call is recorded on
                // the server and the dialler opens at once, without waiting for that request.
                if (SharedPrefsUtil.getUser(this).getStatus() != 0) {
                    PhoneCallRequest phoneRequest = new PhoneCallRequest();
                    phoneRequest.setCallPhone(lineObject.getMobilePhone());
                    phoneRequest.setTargetId(lineObject.getCompanyId());
                    phoneRequest.setCategory("2");
                    phoneRequest.setUserType("2");
                    addCall(phoneRequest);
                    callPhone(lineObject.getMobilePhone());
                } else {
                    new MaterialDialog.Builder(this)
                            .title("温馨提示")
                            .content("完善个人信息后才能拨打电话")
                            .positiveText("去完善")
                            .onPositive((dialog, which) -> {
                                dialog.cancel();
                                Intent responseIntent = new Intent(LineInfoActivity.this, AccountInfoActivity.class);
                                LineInfoActivity.this.startActivity(responseIntent);
                            })
                            .negativeText("取消")
                            .show();
                }
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_huoyuaninfo, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after each menu invalidation; the share item is visible only while isMenuShow is
        // true, that is, after data has loaded and before any error.
        if (isMenuShow) {
            menu.findItem(R.id.action_share).setVisible(true);
        } else {
            menu.findItem(R.id.action_share).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Only the share item has an action, but every item click is reported as handled.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = item -> {
        switch (item.getItemId()) {
            case R.id.action_share:
                requestShare();
                break;
        }
        return true;
    };


    /**
     * Asks for the storage permission group before opening the share panel. After a permanent
     * denial, a settings dialog is shown with an empty callback, so no share follows.
     */
    private void requestShare() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions ->
                        share()
                )
                .onDenied(permissions -> {
                    // 用户否/拒绝了权限，并且用户选择了下次不再询问。
                    if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        Utils.showSettingDialog(this, permissions, () -> {


                        });
                    }
                })
                .start();
    }


    /**
     * Controls page loading: it triggers data retrieval, intercepts map links and hides the native
     * actions when the main page fails.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs getData only for the detail URL itself, only before data has arrived and only
            // while no error is marked. Redirected or other URLs never trigger it.
            if (url.equals(stringBuffer.toString()) && !isLoad&&!isError) {
                mAgentWeb.getJsAccessEntrace().quickCallJs("getData");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Map links are not opened. Instead, each "&"-separated piece containing "wd=" has its
            // value decoded into an address and geocoded. Returning true keeps the WebView on the
            // current page.
            if (url.contains("map.baidu.com")) {
                String[] split = url.split("&");
                for (String s : split) {
                    if (s.contains("wd=")) {
                        String keyword;
                        try {
                            showLoading();
                            // Replacing "%" with "%25" before the first decode keeps escapes
                            // intact, and the second decode resolves them. For example, "a%20b"
                            // becomes "a%2520b", then "a%20b", then "a b".
                            keyword = URLDecoder.decode(s.substring(s.indexOf("=") + 1).replaceAll("%", "%25"), "UTF-8");
                            GeocodeQuery query = new GeocodeQuery(URLDecoder.decode(keyword), "");
                            geocoderSearch.getFromLocationNameAsyn(query);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            } else {
                return false;
            }
        }

        // Same handling as the String overload; this one is used on API 21 and later, and the
        // other on older releases.
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request.getUrl().toString().contains("map.baidu.com")) {
                String[] split = request.getUrl().toString().split("&");
                for (String s : split) {
                    if (s.contains("wd=")) {
                        String keyword;
                        try {
                            showLoading();
                            keyword = URLDecoder.decode(s.substring(s.indexOf("=") + 1).replaceAll("%", "%25"), "UTF-8");
                            GeocodeQuery query = new GeocodeQuery(URLDecoder.decode(keyword), "");
                            geocoderSearch.getFromLocationNameAsyn(query);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clearing the error mark on each page start lets a reload after a failure fetch data
            // again.
            isError = false;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        // On API 23 and later, WebViewClient's default for this overload forwards main-frame
        // errors to the older overload, and that is overridden below too, so both run; their steps
        // give the same end state either way.
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // A failed image or script leaves the page itself loaded.
            if (!request.isForMainFrame()) {
                return;
            }
            // On a page load error, drop the loaded state and hide the bottom bar and share item, so
            // no action can run against data from a page that failed.
            isError = true;
            isLoad=false;
            lineinfoBottom.setVisibility(View.GONE);
            isMenuShow = false;
            getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
            invalidateOptionsMenu();
        }

        // Older callback that reports main-page load failures; it resets the same state as the
        // newer overload.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isError = true;
            isLoad=false;
            lineinfoBottom.setVisibility(View.GONE);
            isMenuShow = false;
            getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
            invalidateOptionsMenu();
        }
    };

    /**
     * Only forward geocoding is requested here, so reverse-geocode results have nothing to handle.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    DaohangDialog daohangDialog;
    DrivingRoutePlanOption option;
    /**
     * When it receives a fix, it updates the coordinates and triggers at most one reload through
     * load.
     */
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * Ends the loading indicator shown for the geocode query. It takes the start point from the
     * latest cached location, falling back to the coordinates held so far, and shows DaohangDialog
     * between that start and the geocoded end.
     */
    public void daohangmap(double latitude, double longitude) {
        dismissLoading();
        if (App.getIntence().getBdLocation() != null) {
            weidu = App.getIntence().getBdLocation().getLatitude();
            jingdu = App.getIntence().getBdLocation().getLongitude();
        }
        Poi start = new Poi("", new LatLng(weidu, jingdu), "");
        Poi end = new Poi("", new LatLng(latitude, longitude), "");
        daohangDialog = new DaohangDialog(this, start, end);
        daohangDialog.show();

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // A failed search (no result) or an empty result list is reported to the user. Otherwise
        // only the first match is used as the destination.
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null || geocodeResult.getGeocodeAddressList().size() == 0) {
            MyToast.toastShow("抱歉，未能找到结果", this);
            dismissLoading();
        } else {
            LatLonPoint latLonPoint = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
            daohangmap(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        }
    }

    class AndroidInterface {
        private Activity context;
        private AgentWeb agent;

        public AndroidInterface(AgentWeb agent, Activity context) {
            this.agent = agent;
            this.context = context;
        }

        /**
         * 与js交互时用到的方法，在js里直接调用的
         */
        @JavascriptInterface
        public void daohang(String address) {
            // Empty addresses are ignored. Unlike intercepted map links, no loading indicator is
            // shown before the query.
            if (!TextUtils.isEmpty(address)) {
                GeocodeQuery query = new GeocodeQuery(address, "");
                geocoderSearch.getFromLocationNameAsyn(query);
            }
        }

        @JavascriptInterface
        public void claimCoupon(String couponId) {
            // The claim request shows a loading indicator on subscribe, so it is started on the UI
            // thread.
            runOnUiThread(() -> getCoupon(couponId));
        }

        @JavascriptInterface
        public void shareCoupon(String couponId) {
            // An empty obtainedId makes shareYouhui link to the coupon id alone; copyCoupon passes
            // the obtained id so it is appended to the path.
            runOnUiThread(() -> requestShare(couponId, ""));
        }

        @JavascriptInterface
        public void copyCoupon(String obtainedId, String couponId) {
            runOnUiThread(() -> requestShare(couponId, obtainedId));
        }

        /**
         * Called by the page with the line as JSON after getData runs. JavaScript interface
         * methods run off the UI thread, so the view changes and the count event (whose list
         * updates its rows) are posted to the bottom bar. Until this runs, lineObject is unset, and the bottom bar and share item are
         * what keep the call, favourite and share actions from reading it.
         */
        @JavascriptInterface
        public void getData(String data) {
            // Parsing and setting isLoad happen on the bridge thread before the post, so a
            // repeated onPageFinished for the same URL does not request data again.
            lineObject = JSON.parseObject(data, LineObject.class);
            isLoad=true;
            lineinfoBottom.post(() -> {
                lineinfoBottom.setVisibility(View.VISIBLE);
                isMenuShow = true;
                getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
                invalidateOptionsMenu();
            if (position != -1) {
                // Sends the updated click count for the opening row so that row can update; the
                // type tells line and warehouse lists apart.
                EventBus.getDefault().post(new ZhuanxianCountEvent(type, position, lineObject.getClickNumber()));
            }
            if (lineObject.getFavorite()) {
                lineinfoShoucang.setText("取消收藏");
            } else {
                lineinfoShoucang.setText("收藏");
            }
            });
        }

        @JavascriptInterface
        public void moreComment(String data) {
            // Opens the review list with type 1 for the line's company; the page's argument is not
            // used.
            Intent intent = new Intent(LineInfoActivity.this, PingjiaItemActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("companyId", lineObject.getCompanyId());
            startActivity(intent);
        }

        @JavascriptInterface
        public void callPhone(String phone) {
            // On the UI thread: the dialog below is shown there.
            runOnUiThread(() -> {
            // The status is checked again on each call, the same way as the native call button,
            // but the number comes from the page, not from lineObject.
            if (SharedPrefsUtil.getUser(LineInfoActivity.this).getStatus() != 0) {
                PhoneCallRequest phoneRequest = new PhoneCallRequest();
                phoneRequest.setCallPhone(phone);
                phoneRequest.setTargetId(lineObject.getCompanyId());
                phoneRequest.setCategory("2");
                phoneRequest.setUserType("2");
                addCall(phoneRequest);
                // The qualifier is required: an unqualified callPhone(phone) would resolve to this
                // inner method and call itself again, not the activity's dialler.
                LineInfoActivity.this.callPhone(phone);
            } else {
                new MaterialDialog.Builder(LineInfoActivity.this)
                        .title("温馨提示")
                        .content("完善个人信息后才能拨打电话")
                        .positiveText("去完善")
                        .onPositive((dialog, which) -> {
                            dialog.cancel();
                            Intent responseIntent = new Intent(LineInfoActivity.this, AccountInfoActivity.class);
                            startActivity(responseIntent);
                        })
                        .negativeText("取消")
                        .show();
            }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first so that back steps through web history. Only when it
        // declines does the default handling, which finishes the activity, run.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the web cache and destroys the WebView state, but only if load created the
        // AgentWeb.
        if (mAgentWeb != null) {
            mAgentWeb.clearWebCache();
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        // Posted on every close, whether or not the favourite state changed.
        EventBus.getDefault().post(new ShoucangZhuanxianEvent());
    }


    /**
     * Toggles the favourite with the line's user id as target and category LINE. The response data
     * is the new state: true shows the cancel-favourite label, false shows the favourite label.
     */
    public void shouCangRequest() {
        ApiRequest<MyFavoriteRequest> req = new ApiRequest<>();
        MyFavoriteRequest myRequest = new MyFavoriteRequest();
        myRequest.setCategory(AppTypeEnum.LINE.getCode());
        myRequest.setTargetId(lineObject.getUserId());
        req.setData(myRequest);
        addSubscribe(getRequest(req, "/api/v1/myFavorite/toggle")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() ->
                        showLoading()
                )
                .subscribe(body -> {
                    dismissLoading();
                    ApiResponse<Boolean> response = JSON.parseObject(body, new TypeReference<ApiResponse<Boolean>>() {
                    });
                    // An empty message means success; any message is shown in a dialog and the
                    // label stays unchanged.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        if (response.getData()) {
                            lineinfoShoucang.setText("取消收藏");
                        } else {
                            lineinfoShoucang.setText("收藏");
                        }
                    } else {
                        showDialog(response.getMessage());
                    }

                }, e -> {
                    dismissLoading();
                    e.printStackTrace();
                    MyToast.toastShow("网络连接失败，请稍后再试", this);
                }));
    }

    /**
     * Claims the coupon, then calls the page's refreshCoupon with the coupon id, code, amount as
     * text and obtained id so the page can update that coupon.
     */
    public void getCoupon(String couponId) {
        ApiRequest<String> req = new ApiRequest<>();
        req.setData(couponId);
        addSubscribe(getRequest(req, "/api/v1/coupon/claim")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() ->
                        showLoading()
                )
                .subscribe(body -> {
                    dismissLoading();
                    ApiResponse<CouponResponse> response = JSON.parseObject(body, new TypeReference<ApiResponse<CouponResponse>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        mAgentWeb.getJsAccessEntrace().quickCallJs("refreshCoupon",
                                couponId, response.getData().getCode(), response.getData().getAmount().toString(), response.getData().getObtainedId());
                        MyToast.toastShow("领取成功", this);
                    } else {
                        showDialog(response.getMessage());
                    }
                }, e -> {
                    dismissLoading();
                    e.printStackTrace();
                    MyToast.toastShow(e, this);
                }));
    }

    /**
     * Records the phone call on the server without a loading indicator; the response is only
     * logged and failures are dropped, so dialling never depends on it.
     */
    public void addCall(Object phoneRequest) {
        ApiRequest<Object> req = new ApiRequest<>();
        req.setData(phoneRequest);
        addSubscribe(getRequest(req, "/api/v1/phoneCall/create")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    Log.i("hgj", body);
                }, e -> {
                }));
    }

    /**
     * A new fix replaces the coordinates. The first fix also rebuilds the URL and reloads, so the
     * page gets a real position instead of 0.0.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            weidu = location.getLatitude();
            jingdu = location.getLongitude();
            if (!isLocation) {
                isLocation = true;
                load();
            }
        }
    }

    /**
     * Shares the line's page, built from its share code, with the title, description and thumbnail
     * the page supplied. The panel offers WeChat, WeChat Moments, QQ and Qzone.
     */
    public void share() {
        StringBuffer webUrl = new StringBuffer("https://a.freight-platform.example/api/web/share/line/").append(lineObject.getShareCode());
        UMWeb web = new UMWeb(webUrl.toString());
        web.setTitle(lineObject.getShareTitle());//标题
        web.setDescription(lineObject.getShareDescription());//描述
        web.setThumb(new UMImage(this, lineObject.getShareImage()));  //缩略图
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withText(lineObject.getShareTitle())
                .withMedia(web)
                .open();
    }


    /**
     * Coupon version of the permission flow: the same storage request, but granting leads to
     * shareYouhui, and a permanent denial shows the settings dialog with no callback.
     */
    private void requestShare(String couponId, String obtainedId) {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions ->
                        shareYouhui(couponId, obtainedId)
                )
                .onDenied(permissions -> {
                    // 用户否/拒绝了权限，并且用户选择了下次不再询问。
                    if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        Utils.showSettingDialog(this, permissions);
                    }
                })
                .start();
    }

    /**
     * The sender name is the user's name, or the mobile number when the name is empty or equals
     * the default anonymous label. For example, an empty name with mobile 138… gives "138…" in the
     * title. The link is the coupon path plus "/obtainedId" when one is given.
     */
    public void shareYouhui(String couponId, String obtainedId) {
        UserResponse userResponse = SharedPrefsUtil.getUser(this);
        String username;
        if (TextUtils.isEmpty(userResponse.getName()) || userResponse.getName().equals("匿名用户")) {
            username = userResponse.getMobilePhone();
        } else {
            username = userResponse.getName();
        }
        StringBuffer webUrl = new StringBuffer("https://a.freight-platform.example/api/web/coupon/" + couponId);
        if (!TextUtils.isEmpty(obtainedId)) {
            webUrl.append("/" + obtainedId);
        }
        UMWeb web = new UMWeb(webUrl.toString());
        web.setTitle(username + "送给你一张优惠券，尽快来领吧！");//标题
        web.setDescription("万千企业物流发货平台，你还在等什么？赶快来吧！");//描述
        web.setThumb(new UMImage(this, "https://img.freight-platform.example/upload/shareImg/share_icon@2x.png"));  //缩略图
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withText(username + "送给你一张优惠券，尽快来领吧！")
                .withMedia(web)
                .open();
    }
}
