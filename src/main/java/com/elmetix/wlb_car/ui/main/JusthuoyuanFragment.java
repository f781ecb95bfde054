/*
 * Data holds the followed lines and is replaced by each successful list load, which runs on lazy
 * init, on pull-to-refresh, after a delete or sound change, and on each JustHuoyuanEvent. setValue
 * derives the header count, the sound switch and the empty views from Data, and the inner
 * LineAdapter reads Data and the editing flag directly on every bind. Changes go to the server
 * first, and the list is then reloaded rather than patched locally, so the screen follows the
 * server's state. Views are bound in onCreateView, while EventBus registration and the first
 * requests wait for onLazyInitView; onDestroyView undoes both.
 */
package com.elmetix.wlb_car.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.event.JustHuoyuanEvent;
import com.elmetix.wlb_car.moudle.newmoudle.request.LineFollowNotifyRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.LineFollowItemResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.ScrollMessageResponse;
import com.elmetix.wlb_car.moudle.url.ApiPageRequest;
import com.elmetix.wlb_car.moudle.url.ApiPageResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailFragment;
import com.elmetix.wlb_car.ui.xianlu.AddXianluActivity;
import com.elmetix.wlb_car.ui.zhaohuo.PeihuoActivity;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.QiandaoDialog;
import com.elmetix.wlb_car.util.view.QiandaoSuccDialog;
import com.elmetix.wlb_car.util.view.SwitchView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 配货: the cargo lines the driver follows, second tab of CargoFragment. Each line shows its new
 * cargo (of the last day) and opens its cargo (PeihuoActivity); lines are added, edited and
 * deleted here, and one switch turns the new-cargo sound of all of them on or off. Also the daily
 * sign-in and the notice board.
 */
public class JusthuoyuanFragment extends BaseRxDetailFragment {

    /**
     * Released in onDestroyView; the bound views are only usable between onCreateView and then.
     */
    Unbinder unbinder;
    @BindView(R.id.justhuoyuan_counttext)
    TextView counttext;
    @BindView(R.id.justhuoyuan_recycle)
    RecyclerView justhuoyuanRecycle;
    @BindView(R.id.justhuoyuan_swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.justhuoyuan_switchview)
    SwitchView justhuoyuanSwitch;
    @BindView(R.id.justhuoyuan_fabu)
    TextView justhuoyuanFabu;
    @BindView(R.id.justhuoyuan_empyview)
    LinearLayout justhuoyuanEmpyview;
    @BindView(R.id.justhuoyuan_noemptyview)
    LinearLayout justhuoyuanNoEmpyview;
    @BindView(R.id.justhuoyuan_tips)
    ImageView justhuoyuanTip;
    @BindView(R.id.peihuo_switchviewtext)
    TextView peihuoSwitchviewtext;
    @BindView(R.id.justhuoyuan_bianji)
    TextView justhuoyuanBianji;
    @BindView(R.id.justhuoyuan_nosoundsimage)
    ImageView justhuoyuanNoSound;
    @BindView(R.id.xiaoheiban_title)
    TextView xiaoheibanTitle;
    @BindView(R.id.xiaoheiban_titlelinear)
    LinearLayout xiaoheibanTitlelinear;

    /**
     * Replaced, not changed in place, by each successful load; LineAdapter reads this field on
     * every bind, so notifyDataSetChanged after a swap is enough to redraw.
     */
    private List<LineFollowItemResponse> Data = new ArrayList<>();
    private LineAdapter adapter;
    /** In edit mode a row shows its delete button and a tap edits the line. */
    private boolean editing;
    /**
     * Cleared on every answer before refilling, so an answer with a message or with null data
     * leaves the board empty and hidden.
     */
    private List<String> notices = new ArrayList<>();

