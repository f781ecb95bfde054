/*
 * Shows a summary screen filled from the commission/detail response: avatar, name, inviter,
 * amounts, counts, and a two-page horizontal carousel with an indicator. onCreate binds the views,
 * init builds the carousel with two placeholder items, the indicator and pull-to-refresh, and
 * request then loads the detail. On success the response is stored in centerResponse and setValue
 * copies it into the views. Taps in onViewClicked start other screens with extras such as
 * currentItem, leixing, sum or code. requestShare and share check the storage permission and open
 * a share panel for an invite link built from the stored user's code.
 */
package com.elmetix.wlb_car.ui.yongjin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.IndicatorAdapter;
import com.elmetix.wlb_car.moudle.newmoudle.response.RecommendCenterResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.util.InviteBonusActivity;
import com.elmetix.wlb_car.ui.util.WebViewActivity;
import com.elmetix.wlb_car.util.GlideImageLoader;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.StatusBarUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.permission.RuntimeRationale;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.weight.DensityUtils;
import com.elmetix.wlb_car.util.weight.WalletHeadRecyclerView;
import com.elmetix.wlb_car.util.weight.WalletHeaderAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class YongjinActivity extends BaseRxDetailActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.yongjin_topbg)
    LinearLayout yongjinTopbg;
    @BindView(R.id.daili_fanyong)
    TextView dailiFanyong;
    @BindView(R.id.yongjin_incerrecy)
    RecyclerView incerRecy;
    @BindView(R.id.rv_head)
    WalletHeadRecyclerView rvHead;
    @BindView(R.id.yongjin_head)
    ImageView yongjinHead;
    @BindView(R.id.yongjin_name)
    TextView yongjinName;
    @BindView(R.id.yongjin_yaoqingman)
    TextView yongjinYaoqingman;
    @BindView(R.id.yongjin_todaysum)
    TextView yongjinTodaysum;
    @BindView(R.id.yongjin_monthsum)
    TextView yongjinMonthsum;
    @BindView(R.id.yongjin_leijisum)
    TextView yongjinLeijisum;
    @BindView(R.id.yongjin_tixianmoney)
    TextView yongjinTixianmoney;
    @BindView(R.id.yongjin_yaoqingsum)
    TextView yongjinYaoqingsum;
    @BindView(R.id.yongjin_wanshansum)
    TextView yongjinWanshansum;
    @BindView(R.id.yongjin_chengjiaosum)
    TextView yongjinChengjiaosum;
    @BindView(R.id.yongjin_ordertext)
    TextView yongjinOrdertext;
    @BindView(R.id.yongjin_swipe)
    SwipeRefreshLayout yongjinSwipe;


    /**
     * Carousel adapter over list. Besides its items it holds a zero-width header and a 12dp footer
     * added in initHeadFoot.
     */
    WalletHeaderAdapter adapter;
    /**
     * Built for 2 positions, matching the two entries that list always holds.
     */
    IndicatorAdapter indicatorAdapter;

    /**
     * Carousel items. init adds two zeros, and setValue replaces them with two real values, so the
     * size stays two to match the indicator.
     */
    List<Integer> list = new ArrayList<>();
    /**
     * Read from shared preferences in init; the share button and share use its user code.
     */
    UserResponse userResponse;

    /**
     * Null until a detail request succeeds. After that it holds the latest successful data, even
     * if a later refresh fails.
     */
    RecommendCenterResponse centerResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yongjin);
        ButterKnife.bind(this);
        init();
        request();
    }

    public void init() {
        userResponse = SharedPrefsUtil.getUser(this);
        initToolBar(toolbar);
        list.add(0);
        list.add(0);
        yongjinSwipe.setColorSchemeResources(R.color.colorPrimary);
        adapter = new WalletHeaderAdapter(R.layout.yongjin_renwu, list);
        rvHead.setAdapter(adapter);
        // Shifts the selected item down by one before marking the indicator; for example, item 1
        // marks position 0. The lambda reads indicatorAdapter only when it fires, so it depends on
        // the assignment a few lines below.
        rvHead.setOnSelectListener(currentItem -> indicatorAdapter.setPosition(currentItem - 1));
        initHeadFoot();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        incerRecy.setLayoutManager(manager);
        indicatorAdapter = new IndicatorAdapter(YongjinActivity.this, 2);
        incerRecy.setAdapter(indicatorAdapter);
        // Pull-to-refresh fetches the whole detail again; the carousel and indicator are not
        // rebuilt.
        yongjinSwipe.setOnRefreshListener(() -> request());
    }

    /**
     * Adds spacers at both ends of the carousel, a header with width 0 and a footer 12dp wide,
     * inflated separately from the same layout.
     */
    private void initHeadFoot() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.wallet_header_foot, rvHead, false);
        View footerView = LayoutInflater.from(this).inflate(R.layout.wallet_header_foot, rvHead, false);
        //单独设置头布局和尾布局的宽度
        int headerWidth = DensityUtils.dip2px(this, 0);
        int footerWidth = DensityUtils.dip2px(this, 12);
        // The cast holds because inflate was given rvHead as parent, so the view carries
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams headerLp = (RecyclerView.LayoutParams) headerView.getLayoutParams();
        headerLp.width = headerWidth;
        headerView.setLayoutParams(headerLp);
        adapter.addHeaderView(headerView, 0, LinearLayout.HORIZONTAL);
        RecyclerView.LayoutParams footerLp = (RecyclerView.LayoutParams) footerView.getLayoutParams();
        footerLp.width = footerWidth;
        footerView.setLayoutParams(footerLp);
        adapter.addFooterView(footerView, 0, LinearLayout.HORIZONTAL);
    }

    /**
     * Replaces the base status-bar handling with a translucent status bar over the yongjinTopbg
     * area.
     */
    @Override
    protected void setLightMode() {
        StatusBarUtil.setTranslucentForImageView(this, 0, yongjinTopbg);
    }

    /**
     * Overrides the base setup so neither the up arrow nor the title is shown; leaving goes
     * through the back view's click.
     */
    @Override
    public void initToolBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * orderrela1 and orderrela3 open the same screen as yongjin_order but with currentItem 0 and
     * 3. daili_fanyongrela opens it with leixing 3. The three yaoqing ids open
     * YongjinYaoqingActivity with currentItem 0, 1 and 2.
     */
    @OnClick({R.id.back, R.id.yongjin_order, R.id.yongjin_tixian, R.id.yongjin_share, R.id.yongjin_guize, R.id.yongjin_yaoqing1, R.id.yongjin_yaoqing2, R.id.yongjin_yaoqing3, R.id.yongjin_orderrela1, R.id.yongjin_orderrela2, R.id.yongjin_orderrela3, R.id.daili_fanyongrela})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.yongjin_order:
                startActivity(new Intent(this, YongjinOrderActivity.class));
                break;
            case R.id.yongjin_orderrela1:
                Intent todayOrdersIntent = new Intent(this, YongjinOrderActivity.class);
                todayOrdersIntent.putExtra("currentItem", 0);
                startActivity(todayOrdersIntent);

                break;
            case R.id.yongjin_orderrela2:
                startActivity(new Intent(this, DailiReturnMoneyActivity.class));

                break;
            case R.id.yongjin_orderrela3:
                Intent allOrdersIntent = new Intent(this, YongjinOrderActivity.class);
                allOrdersIntent.putExtra("currentItem", 3);
                startActivity(allOrdersIntent);

                break;
            case R.id.daili_fanyongrela:
                Intent insuranceIntent = new Intent(this, YongjinOrderActivity.class);
                insuranceIntent.putExtra("leixing", 3);
                startActivity(insuranceIntent);

                break;
            case R.id.yongjin_share:
                Intent shareIntent = new Intent(this, InviteBonusActivity.class);
                // The code comes from the user stored in shared preferences, read in init.
                shareIntent.putExtra("code", userResponse.getUserCode());
                startActivity(shareIntent);
                break;
            // centerResponse is set only after a successful detail request; this branch reads its
            // cash amount, so until then the tap does nothing.
            case R.id.yongjin_tixian:
                if (centerResponse == null) break;
                Intent tixianIntent = new Intent(this, YongjinTixianActivity.class);
                tixianIntent.putExtra("sum", centerResponse.getCashAmount().doubleValue());
                startActivity(tixianIntent);
                break;
            case R.id.yongjin_yaoqing1:
                Intent invitedIntent = new Intent(this, YongjinYaoqingActivity.class);
                invitedIntent.putExtra("currentItem", 0);
                startActivity(invitedIntent);
                break;
            case R.id.yongjin_yaoqing2:
                Intent level1Intent = new Intent(this, YongjinYaoqingActivity.class);
                level1Intent.putExtra("currentItem", 1);
                startActivity(level1Intent);
                break;
            case R.id.yongjin_yaoqing3:
                Intent level2Intent = new Intent(this, YongjinYaoqingActivity.class);
                level2Intent.putExtra("currentItem", 2);
                startActivity(level2Intent);
                break;
            case R.id.yongjin_guize:
                Intent ruleIntent = new Intent(this, WebViewActivity.class);
                ruleIntent.putExtra("url", "https://www.logistics.example/rule/rule_yongjin.html");
                ruleIntent.putExtra("show",false);
                startActivity(ruleIntent);
                break;
        }
    }

    /**
     * Copies centerResponse into the views, so it must run after centerResponse is set, as request
     * does. The four amounts go through toString before Utils.getValue, while the insurance amount
     * is passed to it as it is.
     */
    public void setValue() {
        GlideImageLoader.displayyuanImage(this, centerResponse.getAvatarThumbnail(), yongjinHead, R.mipmap.left_logo);
        yongjinName.setText(centerResponse.getUserName());
        dailiFanyong.setText(Utils.getValue(centerResponse.getInsuranceAmount()));
        // TextUtils.isEmpty covers both null and empty, and either one shows the no-inviter text.
        if (TextUtils.isEmpty(centerResponse.getInviteUserName())) {
            yongjinYaoqingman.setText("邀请人：无");
        } else {
            yongjinYaoqingman.setText("邀请人：" + centerResponse.getInviteUserName());
        }
        yongjinTodaysum.setText(Utils.getValue(centerResponse.getTodayAmount().toString()));
        yongjinMonthsum.setText(Utils.getValue(centerResponse.getInviteAmount().toString()));
        yongjinLeijisum.setText(Utils.getValue(centerResponse.getAmount().toString()));
        yongjinTixianmoney.setText(Utils.getValue(centerResponse.getCashAmount().toString()));
        // Adding the count to "" turns it into text; a bare int passed to setText would pick the
        // resource-id overload.
        yongjinYaoqingsum.setText("" + centerResponse.getUserCount());
        yongjinWanshansum.setText("" + centerResponse.getMemberCount());
        yongjinChengjiaosum.setText("" + centerResponse.getOrderMemberCount());
        yongjinOrdertext.setText("今日成交" + centerResponse.getTodayOrderCount() + "单");
        // Rebuilds the carousel's two entries, both set to the order member count, and setNewData
        // redraws it with two pages, in step with the indicator.
        list.clear();
        list.add(centerResponse.getOrderMemberCount());
        list.add(centerResponse.getOrderMemberCount());
        adapter.setNewData(list);
    }

    /**
     * Sends an empty ApiRequest to the detail endpoint; called once from onCreate and again on
     * each pull-to-refresh.
     */
    public void request() {
        ApiRequest apiRequest = new ApiRequest();
        addSubscribe(getRequest(apiRequest, "/api/v1/commission/detail")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> yongjinSwipe.setRefreshing(true))
                .subscribe(s -> {
                    Log.i("hgj", s);
                    yongjinSwipe.setRefreshing(false);
                    ApiResponse<RecommendCenterResponse> response = JSON.parseObject(s, new TypeReference<ApiResponse<RecommendCenterResponse>>() {
                    });
                    // An empty message means success. Any other message is toasted, and the views
                    // keep their earlier values.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        centerResponse = response.getData();
                        setValue();
                    } else {
                        MyToast.toastShow(response.getMessage(), this);
                    }
                }, e -> {
                    // On failure the spinner stops and a toast shows the error; centerResponse
                    // keeps its previous value, so the withdraw button still uses the last data.
                    e.printStackTrace();
                    yongjinSwipe.setRefreshing(false);
                    MyToast.toastShow(e, this);
                })
        );
    }

    /**
     * Asks for the storage permission group and calls share once it is granted. If the user has
     * denied it for good, a dialog pointing to the settings is shown instead.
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
                    if (AndPermission.hasAlwaysDeniedPermission(YongjinActivity.this, permissions)) {
                        Utils.showSettingDialog(YongjinActivity.this, permissions);
                    }
                })
                .start();

    }

    public void share() {
        // The invite link adds the stored user's code to a fixed path, the same code that the
        // share button passes to InviteBonusActivity.
        StringBuffer stringBuffer = new StringBuffer("https://a.logistics.example/api/web/invite/" + userResponse.getUserCode());
        UMWeb web = new UMWeb(stringBuffer.toString());
        web.setTitle("来跟我一起发货赚佣金吧");
        web.setDescription("专业物流发货平台，邀请好友发货，赚佣金并有红包拿哦");
        web.setThumb(new UMImage(this, "https://img.logistics.example/upload/shareImg/share_icon@2x.png"));
        // The share panel offers four social targets and sends a link card with a title,
        // description and thumbnail, plus the same text.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withText("来跟我一起发货赚佣金吧")
                .withMedia(web)
                .open();

    }

}
