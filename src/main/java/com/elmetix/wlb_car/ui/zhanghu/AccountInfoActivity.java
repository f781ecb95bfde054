/*
 * Shows the user's account and vehicle verification details, loads them from the change-data
 * endpoint, and redraws the screen from the result. onCreate binds views, registers with EventBus,
 * runs init and then request. A successful request stores changeResponse, fills the status rows
 * through setAccountValue and the profile and image grid through SetValue, then calls requestWode
 * to refresh the cached user and posts a GerenEvent. An AccountInfoEvent or the loading layout's
 * reload repeats the request. Click handlers read the stored changeResponse, and iwHelper shows
 * full-screen previews for both the avatar and the grid images.
 */
package com.elmetix.wlb_car.ui.zhanghu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.ImageShowAdapter;
import com.elmetix.wlb_car.event.AccountInfoEvent;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.moudle.AccountInfoImage;
import com.elmetix.wlb_car.moudle.newmoudle.response.AccountChangeResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserDetailResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.register.EndCarActivity;
import com.elmetix.wlb_car.ui.register.RegisterTwoActivity;
import com.elmetix.wlb_car.util.GlideImageLoader;
import com.elmetix.wlb_car.util.HttpUtils;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.SimpleLoader;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

public class AccountInfoActivity extends BaseRxDetailActivity {
    @BindView(R.id.toolbar)
    Toolbar           toolbar;
    @BindView(R.id.toolbar_lefttext)
    TextView          toolbarLefttext;
    @BindView(R.id.toolbar_bianji)
    TextView          toolbarBianji;
    @BindView(com.luck.picture.lib.R.id.toolbar_title)
    TextView          toolbarTitle;
    @BindView(R.id.accountinfo_accountupload)
    TextView          accountinfoAccountupload;
    @BindView(R.id.accountinfo_companyupload)
    TextView          companyUpload;
    @BindView(R.id.accountinfo_head)
    ImageView         accountinfoHead;
    @BindView(R.id.accountinfo_name)
    TextView          accountinfoName;
    @BindView(R.id.accountinfo_phone)
    TextView          accountinfoPhone;
    @BindView(R.id.accountinfo_grid)
    RecyclerView      accountinfoGrid;
    @BindView(R.id.accountinfo_loading)
    LoadingLayout     accountinfoLoading;
    @BindView(R.id.accountinfo_sfz)
    TextView          accountinfoSfz;
    @BindView(R.id.accountinfo_chepai)
    TextView          accountinfoChepai;
    @BindView(R.id.accountinfo_carinfo)
    TextView          accountinfoCarinfo;
    @BindView(R.id.accountinfo_dun)
    TextView          accountinfoDun;
    @BindView(R.id.accountinfo_accountbohui)
    TextView          accountinfoAccountbohui;
    //认证状态图标
    @BindView(R.id.accountinfo_accountstatusimg)
    ImageView         accountinfoAccountstatusimg;
    @BindView(R.id.accountinfo_companystatusimg)
    ImageView         accountinfoCompanystatusimg;
    //驳回状态驳回原因
    @BindView(R.id.accountinfo_accountbohui_linear)
    LinearLayout      accountinfoAccountbohuiLinear;
    @BindView(R.id.accountinfo_companybohui_linear)
    LinearLayout      accountinfoCompanybohuiLinear;
    @BindView(R.id.accountinfo_companybohui)
    TextView          accountinfoCompanybohui;
    @BindView(R.id.accountinfo_logcus_linear)
    LinearLayout      accountinfo_logcus_linear;
    /**
     * Replaced with a new instance on every SetValue call, so it always wraps the current images
     * list.
     */
    private ImageShowAdapter          adapter;
    /**
     * Cached user read from shared preferences in init. requestWode overwrites several of its
     * fields and saves it back, so it must be loaded before any request succeeds.
     */
    private UserResponse              userResponse;
    /**
     * Full-screen image viewer shared by the avatar click, the grid callback and back handling. It
     * is created in init, which runs before any of those can fire.
     */
    ImageWatcherHelper iwHelper;
    /**
     * SetValue refills this with exactly three entries, and each new adapter reuses it.
     */
    private List<AccountInfoImage> images = new ArrayList<>();
    /**
     * Used only by the avatar click, which clears both this and dataList so the viewer gets a
     * single image at key 0 with one matching Uri.
     */
    SparseArray<ImageView> mapping = new SparseArray<>();
    List<Uri>             dataList = new ArrayList<>();
    /**
     * Null until the first successful request. setAccountValue, SetValue and the upload and avatar
     * clicks all dereference it.
     */
    AccountChangeResponse changeResponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountinfo);
        ButterKnife.bind(this);
        // Unregistered in onDestroy. While registered, any AccountInfoEvent reaches change and
        // starts a fresh request.
        EventBus.getDefault().register(this);
        initToolBar(toolbar);
        accountinfoLoading.setLoadingPage(R.layout.define_loading_page);
        // Loading is set before every request(). Success switches to Success, and failure switches
        // to Error with an error text.
        accountinfoLoading.setStatus(LoadingLayout.Loading);
        // init must run before request, because a successful request calls requestWode, which
        // writes into the userResponse that init loads.
        init();
        request();
    }
    public void init() {
        userResponse =SharedPrefsUtil.getUser(this);
        iwHelper = ImageWatcherHelper.with(this,new SimpleLoader())
                .setTranslucentStatus(Utils.calcStatusBarHeight(this));
        initToolBar(toolbar);
        toolbarTitle.setText("账户信息");
        // Reload repeats the same Loading-then-request sequence that onCreate uses.
        accountinfoLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                accountinfoLoading.setStatus(LoadingLayout.Loading);
                request();
            }
        });
    }
    public void setAccountValue(){
        // Each branch sets the status icon, the upload button visibility and the reason row, so a
        // second call fully replaces the earlier state. Status 0 offers the button labelled 立即完善.
        // Status 3 relabels it 重新提交 and shows the refuse reason. Status 1 hides both, and any
        // other value shows authenticated_sign3 with both hidden.
        if (changeResponse.getUserChange().getStatus()==0){
            accountinfoAccountstatusimg.setImageResource(R.mipmap.authenticated_sign0);
            accountinfoAccountupload.setVisibility(View.VISIBLE);
            accountinfoAccountupload.setText("立即完善");
            accountinfoAccountbohuiLinear.setVisibility(View.GONE);
        }else if(changeResponse.getUserChange().getStatus()==3){//驳回状态可点击重新认证
            accountinfoAccountstatusimg.setImageResource(R.mipmap.authenticated_sign2);
            accountinfoAccountupload.setVisibility(View.VISIBLE);
            accountinfoAccountupload.setText("重新提交");
            accountinfoAccountbohuiLinear.setVisibility(View.VISIBLE);
            accountinfoAccountbohui.setText(changeResponse.getUserChange().getRefuseReason());
        }else if(changeResponse.getUserChange().getStatus()==1){
            accountinfoAccountstatusimg.setImageResource(R.mipmap.authenticated_sign1);
            accountinfoAccountupload.setVisibility(View.GONE);
            accountinfoAccountbohuiLinear.setVisibility(View.GONE);
        }
        else{
            accountinfoAccountstatusimg.setImageResource(R.mipmap.authenticated_sign3);
            accountinfoAccountupload.setVisibility(View.GONE);
            accountinfoAccountbohuiLinear.setVisibility(View.GONE);
        }
        // Vehicle status follows the same pattern but treats null the same as 0. It also toggles
        // accountinfo_logcus_linear, which is hidden only for null or 0 and shown for 1, 3 and
        // every other value.
        if (changeResponse.getVehicleChange().getStatus()==null||changeResponse.getVehicleChange().getStatus()==0){
            accountinfo_logcus_linear.setVisibility(View.GONE);
            accountinfoCompanystatusimg.setImageResource(R.mipmap.authenticated_sign0);
            companyUpload.setText("立即完善");
            companyUpload.setVisibility(View.VISIBLE);
            accountinfoCompanybohuiLinear.setVisibility(View.GONE);
        } else if (changeResponse.getVehicleChange().getStatus()==1) {
            accountinfo_logcus_linear.setVisibility(View.VISIBLE);
            accountinfoCompanystatusimg.setImageResource(R.mipmap.authenticated_sign1);
            companyUpload.setVisibility(View.GONE);
            accountinfoCompanybohuiLinear.setVisibility(View.GONE);
        }
        else if(changeResponse.getVehicleChange().getStatus()==3){//驳回状态可点击重新认证
            accountinfo_logcus_linear.setVisibility(View.VISIBLE);
            accountinfoCompanystatusimg.setImageResource(R.mipmap.authenticated_sign2);
            companyUpload.setVisibility(View.VISIBLE);
            companyUpload.setText("重新提交");
            accountinfoCompanybohuiLinear.setVisibility(View.VISIBLE);
            accountinfoCompanybohui.setText(changeResponse.getVehicleChange().getRefuseReason());

        }
        else{
            accountinfoCompanystatusimg.setImageResource(R.mipmap.authenticated_sign3);
            accountinfoCompanybohuiLinear.setVisibility(View.GONE);
            companyUpload.setVisibility(View.GONE);
            accountinfo_logcus_linear.setVisibility(View.VISIBLE);
        }
    }
    public void SetValue() {
        // Cleared first so a repeated request replaces the three entries instead of appending
        // three more.
        this.images.clear();
        // The order is fixed: driver licence, vehicle licence, vehicle image. With the
        // three-column grid set below, they fill exactly one row.
        images.add(new AccountInfoImage(changeResponse.getVehicleChange().getDriverLicenseImage(),"驾驶证"));
        images.add(new AccountInfoImage(changeResponse.getVehicleChange().getVehicleLicenseImage(),"行驶证"));
        images.add(new AccountInfoImage(changeResponse.getVehicleChange().getVehicleImage(),"车辆图片"));
        GlideImageLoader.displayImage(this,changeResponse.getUserChange().getAvatar(),accountinfoHead,R.mipmap.left_logo);
        accountinfoName.setText(changeResponse.getUserChange().getName());
        accountinfoPhone.setText(changeResponse.getUserChange().getMobilePhone());
        if (!TextUtils.isEmpty(changeResponse.getUserChange().getIdCardImage())){
            // Shows the first 14 characters of the ID number followed by four asterisks. For
            // example, an 18-character number keeps characters 0 to 13 and ends in ****. substring
            // needs the number to have at least 14 characters.
            accountinfoSfz.setText(changeResponse.getUserChange().getIdCardNumber().substring(0,14)+"****");
        }else{
            accountinfoSfz.setText("");
        }
        accountinfoChepai.setText(changeResponse.getVehicleChange().getPlateNumber());
        // Car info is written only when a model is present; otherwise text from an earlier call
        // stays. A length of 9.6 with model X would read 9.6米X.
        if (changeResponse.getVehicleChange().getModel()!=null){
            accountinfoCarinfo.setText(changeResponse.getVehicleChange().getLength()+"米"+changeResponse.getVehicleChange().getModel());
        }
        accountinfoDun.setText(changeResponse.getVehicleChange().getCapacity()+"吨");
        // A fresh layout manager and adapter are installed on each call, so reloading rebuilds the
        // grid rather than notifying the old adapter.
        accountinfoGrid.setHasFixedSize(true);
        accountinfoGrid.setLayoutManager(new GridLayoutManager(this, 3));
        accountinfoGrid.setAdapter(adapter = new ImageShowAdapter(this, images));
        // The adapter supplies its own mapping and Uri list, which are handed to the shared viewer
        // unchanged.
        adapter.setmCallback(new ImageShowAdapter.Callback() {
            @Override
            public void onThumbPictureClick(ImageView view, SparseArray<ImageView> mapping,List<Uri> dataList) {
                iwHelper.show(view,mapping,dataList);
            }
        });
    }
    public void  request(){
        // The subscription goes through addSubscribe so unSubscribe in onDestroy can drop it.
        // Results are observed on the main thread because the callbacks touch views.
        addSubscribe(getRequest(new ApiRequest<>(),"/api/v1/account/changeData").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(str -> {
                    ApiResponse<AccountChangeResponse> response = JSON.parseObject(str, new TypeReference<ApiResponse<AccountChangeResponse>>(){});
                    // An empty message means success. Any non-empty message is shown as the error
                    // text, and the data is ignored.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        changeResponse = response.getData();
                        // Order matters: changeResponse is stored before the setters read it, and
                        // requestWode runs only after this request has succeeded.
                        accountinfoLoading.setStatus(LoadingLayout.Success);
                        setAccountValue();
                        SetValue();
                        requestWode();
                        EventBus.getDefault().post(new GerenEvent());
                    } else {
                        accountinfoLoading.setStatus(LoadingLayout.Error);
                        accountinfoLoading.setErrorText(response.getMessage());
                    }
                }, e -> {
                    // Failures of the call land here and switch the layout to Error, with text
                    // from HttpUtils.getErrorText.
                    e.printStackTrace();
                    accountinfoLoading.setStatus(LoadingLayout.Error);
                    accountinfoLoading.setErrorText(HttpUtils.getErrorText(e));
                }));
    }
    @Subscribe
    public void change(AccountInfoEvent event) {
        request();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and unsubscribing stop late events and responses from reaching the views
        // of a destroyed activity.
        EventBus.getDefault().unregister(this);
        unSubscribe();
    }
    @OnClick({R.id.accountinfo_accountupload, R.id.accountinfo_companyupload,R.id.toolbar_back,R.id.accountinfo_head})
    public void onViewClicked(View view) {
        // Both upload buttons pass the current change record as a serializable extra: under key
        // account for RegisterTwoActivity and under key car for EndCarActivity.
        switch (view.getId()) {
            case R.id.accountinfo_accountupload:
                Intent accountIntent=new Intent(this, RegisterTwoActivity.class);
                Bundle accountBundle=new Bundle();
                accountBundle.putSerializable("account",changeResponse.getUserChange());
                accountIntent.putExtras(accountBundle);
                startActivity(accountIntent);
                break;
            case R.id.accountinfo_companyupload:
                Intent carIntent=new Intent(this, EndCarActivity.class);
                Bundle carBundle=new Bundle();
                carBundle.putSerializable("car",changeResponse.getVehicleChange());
                carIntent.putExtras(carBundle);
                startActivity(carIntent);
                break;
            case R.id.accountinfo_head:
                ImageView  imageView =accountinfoHead;
                // The avatar preview reuses the shared mapping and list, clearing them so only
                // this view and its one Uri are shown.
                mapping.clear();
                mapping.put(0,imageView);
                dataList.clear();
                dataList.add(Uri.parse(changeResponse.getUserChange().getAvatar()));
                iwHelper.show(imageView,mapping,dataList);
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }
    @Override
    public void onBackPressedSupport() {
        // Normal back handling runs only when the image viewer does not handle the back press.
        if(!iwHelper.handleBackPressed()){
            super.onBackPressedSupport();
        }
    }
    /**
     * Refreshes the cached user from the account detail endpoint and saves it. A failure is only
     * logged and leaves the page state untouched.
     */
    public void  requestWode(){
        ApiRequest<Object> request = new ApiRequest<>();
        // No payload is sent in the request data.
        request.setData(null);
        addSubscribe(getRequest(request, "/api/v1/account/detail").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(str -> {
                    ApiResponse<UserDetailResponse> response = JSON.parseObject(str, new TypeReference<ApiResponse<UserDetailResponse>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        UserDetailResponse detail=response.getData();
                        // Copies six fields onto the cached user: account and vehicle status,
                        // avatar, thumbnail, name and pay password. Its other fields keep their
                        // stored values.
                        userResponse.setStatus(detail.getAccountStatus());
                        userResponse.setVehicleStatus(detail.getVehicleStatus());
                        userResponse.setAvatar(detail.getAvatar());
                        userResponse.setAvatarThumbnail(detail.getAvatarThumbnail());
                        userResponse.setName(detail.getName());
                        userResponse.setPayPassword(detail.getPayPassword());
                        // Saved back so later SharedPrefsUtil.getUser calls see the refreshed
                        // values.
                        SharedPrefsUtil.setUser(this,userResponse);
                    }
                }, e -> {
                    e.printStackTrace();
                }));
    }
}
