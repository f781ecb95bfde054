/*
 * Screen for adding or editing a frequently run route between a start city and an end city. When
 * it is launched with a VehicleLineResponse under the "offline" extra, it opens in edit mode: the
 * cities are prefilled and the route id is copied into the shared request, which later makes
 * addLineRequest post to the save path instead of create. Each address row opens
 * SelectAddressActivity for a result, and onActivityResult writes the returned address into the
 * matching text view. Validate keeps the submit button enabled only while both cities are
 * non-empty. Submitting copies the shown cities into the request and sends it; on success it posts
 * XianluItemEvent and closes the screen.
 */
package com.elmetix.wlb_car.ui.xianlu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.event.XianluItemEvent;
import com.elmetix.wlb_car.moudle.newmoudle.request.VehicleLineRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.VehicleLineResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.huoyuan.SelectAddressActivity;
import com.elmetix.wlb_car.util.url.StringConvertVo;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

/*
* 添加常发线路*/
public class AddChangfaXianluActivity extends BaseRxDetailActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Vehicle row from the shared layout; init hides it because this screen sends only cities.
     */
    @BindView(R.id.fahuo_selectedcar_rela)
    RelativeLayout xianluCarRela;
    @BindView(R.id.fahuo_startAddress)
    TextView xianluaddStartCity;
    @BindView(R.id.fahuo_endAddress)
    TextView xianluaddEndCity;
    @BindView(R.id.xianluadd_sub)
    Button xianluaddSub;
    /**
     * Lives as long as the screen. Its id is set at most once, in init, and addLineRequest checks
     * it to choose create or save. The cities are overwritten on each submit.
     */
    VehicleLineRequest lineRequest = new VehicleLineRequest();
    VehicleLineResponse oftenLine;

    /**
     * Request codes that let onActivityResult tell a start-city result from an end-city result.
     */
    private static final int StartCode = 257;
    private static final int EndCode = 258;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xianlu_add);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Must run after ButterKnife.bind because it writes to bound views. It ends with Validate so
     * the button state matches any prefilled cities.
     */
    public void init() {
        initToolBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbarTitle.setText("添加常跑线路");
        xianluCarRela.setVisibility(View.GONE);
        oftenLine = (VehicleLineResponse) getIntent().getSerializableExtra("offline");
        if (oftenLine != null) {
            xianluaddStartCity.setText(oftenLine.getStartCity());
            xianluaddEndCity.setText(oftenLine.getEndCity());
            xianluaddSub.setText("修改线路");
            toolbarTitle.setText("修改常跑线路");
            // A non-empty id here makes addLineRequest use the save path.
            lineRequest.setId(oftenLine.getId());
        }
        //验证
        Validate();
    }

    @OnClick({R.id.goBack, R.id.fahuo_startaddress_rela, R.id.fahuo_endaddress_rela, R.id.xianluadd_sub})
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
            case R.id.xianluadd_sub:       //添加/编辑按钮
                // Cities are read from the text views at submit time, so the request holds exactly
                // what the user sees, including prefilled values that were never picked again.
                String startAddress = xianluaddStartCity.getText().toString();
                String endAddress = xianluaddEndCity.getText().toString();
                lineRequest.setStartCity(startAddress);
                lineRequest.setEndCity(endAddress);
                addLineRequest();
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
        // Only RESULT_OK is handled; a cancelled picker leaves the current city unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case StartCode:
                    //选择始发地
                    String address = data.getStringExtra("address");
                    xianluaddStartCity.setText(address);
                    // Validation runs again after each pick, so the button enables as soon as both
                    // cities are present.
                    Validate();
                    break;
                case EndCode:
                    //选择目的地
                    address = data.getStringExtra("address");
                    xianluaddEndCity.setText(address);
                    Validate();
                    break;
            }
        }
    }

    /**
     * 出发地或目的地为空的情况下 按钮为不可用
     */
    public void Validate() {
        String start = xianluaddStartCity.getText().toString();
        String end = xianluaddEndCity.getText().toString();
        // Example: start "A" with an empty end disables the button; once an end is picked, both
        // are non-empty and the button is enabled.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end) ) {
            xianluaddSub.setEnabled(true);
        } else {
            //城市为空  不可添加线路
            xianluaddSub.setEnabled(false);
        }
    }

    /**
     * 添加指定线路请求
     */
    public void addLineRequest() {
        String path = "/api/v1/vehicleLine/create";
        ApiRequest myApiInfo = new ApiRequest();
        myApiInfo.setData(lineRequest);
        // A null or empty id means a new route. An id copied from the "offline" extra in init
        // switches the path to save.
        if (TextUtils.isEmpty(lineRequest.getId())) {
            path = "/api/v1/vehicleLine/create";
        } else {
            path = "/api/v1/vehicleLine/save";
        }
        // The call is turned into an Observable of the raw response string and observed on the
        // main thread, so the loader, dialogs and finish run on the UI thread.
        addSubscribe(getRequest(myApiInfo, path)
                .getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    showLoading();//请求数据前显示加载
                })
                .subscribe(data -> {
                    dismissLoading();//请求数据成功，取消加载
                    ApiResponse result = JSON.parseObject(data, new TypeReference<ApiResponse<Object>>() {
                    });
                    // An empty message is taken as success. Any message text is shown in a dialog,
                    // and the screen stays open for another try.
                    if (TextUtils.isEmpty(result.getMessage())) {
                        //刷新常跑线路列表
                        XianluItemEvent clickEvent = new XianluItemEvent();
                        // Subscribers receive the event before this screen closes.
                        EventBus.getDefault().post(clickEvent);
                        finish();
                    } else {
                        showDialog(result.getMessage());
                    }
                }, e -> {//请求数据失败，取消加载，提示错误
                    // On failure the loader is hidden and the throwable itself is passed to
                    // showDialog.
                    e.printStackTrace();
                    dismissLoading();
                    showDialog(e);
                }));
    }
}