    /**
     * The arguments are an empty Bundle; nothing here reads them.
     */
    public static JusthuoyuanFragment newInstance() {
        JusthuoyuanFragment fragment = new JusthuoyuanFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_justhuoyuan, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Registered only once the views are set up, so change() can't touch unbound views;
        // onDestroyView checks and unregisters.
        EventBus.getDefault().register(this);
        swiperefresh.setColorSchemeResources(R.color.colorPrimary);
        swiperefresh.setOnRefreshListener(() -> request());
        justhuoyuanRecycle.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The adapter field is set in the same statement so setValue and setEditing can notify it.
        justhuoyuanRecycle.setAdapter(adapter = new LineAdapter());
        justhuoyuanSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                toggleSound(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // Both directions go through toggleSound, which sends only the lines whose flag
                // differs from the new state.
                toggleSound(false);
            }
        });
        // setRefreshing(true) shows the spinner but doesn't fire the refresh listener, so
        // request() is called directly after it.
        swiperefresh.setRefreshing(true);
        request();
        noticeRequest();
    }

    /** The followed lines, each with its new cargo. */
    public void request() {
        addSubscribe(getRequest(new ApiRequest<>(), "/api/v1/lineFollow/list")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // Stopped before parsing, so the spinner ends whether the answer carries lines
                    // or a message.
                    swiperefresh.setRefreshing(false);
                    ApiResponse<List<LineFollowItemResponse>> response = JSON.parseObject(s,
                            new TypeReference<ApiResponse<List<LineFollowItemResponse>>>() {
                            });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        // A null data list counts as no lines, so setValue shows the empty view;
                        // on a message Data and the views keep their previous state.
                        Data = response.getData() == null ? new ArrayList<>() : response.getData();
                        setValue();
                    } else {
                        MyToast.toastShow(response.getMessage(), _mActivity);
                    }
                }, e -> {
                    e.printStackTrace();
                    swiperefresh.setRefreshing(false);
                    MyToast.toastShow(e, _mActivity);
                }));
    }

    private void setValue() {
        // The switch is on if at least one line has notify true, and a null cargo count adds 0:
        // lines (true, 3), (null, null), (false, 2) give sound on and a header of 3 lines with 5
        // new cargo.
        boolean sound = false;
        int count = 0;
        for (LineFollowItemResponse line : Data) {
            sound |= Boolean.TRUE.equals(line.getNotify());
            count += line.getCargoCount() == null ? 0 : line.getCargoCount();
        }
        counttext.setText("已关注" + Data.size() + "条线路，新货源" + count + "条");
        justhuoyuanSwitch.toggleSwitch(sound);
        peihuoSwitchviewtext.setText(sound ? "新货源提醒声音已开启" : "新货源提醒声音已关闭");
        justhuoyuanNoSound.setVisibility(sound ? View.GONE : View.VISIBLE);
        justhuoyuanEmpyview.setVisibility(Data.isEmpty() ? View.VISIBLE : View.GONE);
        justhuoyuanNoEmpyview.setVisibility(Data.isEmpty() ? View.GONE : View.VISIBLE);
        // With no lines left there is nothing to edit, so edit mode is left and the button's label
        // reset.
        if (Data.isEmpty()) {
            setEditing(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Redraws every row, because each bind reads editing to show or hide the delete button.
     */
    private void setEditing(boolean editing) {
        this.editing = editing;
        justhuoyuanBianji.setText(editing ? "完成" : "编辑");
        adapter.notifyDataSetChanged();
    }

    /** Sets the sound of every line that differs, one call each, then reloads the lines. */
    public void toggleSound(boolean notify) {
        // Boolean.TRUE.equals makes a null flag count as off: turning on with flags true, null,
        // false collects two ids, and turning off collects one.
        List<String> ids = new ArrayList<>();
        for (LineFollowItemResponse line : Data) {
            if (Boolean.TRUE.equals(line.getNotify()) != notify) {
                ids.add(line.getId());
            }
        }
        // concatMap sends the calls one at a time in order, and toList waits for every body, so
        // the handler below runs once after the last answer; with no ids it gets an empty list at
        // once.
        addSubscribe(Observable.from(ids)
                .concatMap(id -> {
                    LineFollowNotifyRequest notifyRequest = new LineFollowNotifyRequest();
                    notifyRequest.setId(id);
                    notifyRequest.setNotify(notify);
                    ApiRequest<LineFollowNotifyRequest> request = new ApiRequest<>();
                    request.setData(notifyRequest);
                    return getRequest(request, "/api/v1/lineFollow/toggleSound")
                            .getCall(StringConvertVo.create(), RxAdapter.<String>create());
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoading())
                .subscribe(bodies -> {
                    dismissLoading();
                    // Only the first server message is shown; the toast and the reload still
                    // follow, and the reload sets the switch back to what the server kept.
                    for (String body : bodies) {
                        ApiResponse<Integer> response = JSON.parseObject(body, new TypeReference<ApiResponse<Integer>>() {
                        });
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            showDialog(response.getMessage());
                            break;
                        }
                    }
                    MyToast.toastShow(notify ? "新货源提醒声音已开启" : "新货源提醒已静音", _mActivity);
                    request();
                }, e -> {
                    dismissLoading();
                    MyToast.toastShow(e, _mActivity);
                    // Reloaded on failure too, so the switch the driver already flipped returns to
                    // the server's state.
                    request();
                }));
    }

    /**
     * Only the line's id is sent; on success the list is reloaded instead of the row being removed
     * locally, and on a message nothing changes.
     */
    public void delete(LineFollowItemResponse line) {
        ApiRequest<String> request = new ApiRequest<>();
        request.setData(line.getId());
        addSubscribe(getRequest(request, "/api/v1/lineFollow/delete")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoading())
                .subscribe(s -> {
                    dismissLoading();
                    ApiResponse<Object> response = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        MyToast.toastShow("删除成功", _mActivity);
                        request();
                    } else {
                        showDialog(response.getMessage());
                    }
                }, e -> {
                    dismissLoading();
                    MyToast.toastShow(e, _mActivity);
                }));
    }

    /** The notice board: the scroll messages, the first on the board and all in its dialog. */
    public void noticeRequest() {
        // Asks only for the first page of up to 50 messages; no further pages are fetched.
        ApiPageRequest apiPageRequest = new ApiPageRequest();
        apiPageRequest.setPageNum(1);
        apiPageRequest.setPageSize(50);
        addSubscribe(getRequest(apiPageRequest, "/api/v1/scrollMessage/list")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ApiPageResponse<List<ScrollMessageResponse>> response = JSON.parseObject(s,
                            new TypeReference<ApiPageResponse<List<ScrollMessageResponse>>>() {
                            });
                    notices.clear();
                    if (TextUtils.isEmpty(response.getMessage()) && response.getData() != null) {
                        for (ScrollMessageResponse message : response.getData()) {
                            notices.add(message.getTitle());
                        }
                    }
                    // The board row is hidden when there are no titles; otherwise it shows the
                    // first title, and a tap opens a dialog with all titles joined by line breaks.
                    xiaoheibanTitlelinear.setVisibility(notices.isEmpty() ? View.GONE : View.VISIBLE);
                    if (!notices.isEmpty()) {
                        xiaoheibanTitle.setText(notices.get(0));
                    }
                }, e -> e.printStackTrace()));
    }

    /**
     * Reached only from the QiandaoDialog callback; on success the success dialog opens and a
     * GerenEvent goes to any subscriber, while a server message is shown in a dialog.
     */
    public void qiandao() {
        addSubscribe(getRequest(new ApiRequest<>(), "/api/v1/accountPoint/signIn")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showLoading())
                .subscribe(s -> {
                    dismissLoading();
                    ApiResponse<Object> response = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    if (TextUtils.isEmpty(response.getMessage())) {
                        new QiandaoSuccDialog(_mActivity).show();
                        EventBus.getDefault().post(new GerenEvent());
                    } else {
                        showDialog(response.getMessage());
                    }
                }, e -> {
                    dismissLoading();
                    MyToast.toastShow(e, _mActivity);
                }));
    }

    @OnClick({R.id.justhuoyuan_fabu, R.id.justhuoyuan_bianji, R.id.xiaoheiban_titlelinear, R.id.justhuoyuan_fabu1,
            R.id.qiandaoframe, R.id.xiaoheiban_cha})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.justhuoyuan_fabu:
            case R.id.justhuoyuan_fabu1:
                // Both publish buttons open AddXianluActivity with no extra, which is the add
                // case; rows in edit mode pass a "line" extra instead.
                startActivity(new Intent(_mActivity, AddXianluActivity.class));
                break;
            case R.id.justhuoyuan_bianji:
                // Flips edit mode; the label and the rows follow through setEditing.
                setEditing(!editing);
                break;
            case R.id.xiaoheiban_titlelinear:
                new MaterialDialog.Builder(_mActivity)
                        .title("小黑板")
                        .content(TextUtils.join("\n", notices))
                        .positiveText("我知道了")
                        .show();
                break;
            case R.id.xiaoheiban_cha:
                // Nothing is stored, so the board stays hidden only until noticeRequest runs
                // again.
                xiaoheibanTitlelinear.setVisibility(View.GONE);
                break;
            case R.id.qiandaoframe:
                QiandaoDialog qiandaoDialog = new QiandaoDialog(_mActivity);
                // The sign-in request is sent from the dialog's callback, not when the dialog
                // opens.
                qiandaoDialog.setQiandaoInterface(() -> qiandao());
                qiandaoDialog.show();
                break;
        }
    }

    /** Any change of the followed lines (or new cargo on them) reloads the list. */
    @Subscribe
    public void change(JustHuoyuanEvent event) {
        // The spinner is turned on by hand because request() doesn't show it itself.
        swiperefresh.setRefreshing(true);
        request();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Registration happens in onLazyInitView, which may not have run when the view is
        // destroyed, so the bus is asked first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Keeps no list of its own and reads the outer Data and editing; listeners are set again on
     * each bind so a recycled holder acts on the line it now shows.
     */
    class LineAdapter extends RecyclerView.Adapter<LineAdapter.VH> {

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(_mActivity).inflate(R.layout.justhuoyuan_listview_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            LineFollowItemResponse line = Data.get(position);
            // An end city that Utils.getCityString turns into "*" is shown with the nationwide
            // label, but end itself, "*" included, is what PeihuoActivity receives.
            String end = Utils.getCityString(line.getEndCity());
            holder.city.setText(Utils.getCityString(line.getStartCity()) + " → " + ("*".equals(end) ? "全国" : end));
            // An empty length or model falls back to fixed labels, so a row always reads
            // length/type.
            holder.car.setText((TextUtils.isEmpty(line.getLength()) ? "配货" : line.getLength() + "米") + "/"
                    + (TextUtils.isEmpty(line.getModel()) ? "车型不限" : line.getModel()));
            // A null count counts as 0 and gives the no-new-cargo text.
            int count = line.getCargoCount() == null ? 0 : line.getCargoCount();
            holder.count.setText(count > 0 ? "新货源" + count + "条" : "暂无新货源");
            holder.tongzhi.setImageResource(Boolean.TRUE.equals(line.getNotify()) ? R.drawable.screens_ok : R.drawable.screens_off);
            holder.del.setVisibility(editing ? View.VISIBLE : View.GONE);
            // Delete asks first; only the positive button calls delete().
            holder.del.setOnClickListener(v -> new MaterialDialog.Builder(_mActivity)
                    .title("温馨提示").content("确定删除这条关注的线路吗？")
                    .positiveText("删除").onPositive((dialog, which) -> delete(line))
                    .negativeText("取消")
                    .show());
            holder.itemView.setOnClickListener(v -> {
                // editing is read when the row is tapped, not when it was bound, so a mode switch
                // between the two is honoured.
                if (editing) {
                    Intent intent = new Intent(_mActivity, AddXianluActivity.class);
                    // The line itself goes along as the "line" extra, so the editor opens with
                    // that line.
                    intent.putExtra("line", line);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(_mActivity, PeihuoActivity.class);
                    // PeihuoActivity gets the line plus the start and end already turned into
                    // display strings.
                    intent.putExtra("offline", line);
                    intent.putExtra("startCityValue", Utils.getCityString(line.getStartCity()));
                    intent.putExtra("endCityValue", end);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Never null: Data starts as an empty list and request() replaces a null answer with
            // one.
            return Data.size();
        }

        /**
         * Looks up the row views once per holder, so binds only set text, images and listeners.
         */
        class VH extends RecyclerView.ViewHolder {
            TextView city, car, count, del;
            ImageView tongzhi;

            VH(View itemView) {
                super(itemView);
                city = itemView.findViewById(R.id.justhuoyuan_item_city);
                car = itemView.findViewById(R.id.justhuoyuan_item_car);
                count = itemView.findViewById(R.id.justhuoyuan_item_count);
                del = itemView.findViewById(R.id.justhuoyuan_item_del);
                tongzhi = itemView.findViewById(R.id.justhuoyuan_item_tongzhi);
            }
        }
    }
}
