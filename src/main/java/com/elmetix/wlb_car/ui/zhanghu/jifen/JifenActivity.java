/*
 * Shows the member's points account: a paged list of point records under total, yesterday and
 * expiring-point counters, plus a sign-in banner. onCreate binds the views, wires the list, app
 * bar and pull-to-refresh in init(), then starts the first load through request(). request()
 * fetches one page at a time and uses PageNo as a cursor shared by every caller. Pull-to-refresh,
 * sign-in success and a JifenEvent reset PageNo to 1, and a successful page that reports a next
 * page advances it. qiandao() posts a sign-in and, on success, reloads from page 1 so the counters
 * and banner match the server.
 */
package com.elmetix.wlb_car.ui.zhanghu.jifen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.JifenAdapter;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.event.JifenEvent;
import com.elmetix.wlb_car.moudle.jifen.AccountPointBO;
import com.elmetix.wlb_car.moudle.jifen.AccountPointDetailsBO;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.util.WebViewActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.layoutManger.FastScrollLinearLayoutManager;
import com.elmetix.wlb_car.util.url.Api;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.DefineLoadMoreView;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.QiandaoDialog;
import com.elmetix.wlb_car.util.view.QiandaoSuccDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class JifenActivity extends BaseRxDetailActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bianji)
    TextView toolbarBianji;
    @BindView(R.id.AppBarLayout01)
    AppBarLayout appBarLayout;
    @BindView(R.id.jifen_sum)
    TextView jifenSum;
    @BindView(R.id.jifen_tips)
    TextView jifenTips;
    @BindView(R.id.jifen_yesterday)
    TextView jifenYesterday;
    @BindView(R.id.jifen_recycle)
    SwipeMenuRecyclerView jifenRecycle;
    @BindView(R.id.empty)
    NestedScrollView empty;
    @BindView(R.id.jifen_swipe)
    SwipeRefreshLayout jifenSwipe;

    private JifenAdapter adapter;
    /**
     * Backing list for the adapter. A page-1 response replaces it with the server's list, later
     * pages are appended to it, and it is pushed to the adapter after every non-empty response.
     */
    private List<AccountPointBO> Data = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It advances only after a successful response that
     * reports a further page, so a failed load-more asks for the same page again.
     */
    private int PageNo = 1;
    String memberId;
    @BindView(R.id.jifen_qiandao)
    ImageView jifenQiandao;
    @BindView(R.id.jifen_close)
    ImageView jifenClose;
    @BindView(R.id.jifen_qiandaoframe)
    FrameLayout jifenQiandaoframe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        init();
        // The spinner is shown before the first request, so the load-more listener, which checks
        // isRefreshing, does not start a second request for the same page while page 1 is in
        // flight.
        jifenSwipe.setRefreshing(true);
        request();
    }

    /**
     * These flags hold the two conditions for enabling pull-to-refresh. Each scroll listener below
     * updates only its own flag and then recomputes both, so the swipe gesture works only when the
     * app bar is fully expanded and the list is at its top.
     */
    private boolean appbarflag = true;
    private boolean recycleflag = true;
    public void init() {
        toolbarTitle.setText("我的积分");
        toolbarBianji.setText("兑换记录");
        toolbarBianji.setVisibility(View.VISIBLE);
        toolbarBianji.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

        // Read before the adapter is built because the adapter takes it; if no login value is
        // stored, the empty default is passed on.
        memberId = SharedPrefsUtil.getValue(this, "login", "uuid", "");
        jifenSwipe.setColorSchemeResources(R.color.colorPrimary);
        //添加适配器
        jifenRecycle.setLayoutManager(new FastScrollLinearLayoutManager(this));
        jifenRecycle.setHasFixedSize(true);
        // The same footer view is added as a footer and registered as the load-more view, so the
        // loadMoreFinish calls in request() change what is shown at the bottom of the list.
        DefineLoadMoreView foot = new DefineLoadMoreView(this);
        jifenRecycle.addFooterView(foot);
        jifenRecycle.setLoadMoreView(foot);
        jifenRecycle.setAdapter(adapter = new JifenAdapter(Data, this, memberId));

        //加载更多
        jifenRecycle.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is skipped while a refresh runs, so two requests never read the same
                // PageNo at once and the same page is not fetched twice.
                if (!jifenSwipe.isRefreshing()) {
                    request();
                }
            }
        });

        // Returning true consumes every touch, so the empty placeholder's own scroll handling
        // never runs.
        empty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the app bar is fully expanded and negative while it
                // collapses; for example, -40 after a 40-pixel collapse clears appbarflag and
                // disables the swipe.
                if (verticalOffset >= 0) {
                    appbarflag = true;
                } else {
                    appbarflag = false;
                }
                if (recycleflag && appbarflag) {
                    jifenSwipe.setEnabled(true);
                } else {
                    jifenSwipe.setEnabled(false);
                }
            }
        });

        jifenRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // canScrollVertically(-1) is false only when the list cannot move further up,
                // which means its first row is at the top.
                if (!jifenRecycle.canScrollVertically(-1)) {
                    recycleflag = true;
                } else {
                    recycleflag = false;
                }
                if (recycleflag && appbarflag) {
                    jifenSwipe.setEnabled(true);
                } else {
                    jifenSwipe.setEnabled(false);
                }
            }
        });

        jifenSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response replace Data instead of appending to it.
                PageNo = 1;
                request();
            }
        });
    }




    /**
     * One handler serves every clickable view. The binding class forwards each click here, and the
     * switch on the view id picks the action.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_bianji, R.id.jifen_guize, R.id.jifen_qiandao, R.id.jifen_close, R.id.jifen_get, R.id.jifen_duihuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_bianji:
                startActivity(new Intent(this, DuihuanHistoryActivity.class));
                break;
            case R.id.jifen_guize:
                // Opens the points rules page in the in-app web view with the "show" extra set to
                // false.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("show", false);
                intent.putExtra("url", "https://www.points-app.example/rule/rule_jifen.html");
                startActivity(intent);
                break;
            case R.id.jifen_qiandao:
                // Sign-in needs confirmation: qiandao() runs only from the dialog's onConfirm
                // callback.
                QiandaoDialog qiandaoDialog = new QiandaoDialog(this);
                qiandaoDialog.setQiandaoInterface(new QiandaoDialog.QiandaoInterface() {
                    @Override
                    public void onConfirm() {
                        qiandao();
                    }
                });
                qiandaoDialog.show();
                break;
            case R.id.jifen_close:
                // This hides the banner only on screen. The next successful request() sets its
                // visibility again from the server's sign-in flag.
                jifenQiandaoframe.setVisibility(View.GONE);
                break;
            case R.id.jifen_get:
                startActivity(new Intent(this, GetJifenActivity.class));
                break;
            case R.id.jifen_duihuan:
                startActivity(new Intent(this, DuihuanActivity.class));
                break;
        }
    }

    /**
     * Loads page PageNo with the shared page size and handles the result on the main thread. The
     * subscription is passed to addSubscribe.
     */
    public void request(){
        ApiPageRequest apiPageRequest = new ApiPageRequest();
        apiPageRequest.setPageNum(PageNo);
        apiPageRequest.setPageSize(Api.PageSize);
        Subscription subscription = getRequest(apiPageRequest, "/api/v1/accountPoint/detail")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        dismissLoading();
                        jifenSwipe.setRefreshing(false);
                        Log.i("hgj", s + "成功返回的数据");
                        // An empty body changes nothing except stopping the spinner, and the
                        // load-more footer is not updated.
                        if (!TextUtils.isEmpty(s)) {
                            ApiPageResponse<AccountPointDetailsBO> apiPageResponse = JSON.parseObject(s, new TypeReference<ApiPageResponse<AccountPointDetailsBO>>() {
                            });
                            // An empty message means success. Otherwise the counters and sign-in
                            // banner are left as they were, and the next load-more asks for the
                            // same page again.
                            if (TextUtils.isEmpty(apiPageResponse.getMessage())){
                                AccountPointDetailsBO accountPointDetailsBO = apiPageResponse.getData();
                                jifenSum.setText(accountPointDetailsBO.getTotalPoints() + "");
                                jifenYesterday.setText(accountPointDetailsBO.getYesterdayPoints() + "");
                                jifenTips.setText(accountPointDetailsBO.getExpirePoints() + "个积分将于" + accountPointDetailsBO.getExpireDate() + "过期，花掉别浪费");
                                // The banner is visible only while the server reports that the
                                // member has not signed in.
                                if (accountPointDetailsBO.isSignIn()){
                                    jifenQiandaoframe.setVisibility(View.GONE);
                                }else {
                                    jifenQiandaoframe.setVisibility(View.VISIBLE);
                                }
                                List<AccountPointBO> newData = accountPointDetailsBO.getPointList();
                                // A page-1 response replaces the list, so a refresh drops rows
                                // loaded earlier. For example, with 25 rows on screen and a first
                                // page of 10 records, Data ends up holding 10.
                                if (PageNo == 1){
                                    Data = newData;
                                }else {
                                    Data.addAll(newData);
                                }
                                // The second argument tells the list whether more pages exist.
                                // PageNo advances only in the branch that passes true, so the next
                                // load-more asks for the following page.
                                if (!apiPageResponse.getPage().isHasNextPage()){
                                    jifenRecycle.loadMoreFinish(false, false);
                                }else {
                                    jifenRecycle.loadMoreFinish(false, true);
                                    PageNo = PageNo +1;
                                }
                            } else {
                                jifenRecycle.loadMoreFinish(false, true);
                            }
                            // The adapter gets Data on both the success path and the
                            // server-message path, so the list always shows the current contents
                            // of Data.
                            if (adapter != null){
                                adapter.setData(Data);
                            }
                            // The placeholder replaces the list whenever Data holds no records,
                            // for example when the first page comes back with zero entries.
                            if (Data.size() == 0){
                                empty.setVisibility(View.VISIBLE);
                                jifenRecycle.setVisibility(View.GONE);
                            }else {
                                empty.setVisibility(View.GONE);
                                jifenRecycle.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network or parse failure only the spinner and footer are reset. The
                        // counters, banner and list keep their previous values.
                        throwable.printStackTrace();
                        jifenSwipe.setRefreshing(false);
                        // The next load-more asks for the same page again.
                        jifenRecycle.loadMoreFinish(false, true);
                        MyToast.toastShow(throwable, JifenActivity.this);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Posts a sign-in with an empty ApiRequest. The loading indicator is shown when the request is
     * subscribed and dismissed in both the result and error handlers.
     */
    public void qiandao() {
        ApiRequest apiRequest = new ApiRequest();
        Subscription subscription = getRequest(apiRequest, "/api/v1/accountPoint/signIn")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(()-> showLoading())
                .subscribe(s -> {
                    dismissLoading();
                    jifenSwipe.setRefreshing(false);
                    Log.i("hgj", s + "成功返回的数据");
                    ApiResponse<Object> apiResponse = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    // An empty message means the sign-in succeeded. The app then shows the success
                    // dialog, posts GerenEvent for other subscribers and reloads from page 1 to
                    // refresh the counters and hide the banner. Otherwise the server's message is
                    // shown in a dialog.
                    if (TextUtils.isEmpty(apiResponse.getMessage())){
                        new QiandaoSuccDialog(JifenActivity.this).show();
                        EventBus.getDefault().post(new GerenEvent());
                        jifenSwipe.setRefreshing(true);
                        PageNo = 1;
                        request();
                    }else {
                        showDialog(apiResponse.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    dismissLoading();
                    jifenSwipe.setRefreshing(false);
                    jifenRecycle.loadMoreFinish(true, false);
                    MyToast.toastShow(throwable, JifenActivity.this);
                });
        addSubscribe(subscription);
    }


    /**
     * Any JifenEvent posted on the default bus reloads the screen from page 1. Events arrive only
     * between the register call in onCreate and the unregister call in onDestroy.
     */
    @Subscribe
    public void change(JifenEvent jifenEvent){
        PageNo = 1;
        jifenSwipe.setRefreshing(true);
        request();
    }

    /**
     * Unregistering, paired with the register call in onCreate, stops the bus from delivering
     * events to, or holding, a destroyed activity.
     */
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
