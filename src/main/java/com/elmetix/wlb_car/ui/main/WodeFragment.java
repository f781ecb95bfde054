/*
 * Shows the signed-in user's personal center: a header with avatar, name and phone, account
 * figures (balance, points, bank cards, coupons), a status tip banner and a four-column grid of
 * shortcuts, each opening another screen. Lazy initialization registers on EventBus, fills the
 * header from the cached user, builds the grid, then fetches account detail from the server. The
 * same fetch runs on pull-to-refresh and on GerenEvent or XiaoxiEvent. A successful response
 * updates and saves the cached UserResponse, redraws the figures and puts the message count on the
 * grid's message entry. onDestroyView undoes the EventBus registration and the view binding.
 */
package com.elmetix.wlb_car.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.WodeAdapter;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.event.XiaoxiEvent;
import com.elmetix.wlb_car.moudle.WodeMoudle;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserDetailResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailFragment;
import com.elmetix.wlb_car.ui.car.ZhaocarInfoActivity;
import com.elmetix.wlb_car.ui.hongbao.HongbaoActivity;
import com.elmetix.wlb_car.ui.pingjia.PingjiaItemActivity;
import com.elmetix.wlb_car.ui.shoucang.ShoucangActivity;
import com.elmetix.wlb_car.ui.util.InviteBonusActivity;
import com.elmetix.wlb_car.ui.daohang.LichengJisuanActivity;
import com.elmetix.wlb_car.ui.util.QrCodeActivity;
import com.elmetix.wlb_car.ui.util.WebViewActivity;
import com.elmetix.wlb_car.ui.xianlu.XianluItemActivity;
import com.elmetix.wlb_car.ui.xiaoxi.MessageActivity;
import com.elmetix.wlb_car.ui.yongjin.YongjinActivity;
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity;
import com.elmetix.wlb_car.ui.zhanghu.FankuiActivity;
import com.elmetix.wlb_car.ui.zhanghu.SettingActivity;
import com.elmetix.wlb_car.ui.zhanghu.ZhanghuNewActivity;
import com.elmetix.wlb_car.ui.zhanghu.card.CardItemActivity;
import com.elmetix.wlb_car.ui.zhanghu.jifen.JifenActivity;
import com.elmetix.wlb_car.util.GlideImageLoader;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.constants.WodeTypeEnum;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.DragFloatActionButton;
import com.elmetix.wlb_car.util.view.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

public class WodeFragment extends BaseRxDetailFragment {


    @BindView(R.id.toolbar_rightimage)
    ImageView toolbarRightimage;
    @BindView(R.id.wode_head)
    ImageView wodeHead;
    @BindView(R.id.wode_name)
    TextView wodeName;
    @BindView(R.id.wode_phone)
    TextView wodePhone;
    @BindView(R.id.wode_recyclerview)
    RecyclerView wodeRecyclerview;
    /**
     * Adapter for the shortcut grid; initData creates it and messageShow refreshes it.
     */
    WodeAdapter wodeAdapter;
    @BindView(R.id.wode_tips)
    TextView wodeTips;
    @BindView(R.id.wode_tipsrela)
    RelativeLayout wodeTipsrela;
    @BindView(R.id.wode_yue)
    TextView wodeYue;
    @BindView(R.id.wode_jifen)
    TextView wodeJifen;
    @BindView(R.id.wode_cardcount)
    TextView wodeCardcount;
    @BindView(R.id.wode_hongbaocount)
    TextView hongbaoCount;
    @BindView(R.id.wode_fuwuphone)
    TextView wodeFuwuPhone;
    @BindView(R.id.wode_shareImg)
    DragFloatActionButton shareImg;



    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Shortcut entries in display order. messageShow finds the message entry by its position in
     * this list, so inserting or reordering entries changes which item gets the count.
     */
    List<WodeMoudle> wodeMoudles;
    /**
     * Cached user read in init. request overwrites its status, vehicle status, avatar, name and
     * pay password with server values and saves it back.
     */
    UserResponse userResponse;
    /**
     * Latest account detail from the server. It stays null until the first successful request, and
     * setValue checks for that.
     */
    UserDetailResponse userDetailResponse;
    @BindView(R.id.geren_swipe)
    SwipeRefreshLayout gerenSwipe;
    /**
     * The title id is resolved through com.luck.picture.lib.R, not the app's own R class.
     */
    @BindView(com.luck.picture.lib.R.id.toolbar_title)
    TextView toolbarTitle;


