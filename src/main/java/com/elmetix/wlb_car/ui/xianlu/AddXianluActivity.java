/*
 * Screen for adding or editing a cargo-matching route: start city, end city, optional vehicle
 * length and type, and optional maximum weight and volume. When it is launched with a
 * LineFollowResponse under the "line" extra, it prefills the fields and switches to edit mode,
 * which makes addLineRequest send the record id to the save path. Picker screens for start, end
 * and vehicle return through onActivityResult, which fills the text views and the length and type
 * strings. Validate keeps the submit button enabled only while both cities are non-empty. A
 * response with no message posts JustHuoyuanEvent and closes the screen; a failed call shows a
 * toast.
 */
package com.elmetix.wlb_car.ui.xianlu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.event.JustHuoyuanEvent;
import com.elmetix.wlb_car.moudle.newmoudle.request.LineFollowRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.LineFollowResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.huoyuan.CarlenTypeActivity;
import com.elmetix.wlb_car.ui.huoyuan.SelectAddressActivity;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyEditText;
import com.elmetix.wlb_car.util.view.MyToast;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 添加线路
 */
public class AddXianluActivity extends BaseRxDetailActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bianji)
    TextView toolbarBianji;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fahuo_startAddress)
    TextView xianluaddStartCity;
    @BindView(R.id.fahuo_endAddress)
    TextView xianluaddEndCity;
    @BindView(R.id.addxianlu_dun)
    MyEditText addxianluDun;
    @BindView(R.id.addxianlu_fang)
    MyEditText addxianluFang;
    @BindView(R.id.fahuo_carleng_cartype_text)
    TextView fahuoCarlengCartypeText;
    @BindView(R.id.xianluadd_sub)
    Button xianluaddSub;

    /**
     * Request codes that let onActivityResult tell vehicle, start and end results apart.
     */
    private static final int CarCode = 1638;
    private static final int StartCode = 257;
    private static final int EndCode = 258;
    /**
     * An empty string means no limit. init turns a missing value into empty, and onActivityResult
     * turns the picker's placeholder labels into empty, so addLineRequest sends empty rather than
     * a label.
     */
    private String cartlenStr;      //车的长度  string
    private String cartypeStr;      //车的类型  string
    /**
     * Non-null only in edit mode; addLineRequest uses it to pick the save path and the id.
     */
    LineFollowResponse lineFollowResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xianlu_add);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        initToolBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbarTitle.setText("添加配货线路");
        toolbarBianji.setVisibility(View.GONE);
        lineFollowResponse = (LineFollowResponse) getIntent().getSerializableExtra("line");
        if (lineFollowResponse != null) {
            xianluaddStartCity.setText(lineFollowResponse.getStartCity());
            // The server value "*" is shown as "全国", and addLineRequest maps "全国" back to "*", so
            // the two mappings must stay in step.
            if (lineFollowResponse.getEndCity().equals("*")) {
                xianluaddEndCity.setText("全国");
            } else {
                xianluaddEndCity.setText(lineFollowResponse.getEndCity());
            }
            if (TextUtils.isEmpty(lineFollowResponse.getModel())) {
                cartypeStr = "";
            } else {
                cartypeStr = lineFollowResponse.getModel();
            }
            if (TextUtils.isEmpty(lineFollowResponse.getLength())) {
                cartlenStr = "";
            } else {
                cartlenStr = lineFollowResponse.getLength();
            }
            // Weight and volume are shown only when set and non-zero. A stored 0 leaves the field
            // blank, and addLineRequest then leaves that value unset.
            if (lineFollowResponse.getWeightEnd() != null && lineFollowResponse.getWeightEnd() != 0) {
                addxianluDun.setText(lineFollowResponse.getWeightEnd() + "");
            }
            if (lineFollowResponse.getVolumeEnd() != null && lineFollowResponse.getVolumeEnd() != 0) {
                addxianluFang.setText(lineFollowResponse.getVolumeEnd() + "");
            }
            xianluaddSub.setText("编辑线路");
            toolbarTitle.setText("编辑配货线路");
            // Builds the vehicle summary shown on the row. Example: length "9.6" with an empty
            // type gives "9.6米/车型不限"; both empty give "配货/车型不限".
            StringBuffer sb = new StringBuffer();
            if (TextUtils.isEmpty(cartlenStr)) {
                sb.append("配货/");
            } else {
                sb.append(cartlenStr + "米/");
            }
            if (TextUtils.isEmpty(cartypeStr)) {
                sb.append("车型不限");
            } else {
                sb.append(cartypeStr);
            }
            fahuoCarlengCartypeText.setText(sb.toString());
        }
        //验证
        Validate();
    }

    @OnClick({R.id.goBack, R.id.fahuo_startaddress_rela, R.id.fahuo_endaddress_rela, R.id.fahuo_selectedcar_rela, R.id.xianluadd_sub})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.goBack:
                finish();
                break;
            case R.id.fahuo_startaddress_rela:    //选择地址  起点
                intent = new Intent(this, SelectAddressActivity.class);
                intent.putExtra("title", "选择始发地");
                intent.putExtra("showchangfa", false);
                intent.putExtra("provicebuxian", true);
                startActivityForResult(intent, StartCode);
                break;
            case R.id.fahuo_endaddress_rela:      //选择地址  终点
                intent = new Intent(this, SelectAddressActivity.class);
                intent.putExtra("showchangfa", false);
                intent.putExtra("title", "选择目的地");
                intent.putExtra("provicebuxian", true);
                startActivityForResult(intent, EndCode);
                break;
            case R.id.fahuo_selectedcar_rela:    //选择车辆   携带 车长  车型
                intent = new Intent(this, CarlenTypeActivity.class);
                // Passes the current length and type, which are still null on a new route until a
                // vehicle is picked.
                intent.putExtra("carlen", cartlenStr);
                intent.putExtra("cartype", cartypeStr);
                intent.putExtra("wuxian", true);
                startActivityForResult(intent, CarCode);
                break;
            case R.id.xianluadd_sub:       //添加/编辑按钮
                // Cities are read from the text views at submit time, so prefilled values count
                // even when they were never picked again.
                addLineRequest(xianluaddStartCity.getText().toString(), xianluaddEndCity.getText().toString());
                break;
        }
    }

    /**
     * 返回处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; cancelling a picker keeps the current values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case StartCode:
                    //选择始发地
                    String address = data.getStringExtra("address");
                    xianluaddStartCity.setText(address);
                    Validate();
                    break;
                case EndCode:
                    //选择目的地
                    address = data.getStringExtra("address");
                    xianluaddEndCity.setText(address);
                    Validate();
                    break;
                case CarCode:
                    //选择车辆类型
                    String car = data.getStringExtra("car");
                    // The picker's summary text is shown as it is, while length and type are kept
                    // separately for the request.
                    fahuoCarlengCartypeText.setText(car);
                    cartlenStr = data.getStringExtra("carlen");//获取传过来的车长
                    cartypeStr = data.getStringExtra("cartype");//获取传过来的车型
                    // Example: a returned length "配货" becomes empty and a type "车型不限" becomes
                    // empty, matching the empty-means-no-limit rule that init uses.
                    if (!TextUtils.isEmpty(cartlenStr)) {
                        if (cartlenStr.equals("配货")) {
                            cartlenStr = "";
                        }
                    }
                    if (!TextUtils.isEmpty(cartypeStr)) {
                        if (cartypeStr.equals("车型不限")) {
                            cartypeStr = "";
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 出发地或目的地为空的情况下 按钮为不可用
     */
    public void Validate() {
        // Example: a prefilled start with no end keeps the button disabled until an end city is
        // returned.
        String start = xianluaddStartCity.getText().toString();
        String end = xianluaddEndCity.getText().toString();
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            xianluaddSub.setEnabled(true);
        } else {
            //城市为空  不可添加线路
            xianluaddSub.setEnabled(false);
        }
    }


    /**
     * 添加指定线路请求
     *
     * @param start
     * @param end
     */
    public void addLineRequest(String start, String end) {
        // Default path for a new route; it is replaced by the save path below in edit mode.
        String path = "/api/v1/lineFollow/create";
        ApiRequest myApiInfo = new ApiRequest();
        LineFollowRequest lineFollowRequest = new LineFollowRequest();
        lineFollowRequest.setStartCity(start);
        // Reverses the display mapping in init: the label "全国" is sent as "*".
        if (end.equals("全国")) {
            lineFollowRequest.setEndCity("*");
        } else {
            lineFollowRequest.setEndCity(end);
        }
        lineFollowRequest.setLength(cartlenStr);             //车长
        lineFollowRequest.setModel(cartypeStr);              //车型
        // Notification is requested on every submit; no control on this screen changes it.
        lineFollowRequest.setNotify(true);                   //是否通知
        // Weight and volume are set only when their field has text; an empty field leaves the
        // request value unset.
        if (!TextUtils.isEmpty(addxianluDun.getText().toString())) {
            lineFollowRequest.setWeightEnd(Double.parseDouble(addxianluDun.getText().toString()));   //最大载重
        }
        if (!TextUtils.isEmpty(addxianluFang.getText().toString())) {
            lineFollowRequest.setVolumeEnd(Double.parseDouble(addxianluFang.getText().toString()));   //最大体积
        }
        // Edit mode sends the existing id to the save path; without it, the call is a create.
        if (lineFollowResponse != null) {
            //编辑已有线路
            lineFollowRequest.setId(lineFollowResponse.getId());
            path = "/api/v1/lineFollow/save";
        }
        myApiInfo.setData(lineFollowRequest);
        // The call becomes an Observable of the raw response string, observed on the main thread
        // so the loader, dialog and finish run on the UI thread.
        addSubscribe(getRequest(myApiInfo, path)
                .getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();//请求数据前显示加载
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String data) {
                        Log.i("hgj", data);//请求数据成功，取消加载
                        dismissLoading();
                        ApiResponse result = JSON.parseObject(data, new TypeReference<ApiResponse<Integer>>() {
                        });
                        // An empty message is taken as success. Otherwise the message is shown in
                        // a dialog and the screen stays open.
                        if (TextUtils.isEmpty(result.getMessage())) {
                            //刷新配货列表
                            JustHuoyuanEvent clickEvent = new JustHuoyuanEvent();
                            // Posts JustHuoyuanEvent to its subscribers, then closes the screen.
                            EventBus.getDefault().post(clickEvent);
                            finish();
                        } else {
                            showDialog(result.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {  //请求数据失败，取消加载，提示错误
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        dismissLoading();
                        // Unlike a server message, a failed call shows a fixed network toast
                        // rather than the error itself.
                        MyToast.toastShow("请求失败,请检查网络后重试", AddXianluActivity.this);
                    }
                }));
    }
}
