/*
 * Shows the user's points for today and two lists of point-earning tasks, and sends each tapped
 * task to the screen that completes it. onCreate binds the views, registers with EventBus and sets
 * up both lists in init. It then starts request, whose response setValue turns into rows. Each row
 * carries a type code that the click handlers in init switch on: codes 1 to 4 fill the upper list
 * and 6, 8, 9 and 10 the lower one. Signing in through qiandao posts a JifenEvent that this
 * activity receives in callback, which requests the task data again.
 */
package com.elmetix.wlb_car.ui.zhanghu.jifen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.MainActivity;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.XianshiJifenAdapter;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.event.JifenEvent;
import com.elmetix.wlb_car.moudle.GetJiFen;
import com.elmetix.wlb_car.moudle.jifen.AccountTodayPointBO;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.util.WebViewActivity;
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity;
import com.elmetix.wlb_car.ui.zhanghu.ChongzhiMoneyActivity;
import com.elmetix.wlb_car.ui.zhanghu.card.AddCardOne_Activity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.QiandaoDialog;
import com.elmetix.wlb_car.util.view.QiandaoSuccDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

public class GetJifenActivity extends BaseRxDetailActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bianji)
    TextView toolbarBianji;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.today_jifen)
    TextView todayJifen;
    @BindView(R.id.xianshi_recycle)
    RecyclerView xianshiRecycle;
    @BindView(R.id.today_recycle)
    RecyclerView todayRecycle;
    @BindView(R.id.getjifen_scroll)
    NestedScrollView getjifenScroll;
    /**
     * Both lists use the same adapter class, fed from xianshiData and todayData; setValue refills
     * those lists and hands them to the adapters again.
     */
    XianshiJifenAdapter xianshiJifenAdapter;
    XianshiJifenAdapter todayJifenAdapter;
    @BindView(R.id.getjifen_swipe)
    SwipeRefreshLayout getjifenSwipe;
    List<GetJiFen> xianshiData = new ArrayList<>();
    List<GetJiFen> todayData = new ArrayList<>();
    //缓存的用户
    private UserResponse userResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getjifen);
        // Views must be bound before init touches them, and registering here lets this screen hear
        // JifenEvent until onDestroy unregisters it.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
        // The spinner is switched on by hand for the first load; request turns it off on success
        // and on failure.
        getjifenSwipe.setRefreshing(true);
        request();
    }

    public void setValue(AccountTodayPointBO bean) {
        // Appending an empty string turns the points value into text, so a value of 120 shows as
        // "120".
        todayJifen.setText(bean.getPoints() + "");
        // Both lists are emptied first so that a reload replaces the rows instead of appending a
        // second set.
        xianshiData.clear();
        todayData.clear();
        // Each row is built from a type code, the task's points as an int, and the current and
        // maximum times; the type code is what the click handlers in init dispatch on.
        xianshiData.add(new GetJiFen(1, bean.getPerfectAccountPoints().intValue(),
                bean.getPerfectAccountTimes(), bean.getMaxPerfectAccountTimes()));
        xianshiData.add(new GetJiFen(2, bean.getPerfectVehiclePoints().intValue(),
                bean.getPerfectVehicleTimes(), bean.getMaxPerfectVehicleTimes()));
        xianshiData.add(new GetJiFen(3, bean.getBindBankCardPoints().intValue(),
                bean.getBindBankCardTimes(), bean.getMaxBindBankCardTimes()));
        xianshiData.add(new GetJiFen(4, bean.getRechargePoints().intValue(),
                bean.getRechargeTimes(), bean.getMaxRechargeTimes()));
        // The lower list uses codes 6, 8, 9 and 10 only; rows with 8 and 9 have no click action in
        // init.
        todayData.add(new GetJiFen(6, bean.getSignInPoints().intValue(),
                bean.getSignInTimes(), bean.getMaxSignInTimes()));
        todayData.add(new GetJiFen(8, bean.getOnlineTransactionPoints().intValue(),
                bean.getOnlineTransactionTimes(), bean.getMaxOnlineTransactionTimes()));
        todayData.add(new GetJiFen(9, bean.getCommentPoints().intValue(),
                bean.getCommentTimes(), bean.getMaxCommentTimes()));
        todayData.add(new GetJiFen(10, bean.getContactLinePoints().intValue(),
                bean.getContactLineTimes(), bean.getMaxContactLineTimes()));
        xianshiJifenAdapter.setData(xianshiData);
        todayJifenAdapter.setData(todayData);
    }

    public void init() {
        // The user is read from storage here once, and again in each click branch that checks a
        // status.
        userResponse = SharedPrefsUtil.getUser(this);
        toolbarTitle.setText("获取积分");
        toolbarBianji.setVisibility(View.VISIBLE);
        toolbarBianji.setText("积分兑换");
        getjifenSwipe.setColorSchemeResources(R.color.colorPrimary);
        toolbarBianji.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        xianshiRecycle.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size and disabled nested scrolling let the outer NestedScrollView scroll both
        // lists together as one page.
        xianshiRecycle.setHasFixedSize(true);
        xianshiRecycle.setNestedScrollingEnabled(false);
        xianshiJifenAdapter = new XianshiJifenAdapter(xianshiData, this);
        xianshiRecycle.setAdapter(xianshiJifenAdapter);
        todayRecycle.setLayoutManager(new LinearLayoutManager(this));
        todayRecycle.setHasFixedSize(true);
        todayRecycle.setNestedScrollingEnabled(false);
        todayJifenAdapter = new XianshiJifenAdapter(todayData, this);
        todayRecycle.setAdapter(todayJifenAdapter);

        // Pulling to refresh reruns the same request as the first load.
        getjifenSwipe.setOnRefreshListener(() -> {
            request();
        });
        xianshiJifenAdapter.setItemClickListenser((pos, type) -> {
            // Only codes 1 to 4 act here; any other code matches no case and does nothing.
            switch (type) {
                case 1:
                    // Reading the stored user again picks up a status saved since the screen
                    // opened.
                    userResponse = SharedPrefsUtil.getUser(this);
                    // Status 0 or 3 opens AccountInfoActivity; 1 shows an under-review dialog, and
                    // any other value shows a dialog saying the account is complete.
                    if (userResponse.getStatus() == 0 || userResponse.getStatus() == 3) {
                        startActivity(new Intent(this, AccountInfoActivity.class));
                    } else {
                        if (userResponse.getStatus() == 1) {
                            showDialog("您的账户正在审核中");
                        } else {
                            showDialog("您的账户已完善");
                        }
                    }
                    break;
                case 2:
                    // 车辆信息完善
                    userResponse = SharedPrefsUtil.getUser(this);
                    // Vehicle status 0 or 3 (rejected) opens editing and 1 means under review. Any
                    // other value is treated as complete.
                    if (userResponse.getVehicleStatus() == 0 || userResponse.getVehicleStatus() == 3) {
                        startActivity(new Intent(this, AccountInfoActivity.class));
                    } else if (userResponse.getVehicleStatus() == 1) {
                        showDialog("您的车辆信息正在审核中");
                    } else {
                        showDialog("您的车辆信息已完善");
                    }
                    break;
                case 3:
                    Intent intent = new Intent(this, AddCardOne_Activity.class);
                    // The card screen receives usertype as the string "2", not an int.
                    intent.putExtra("usertype", "2");
                    startActivity(intent);
                    break;
                case 4:
                    startActivity(new Intent(this, ChongzhiMoneyActivity.class));
                    break;
            }

        });

        todayJifenAdapter.setItemClickListenser((pos, type) -> {
            switch (type) {
                case 6:
                    // Sign-in runs only after the user confirms in the dialog, whose callback
                    // calls qiandao.
                    QiandaoDialog qiandaoDialog = new QiandaoDialog(this);
                    qiandaoDialog.setQiandaoInterface(() -> {
                        qiandao();
                    });
                    qiandaoDialog.show();
                    break;
                case 10:
                    Intent intent = new Intent(this, MainActivity.class);
                    // These flags bring an existing MainActivity to the front and clear the
                    // screens above it, passing count 2 along; this screen finishes as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("count", 2);
                    startActivity(intent);
                    finish();

                    break;
                default:
                    break;
            }
        });
    }

    @OnClick({R.id.back, R.id.toolbar_bianji, R.id.today_guize})
    public void onViewClicked(View view) {
        // Back closes the screen, the toolbar action opens DuihuanActivity, and the rules link
        // opens WebViewActivity on the points rules page with show set to false.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.toolbar_bianji:
                startActivity(new Intent(this, DuihuanActivity.class));
                break;
            case R.id.today_guize:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("show", false);
                intent.putExtra("url", "https://www.app-host.example/rule/rule_get.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * EventBus calls this on the posting thread for every JifenEvent, including the one qiandao
     * posts after a sign-in, so the task counts reload.
     */
    @Subscribe
    public void callback(JifenEvent event) {
        request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public void request() {
        // The task data comes back as a raw string and is handled on the main thread, because the
        // handlers update views.
        addSubscribe(getRequest(new ApiRequest<>(), "/api/v1/accountPoint/task").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // The spinner stops before parsing, so it ends even when the response carries
                    // an error message.
                    getjifenSwipe.setRefreshing(false);
                    Log.i("jifen", s + "成功返回的数据");
                    ApiResponse<AccountTodayPointBO> response = JSON.parseObject(s, new TypeReference<ApiResponse<AccountTodayPointBO>>() {
                    });
                    // An empty message means success; any other message is shown as a toast, and
                    // the rows stay as they were.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        setValue(response.getData());
                    } else {
                        MyToast.toastShow(response.getMessage(), this);
                    }

                }, throwable -> {
                    // On failure the spinner stops and a network toast is shown; existing rows
                    // remain on screen.
                    throwable.printStackTrace();
                    getjifenSwipe.setRefreshing(false);
                    MyToast.toastShow("请求失败,请检查网络后重试", this);
                }));
    }

    public void qiandao() {
        // The loading view is shown when the call is subscribed to and dismissed by either
        // outcome.
        addSubscribe(getRequest(new ApiRequest<>(), "/api/v1/accountPoint/signIn").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    showLoading();
                })
                .subscribe(s -> {
                    dismissLoading();
                    Log.i("jifen", s + "成功返回的数据");
                    ApiResponse response = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    // Success is again signalled by an empty message, but a message here goes to a
                    // dialog rather than a toast.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        EventBus.getDefault().post(new JifenEvent());
                        QiandaoSuccDialog qiandaoSuccDialog = new QiandaoSuccDialog(this);
                        qiandaoSuccDialog.show();
                        // GerenEvent is posted for other subscribers; no method in this class
                        // handles it.
                        EventBus.getDefault().post(new GerenEvent());
                        // The JifenEvent posted above reloads the list through callback(); the
                        // spinner shows until it answers, so the new counts appear.
                        getjifenSwipe.setRefreshing(true);
                    } else {
                        showDialog(response.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    dismissLoading();
                    MyToast.toastShow("请求失败,请检查网络后重试", this);
                }));
    }
}