    /**
     * Creates the fragment with an empty arguments bundle; nothing in this class reads it.
     */
    public static WodeFragment newInstance() {
        Bundle arguments = new Bundle();
        WodeFragment wodeFragment = new WodeFragment();
        wodeFragment.setArguments(arguments);
        return wodeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflates with a null parent, so the root's XML layout params are not resolved against
        // container. Binding right after inflation fills every @BindView field and hooks up the
        // @OnClick handler.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.activity_wode,
                null);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        EventBus.getDefault().register(this);
        init();
        initData();
        // The spinner is turned on by hand because setRefreshing does not fire the refresh
        // listener; request turns it off on both success and error.
        gerenSwipe.setRefreshing(true);
        request();

    }

    public void init() {
        toolbarRightimage.setVisibility(View.VISIBLE);
        toolbarTitle.setText("个人中心");
        gerenSwipe.setColorSchemeResources(R.color.colorPrimary);
        gerenSwipe.setOnRefreshListener(() -> {
            request();
        });
        // The header is filled first from the locally cached user so it shows before the network
        // call returns; setValue repaints the avatar and name afterwards.
        userResponse = SharedPrefsUtil.getUser(_mActivity);
        GlideImageLoader.displayyuanImage(_mActivity, userResponse.getAvatarThumbnail(), wodeHead, R.mipmap.left_logo);
        wodeName.setText(userResponse.getName());
        wodePhone.setText(userResponse.getMobilePhone());

    }

    public void initData() {
        wodeMoudles = new ArrayList<>();
        wodeMoudles.add(new WodeMoudle(WodeTypeEnum.Yongjin.getCode(), R.drawable.center_icon8, "佣金中心"));
        wodeMoudles.add(new WodeMoudle(WodeTypeEnum.Xianlu.getCode(), R.drawable.center_icon11, "常跑线路"));
        wodeMoudles.add(new WodeMoudle(WodeTypeEnum.Licheng.getCode(), R.drawable.center_icon6, "里程计算"));
        wodeMoudles.add(new WodeMoudle(WodeTypeEnum.Collect.getCode(), R.drawable.center_icon112, "我的收藏"));
        wodeMoudles.add(new WodeMoudle(WodeTypeEnum.Pingjia.getCode(), R.drawable.center_icon113, "我的评价"));
        wodeMoudles.add(new WodeMoudle(WodeTypeEnum.Message.getCode(), R.drawable.center_icon7, "消息中心"));
        wodeMoudles.add(new WodeMoudle(WodeTypeEnum.Mingpian.getCode(), R.drawable.center_icon10, "我的名片"));
        wodeMoudles.add(new WodeMoudle(WodeTypeEnum.QcCode.getCode(), R.drawable.center_icon12, "邀请二维码"));
        // Eight entries in four columns give two rows. setHasFixedSize tells RecyclerView that
        // adapter changes do not resize it.
        wodeRecyclerview.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        wodeRecyclerview.setHasFixedSize(true);
        wodeAdapter = new WodeAdapter(_mActivity, wodeMoudles);
        wodeRecyclerview.setAdapter(wodeAdapter);
        // The click position indexes wodeMoudles, and the entry's type code, not its position,
        // selects the screen. A type with no matching branch does nothing.
        wodeAdapter.setOnItemClickListenser((position) -> {
            int type = wodeMoudles.get(position).getType();
            if (type == WodeTypeEnum.Xianlu.getCode()) {
                Intent intent = new Intent(_mActivity, XianluItemActivity.class);
                _mActivity.startActivity(intent);
            } else if (type == WodeTypeEnum.Yongjin.getCode()) {
                Intent intent = new Intent(_mActivity, YongjinActivity.class);
                _mActivity.startActivity(intent);
            } else if (type == WodeTypeEnum.Server.getCode()) {
                Intent intent = new Intent(_mActivity, WebViewActivity.class);
                intent.putExtra("url","http://service.logistics.example/service_list.html");
                intent.putExtra("show",false);
                intent.putExtra("local",true);
                _mActivity.startActivity(intent);
            } else if (type == WodeTypeEnum.Licheng.getCode()) {
                Intent intent = new Intent(_mActivity, LichengJisuanActivity.class);
                _mActivity.startActivity(intent);
            } else if (type == WodeTypeEnum.Message.getCode()) {
                Intent intent = new Intent(_mActivity, MessageActivity.class);
                _mActivity.startActivity(intent);
            } else if (type == WodeTypeEnum.Mingpian.getCode()) {
                // The card screen opens only when vehicleStatus on the cached user is 2; any other
                // value shows a dialog instead.
                if (userResponse.getVehicleStatus() == 2) {
                    Intent intent = new Intent(_mActivity, ZhaocarInfoActivity.class);
                    intent.putExtra("carUserId", userResponse.getId());
                    startActivity(intent);
                } else {
                    showDialog("您的车辆信息还未认证通过，暂时无法查看");
                }
            } else if (type == WodeTypeEnum.Collect.getCode()) {
                Intent intent = new Intent(_mActivity, ShoucangActivity.class);
                _mActivity.startActivity(intent);
            } else if (type == WodeTypeEnum.Pingjia.getCode()) {
                Intent intent = new Intent(_mActivity, PingjiaItemActivity.class);
                // Passes type 1 and the current user's id to PingjiaItemActivity.
                intent.putExtra("type", 1);
                intent.putExtra("userId", userResponse.getId());
                _mActivity.startActivity(intent);
            } else if (type == WodeTypeEnum.QcCode.getCode()) {
                Intent intent = new Intent(_mActivity, QrCodeActivity.class);
                _mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Either event triggers a fresh account detail fetch, which repaints the page on success.
     */
    @Subscribe
    public void change(GerenEvent event) {
        request();

    }
    @Subscribe
    public void xiaoxichange(XiaoxiEvent event) {
        request();

    }

    /**
     * Undoes the EventBus registration made in onLazyInitView and releases the bound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * All listed ids share one handler that switches on the clicked view's id. wode_head,
     * wode_accounrela and wode_tipsrela all open AccountInfoActivity, and wode_shareImg and
     * wode_hongbao both open InviteBonusActivity with the user's code.
     */
    @OnClick({R.id.toolbar_rightimage, R.id.wode_head, R.id.wode_erweima, R.id.wode_tipsrela,
            R.id.wode_accounrela, R.id.wode_cardlinear, R.id.wode_jifenlinear, R.id.wode_hongbaolinear,
            R.id.wode_fanhuilinear, R.id.wode_centerlinear, R.id.wode_fuwuphone, R.id.wode_hongbao,
            R.id.wode_shareImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_rightimage: {
                Intent intent = new Intent(_mActivity,
                        SettingActivity.class);
                _mActivity.startActivity(intent);
                break;
            }
            case R.id.wode_head: {
                Intent intent = new Intent(_mActivity, AccountInfoActivity.class);
                _mActivity.startActivity(intent);
                break;
            }
            case R.id.wode_shareImg: {
//                分享赚钱
                Intent intent = new Intent(_mActivity, InviteBonusActivity.class);
                intent.putExtra("code", userResponse.getUserCode());
                _mActivity.startActivity(intent);
                break;
            }

            case R.id.wode_accounrela: {
                Intent intent = new Intent(_mActivity, AccountInfoActivity.class);
                _mActivity.startActivity(intent);
                break;
            }
            case R.id.wode_tipsrela: {
                Intent intent = new Intent(_mActivity, AccountInfoActivity.class);
                _mActivity.startActivity(intent);
                break;
            }
            case R.id.wode_erweima: {
                Intent intent = new Intent(_mActivity, QrCodeActivity.class);
                _mActivity.startActivity(intent);
                break;
            }
            case R.id.wode_cardlinear: {
                Intent intent = new Intent(_mActivity, CardItemActivity.class);
                _mActivity.startActivity(intent);
                break;
            }
            case R.id.wode_jifenlinear: {
                Intent intent = new Intent(_mActivity, JifenActivity.class);
                _mActivity.startActivity(intent);
                break;
            }
            case R.id.wode_hongbaolinear: {
                Intent intent = new Intent(_mActivity, HongbaoActivity.class);
                _mActivity.startActivity(intent);
                break;
            }
            case R.id.wode_hongbao: {
//                分享有赏
                Intent intent = new Intent(_mActivity, InviteBonusActivity.class);
                intent.putExtra("code", userResponse.getUserCode());
                _mActivity.startActivity(intent);
                break;
            }
            case R.id.wode_fanhuilinear: {
                Intent intent = new Intent(_mActivity, FankuiActivity.class);
                _mActivity.startActivity(intent);
                break;
            }
            case R.id.wode_centerlinear: {
                Intent intent = new Intent(_mActivity, ZhanghuNewActivity.class);
                _mActivity.startActivity(intent);
                break;
            }
            case R.id.wode_fuwuphone:
                // Dials whatever number text wodeFuwuPhone currently shows, through the inherited
                // callPhone.
                callPhone(wodeFuwuPhone.getText().toString());
                break;
        }
    }

    /**
     * Does nothing until a detail response has arrived.
     */
    public void setValue() {
        if (userDetailResponse != null) {
            // The floating share button follows the server's showInviteBonus flag.
            if (userDetailResponse.getShowInviteBonus()) {
                shareImg.setVisibility(View.VISIBLE);
            } else {
                shareImg.setVisibility(View.GONE);

            }

            GlideImageLoader.displayyuanImage(_mActivity, userResponse.getAvatarThumbnail(), wodeHead, R.mipmap.left_logo);
            wodeName.setText(userResponse.getName());
            // The tip banner hides only when both the detail's status and its vehicleStatus are 2.
            // Otherwise the first matching case picks the text: account status 0, then account
            // status 3, then vehicle status 0, then vehicle status 3, else the pending text. For
            // example, account status 2 with vehicle status 3 skips the first two checks and shows
            // the vehicle rejection text.
            if (userDetailResponse.getStatus() == 2 && userDetailResponse.getVehicleStatus() == 2) {
                wodeTipsrela.setVisibility(View.GONE);
            } else {
                wodeTipsrela.setVisibility(View.VISIBLE);
                if (userDetailResponse.getAccountStatus() == 0) {
                    wodeTips.setText("您的账户未认证,部分功能不可用,请去认证");
                } else if (userDetailResponse.getAccountStatus() == 3) {
                    wodeTips.setText("您的账户审核被驳回,请重新提交");
                } else if (userDetailResponse.getVehicleStatus() == 0) {
                    wodeTips.setText("请完善车辆信息，体验更多服务");
                } else if (userDetailResponse.getVehicleStatus() == 3) {
                    wodeTips.setText("车辆信息审核被驳回,请重新提交认证");
                } else {
                    wodeTips.setText("您的信息正在认证中");
                }
            }
            // The balance goes through doubleValue, so a whole amount such as 10 shows as 10.0 and
            // 12.5 shows as 12.5.
            wodeYue.setText(String.valueOf(userDetailResponse.getAmount().doubleValue()));
            wodeCardcount.setText(String.valueOf(userDetailResponse.getBankCardNumber()));
            wodeJifen.setText(String.valueOf(userDetailResponse.getPoint()));
            hongbaoCount.setText(String.valueOf(userDetailResponse.getCouponNumber()));
        }
    }

    public void request() {
        // Sends an empty payload to the account detail endpoint. The raw string body is parsed in
        // the callback, and results arrive on the main thread because the handlers touch views.
        ApiRequest apiRequest = new ApiRequest<>();
        apiRequest.setData(null);
        addSubscribe(getRequest(apiRequest, "/api/v1/account/detail").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            gerenSwipe.setRefreshing(false);
            // Parsing uses an anonymous TypeReference so the generic UserDetailResponse inside
            // ApiResponse is kept at runtime.
            ApiResponse<UserDetailResponse> response = JSON.parseObject
                    (s, new TypeReference<ApiResponse<UserDetailResponse>>() {
                    });
            // An empty message marks success. A non-empty message is shown as a toast, and the
            // page keeps its previous values.
            if (TextUtils.isEmpty(response.getMessage())) {
                userDetailResponse = response.getData();
                // The detail's accountStatus is copied into the user's status, and the updated
                // user is saved so later reads of the cached user, such as the next init, get the
                // fresh values. setValue and messageShow run only after this.
                userResponse.setStatus(userDetailResponse.getAccountStatus());
                userResponse.setVehicleStatus(userDetailResponse.getVehicleStatus());
                userResponse.setAvatar(userDetailResponse.getAvatar());
                userResponse.setAvatarThumbnail(userDetailResponse.getAvatarThumbnail());
                userResponse.setName(userDetailResponse.getName());
                userResponse.setPayPassword(userDetailResponse.getPayPassword());
                SharedPrefsUtil.setUser(_mActivity, userResponse);
                setValue();
                messageShow();
            } else {
                MyToast.toastShow(response.getMessage(), _mActivity);
            }
        }, e -> {
            // Errors also stop the spinner so the user can pull to refresh again.
            gerenSwipe.setRefreshing(false);
            MyToast.toastShow(e, _mActivity);
            e.printStackTrace();
        }));

    }

    //消息条数显示
    public void messageShow() {
        // With the eight entries from initData, size minus 3 is index 5, the Message entry. The
        // count is written onto that model, and the whole list is handed back to the adapter.
        wodeMoudles.get(wodeMoudles.size() - 3).setCount(userDetailResponse.getMessageNumber());
        wodeAdapter.setData(wodeMoudles);

    }
}
