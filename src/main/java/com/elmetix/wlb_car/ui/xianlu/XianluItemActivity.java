/*
 * Shows the user's VehicleLineResponse list with a count out of 10, and lets the user open, add,
 * edit or delete entries. onCreate binds the views, sets up the adapter and listeners in init(),
 * then loads the list through request(). The swipe, the loading-layout retry and a XianluItemEvent
 * on the EventBus also reload through request(). The activity and XianluItemAdapter share the list
 * Data: the activity replaces or trims it after each server reply and passes it back with setData.
 * Network subscriptions are collected with addSubscribe and cancelled in onDestroy, where the
 * EventBus registration also ends.
 */
package com.elmetix.wlb_car.ui.xianlu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.XianluItemAdapter;
import com.elmetix.wlb_car.event.XianluItemEvent;
import com.elmetix.wlb_car.moudle.newmoudle.response.VehicleLineResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;

public class XianluItemActivity extends BaseRxDetailActivity {

    @BindView(com.luck.picture.lib.R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bianji)
    TextView toolbarBianji;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.xianluitem_counttext)
    TextView xianluitemCount;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    private XianluItemAdapter adapter;
    /**
     * Holds the lines on screen; request() swaps this reference for the server's list, so the
     * adapter only sees the new list once setData is called.
     */
    private List<VehicleLineResponse> Data = new ArrayList<>();
    /**
     * Makes the empty-list hint dialog appear only for the first empty result in this activity's
     * life, not on every refresh.
     */
    private boolean isFirst = true;
    @BindView(R.id.xianluitem_bianji)
    TextView xianluitemBianji;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xianluitem);
        // Registered here and unregistered in onDestroy; change() is the subscriber method that
        // this registration enables.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        init();
        // The spinner is started here because request() only stops it when a reply or an error
        // arrives.
        swipe.setRefreshing(true);
        request();
    }

    public void init() {
        initToolBar(toolbar);
        toolbarTitle.setText("常跑线路");
        loadinglayout.setStatus(LoadingLayout.Success);
        swipe.setColorSchemeResources(R.color.colorPrimary);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setHasFixedSize(true);
        // The adapter starts with the same list object as Data and item type 0, the type that the
        // edit toggle in onViewClicked switches back to.
        adapter = new XianluItemAdapter(Data, this, 0);
        recycle.setAdapter(adapter);
        swipe.setOnRefreshListener(() -> {
            request();
        });
        // A plain tap opens AddChangfaXianluActivity with the tapped line serialized under
        // "offline" and "item" set to true; the long-press edit below sends the same line without
        // the "item" extra.
        adapter.setClickListenser((position, viewType) -> {
            Intent intent = new Intent(XianluItemActivity.this, AddChangfaXianluActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("offline", Data.get(position));
            intent.putExtra("item",true);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // Only the delete view inside an item is handled here, and it deletes at once, without the
        // confirmation the long-press menu asks for.
        adapter.setOnItemViewClickListerser((position, viewId) -> {
            switch (viewId) {
                case R.id.justhuoyuan_item_del:
                    delrequest(Data.get(position).getId(), position);
                    break;
            }
        });
        adapter.setOnLongClicker((position) -> {
            new MaterialDialog.Builder(XianluItemActivity.this)
                    .items("编辑", "删除")
                    .itemsCallback((dialog, itemView, which, text) -> {
                        // which is the menu index: 0 is the first entry and opens the editor; any
                        // other value is the second entry and asks for confirmation before
                        // deleting.
                        if (which == 0) {
                            Intent intent = new Intent(XianluItemActivity.this, AddChangfaXianluActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("offline", Data.get(position));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            new MaterialDialog.Builder(XianluItemActivity.this)
                                    .title("温馨提示")
                                    .content("确认删除该线路吗？")
                                    .contentColorRes(R.color.black)
                                    .positiveText("确认删除")
                                    .onPositive(((dialog1, which1) -> {
                                        dialog1.cancel();
                                        delrequest(Data.get(position).getId(), position);
                                    }))
                                    .negativeText("取消")
                                    .show();
                        }
                    }).show();
        });
        // A retry from the error or empty state switches to the loading view and fetches the list
        // again.
        loadinglayout.setOnReloadListener(view -> {
            loadinglayout.setStatus(LoadingLayout.Loading);
            request();
        });

    }

    @OnClick({R.id.tool_back, R.id.toolbar_bianji, R.id.xianluitem_bianji, R.id.xianluitem_addlinear})
    public void onViewClicked(View view) {
        // The toolbar action and the add row both open an empty add screen with "item" set to
        // true.
        switch (view.getId()) {
            case R.id.tool_back:
                finish();
                break;
            case R.id.toolbar_bianji:
            case R.id.xianluitem_addlinear:
                Intent intent = new Intent(this,AddChangfaXianluActivity.class);
                intent.putExtra("item",true);
                startActivity(intent);
                break;
            case R.id.xianluitem_bianji:
                // Toggles the adapter between item types 0 and 1 and swaps the label, so it always
                // offers the opposite action.
                if (adapter.getItemType() == 0) {
                    adapter.setItemType(1);
                    xianluitemBianji.setText("取消编辑");
                } else {
                    adapter.setItemType(0);
                    xianluitemBianji.setText("编辑");
                }
                break;
        }
    }

    public void request() {
        // Posts an empty ApiRequest to the list endpoint; replies are observed on the main thread
        // because both callbacks update views.
        addSubscribe(getRequest(new ApiRequest(), "/api/v1/vehicleLine/list").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((json) -> {
                    swipe.setRefreshing(false);
                    Log.i("hgj", json + "成功返回的数据");
                    ApiResponse<List<VehicleLineResponse>> response = JSON.parseObject(json, new TypeReference<ApiResponse<List<VehicleLineResponse>>>() {
                    });
                    // An empty message marks success; a non-empty message leaves Data unchanged,
                    // so the previous list stays on screen and the count is taken from it.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        Data.clear();
                        // clear() empties the old list object, which the adapter may still hold,
                        // before Data points to the fresh list that setData hands to the adapter
                        // below.
                        Data = response.getData();
                    }
                    if (Data.size() == 0) {
                        loadinglayout.setStatus(LoadingLayout.Empty);
                    } else {
                        loadinglayout.setStatus(LoadingLayout.Success);
                    }
                    // For example, 3 lines give the count 3/10.
                    xianluitemCount.setText("常跑线路（" + Data.size() + "/10）");
                    adapter.setData(Data);
                    if (Data.size() == 0 && isFirst) {
                        isFirst = false;
                        showDialog("添加常跑线路以后,找车货主可以根据线路找到您");
                    }
                }, (throwable -> {
                    throwable.printStackTrace();
                    swipe.setRefreshing(false);
                    loadinglayout.setStatus(LoadingLayout.Error);
                    MyToast.toastShow("请求失败,请检查网络后重试", this);
                })));
    }

    /**
     * position is the index at the time of the click, and on success it is used to drop that entry
     * locally instead of reloading the whole list.
     */
    public void delrequest(String id, int position) {
        ApiRequest<String> request = new ApiRequest<>();
        request.setData(id);
        addSubscribe(getRequest(request, "/api/v1/vehicleLine/delete").getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    showLoading();
                })
                .subscribe((json) -> {
                    dismissLoading();
                    Log.i("hgj", json + "成功返回的数据");
                    ApiResponse<Object> response = JSON.parseObject(json, new TypeReference<ApiResponse<Object>>() {
                    });
                    // For example, deleting position 1 of 3 lines leaves 2, shows the Success
                    // state and the count 2/10; deleting the only line switches to the Empty view.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        Data.remove(position);
                        adapter.setData(Data);
                        if (Data.size() == 0) {
                            loadinglayout.setStatus(LoadingLayout.Empty);
                        } else {
                            loadinglayout.setStatus(LoadingLayout.Success);
                        }
                        xianluitemCount.setText("常跑线路（" + Data.size() + "/10）");
                        adapter.setData(Data);
                    } else {
                        // A refusal from the server is shown as a dialog with its message and
                        // leaves the list unchanged.
                        showDialog(response.getMessage());
                    }

                }, (throwable -> {
                    throwable.printStackTrace();
                    dismissLoading();
                    showDialog(throwable);

                })));
    }

    /**
     * Runs for each XianluItemEvent posted to the default EventBus and reloads the list with the
     * spinner showing.
     */
    @Subscribe
    public void change(XianluItemEvent event) {
        swipe.setRefreshing(true);
        request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending list or delete request, so its callbacks do not update the views of
        // a destroyed activity.
        unSubscribe();
        EventBus.getDefault().unregister(this);

    }

}
