/*
 * Collects a vehicle's plate, model, length, load capacity and three photos, then registers the
 * vehicle through two server calls. init() fills the form from a VehicleChangeResponse passed in
 * the intent and adds a watcher that reshapes the capacity input. onViewClicked sends taps to
 * pickers and dialogs and checks the form on submit. onActivityResult stores what the pickers and
 * the length screen return. After the user confirms, addImage uploads the photos in a fixed chain,
 * skipping any whose path already contains "http", and endCar then sends vehicleChangeRequest;
 * changeId and the three path fields carry state between these steps.
 */
package com.elmetix.wlb_car.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.MainActivity;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.event.AccountInfoEvent;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.event.JifenEvent;
import com.elmetix.wlb_car.moudle.newmoudle.request.VehicleChangeRequest;
import com.elmetix.wlb_car.moudle.newmoudle.request.VehicleImageRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.VehicleChangeResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.ActivityController;
import com.elmetix.wlb_car.util.GlideImageLoader;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.CarNumberView;
import com.elmetix.wlb_car.util.view.CarTypeDialog;
import com.elmetix.wlb_car.util.view.ChepaiPopupWindow;
import com.elmetix.wlb_car.util.view.MyToast;
import com.elmetix.wlb_car.util.view.PhotoSelectTips;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class EndCarActivity  extends BaseRxDetailActivity {
    /**
     * The three image codes serve twice: as picker request codes matched in onActivityResult, and
     * as step markers in the addImage chain, where ImageCode1 leads to ImageCode2, then
     * ImageCode3, then endCar.
     */
    private final static int ImageCode1 = 0x111;
    private final static int ImageCode2 = 0x222;
    private final static int ImageCode3 = 0x333;
    /**
     * Request code for CarlenActivity; its result is read from the "carlen" extra.
     */
    private final static int CarCode = 0x666;
    @BindView(R.id.carregister_chepai)
    TextView carregisterChepai;
    @BindView(R.id.carregister_chexing)
    TextView carregisterChexing;
    @BindView(R.id.carregister_chezaizhong)
    EditText carregisterChezaizhong;
    @BindView(R.id.carregister_jaishi)
    ImageView carregisterJiashi;
    @BindView(R.id.carregister_xingshi)
    ImageView carregisterXingshi;
    @BindView(R.id.carregister_carpic)
    ImageView carregisterCarpic;
    @BindView(R.id.carregister_sub)
    Button carregisterSub;
    @BindView(R.id.carregister_chechang)
    TextView carregisterChechang;
    @BindView(R.id.baoxian_carnumber1)
    CarNumberView baoxianCarnumber1;
    @BindView(R.id.baoxian_carnumber2)
    CarNumberView baoxianCarnumber2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.luck.picture.lib.R.id.toolbar_title)
    TextView toolbarTitle;//标题
    /**
     * Filled in two stages: changeId in init(), the plate, model, length and capacity fields in
     * the submit confirmation. It is sent by endCar once every photo is uploaded.
     */
    VehicleChangeRequest vehicleChangeRequest = new VehicleChangeRequest();
    /**
     * Each path holds either a local file from the picker, a remote URL from the prefill, or the
     * literal "http" once addImage has uploaded it. Any value containing "http" makes addImage
     * skip that upload.
     */
    private String jiashiPath, xingshiPath, carpicPath;
    String caruuid;
    /**
     * imageCode holds the request code of the image slot last tapped. The picker callbacks set in
     * onViewClicked read it when the user chooses gallery or camera.
     */
    private int type, imageCode;
    /**
     * The current time in milliseconds as a string, set once per screen. The vehicle request and
     * every image upload carry the same value.
     */
    private String changeId;
    CarTypeDialog carTypeDialog;
    ChepaiPopupWindow chepaiPopupWindow;
    VehicleChangeResponse vehicleChangeResponse;
    PhotoSelectTips photoSelectTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endcar);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        // changeId must be set before any upload, because addImage copies it into each
        // VehicleImageRequest.
        changeId = System.currentTimeMillis() + "";
        vehicleChangeRequest.setChangeId(changeId);
        initToolBar(toolbar);
        toolbarTitle.setText("完善车辆信息");
        // Keeps the capacity field to at most one decimal place, a leading zero before a dot, no
        // other leading zero, and at most 100.
        carregisterChezaizhong.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts extra decimals. For "12.34" the length is 5 and the dot is at 2, so 5 - 1 -
                // 2 = 2 > 1 and the text becomes subSequence(0, 4), "12.3", with the cursor moved
                // to its end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2);
                        carregisterChezaizhong.setText(s);
                        carregisterChezaizhong.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." and the cursor goes after the dot at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    carregisterChezaizhong.setText(s);
                    carregisterChezaizhong.setSelection(2);
                }
                // A leading zero may only be followed by a dot. "05" is cut back to "0"; "0.5"
                // passes because its second character is ".".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    carregisterChezaizhong.setText(s.subSequence(0, 1));
                    carregisterChezaizhong.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Parses only non-empty text that doesn't start with a dot. "150" parses to 150 >
                // 100, so a toast is shown and the field is reset to "100" with the cursor at its
                // end.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!s.toString().startsWith(".")) {
                        if (Double.parseDouble(s.toString()) > 100) {
                            MyToast.toastShow("车载重不能超过100吨", EndCarActivity.this);
                            carregisterChezaizhong.setText("100");
                            carregisterChezaizhong.setSelection(carregisterChezaizhong.getText().toString().length());
                            return;
                        }
                    }
                }
            }
        });
        // Both extras may be absent; with no "car" extra the form starts empty and no prefill
        // runs.
        vehicleChangeResponse = (VehicleChangeResponse) getIntent().getSerializableExtra("car");
        caruuid = getIntent().getStringExtra("caruuid");
        if (vehicleChangeResponse != null) {
            if (!TextUtils.isEmpty(vehicleChangeResponse.getPlateNumber())) {
                carregisterChepai.setText(vehicleChangeResponse.getPlateNumber());
            }
            if (!TextUtils.isEmpty(vehicleChangeResponse.getLength())) {
                // The length is shown with the "米" suffix, which the submit step strips again.
                carregisterChechang.setText(vehicleChangeResponse.getLength() + "米");
            }
            if (!TextUtils.isEmpty(vehicleChangeResponse.getModel())) {
                carregisterChexing.setText(vehicleChangeResponse.getModel());
            }
            // A null or zero capacity leaves the field empty, so the submit check then asks for a
            // value.
            if (vehicleChangeResponse.getCapacity() != null && vehicleChangeResponse.getCapacity() != 0) {
                carregisterChezaizhong.setText(vehicleChangeResponse.getCapacity() + "");
            }
            // Prefilled images keep their remote URL as the path. It contains "http", so addImage
            // skips uploading them and passes straight to the next step.
            if (!TextUtils.isEmpty(vehicleChangeResponse.getDriverLicenseImage())) {
                jiashiPath = vehicleChangeResponse.getDriverLicenseImage();
                GlideImageLoader.displayHttpImage(this,
                        jiashiPath, carregisterJiashi);
            }
            if (!TextUtils.isEmpty(vehicleChangeResponse.getVehicleLicenseImage())) {
                xingshiPath = vehicleChangeResponse.getVehicleLicenseImage();
                GlideImageLoader.displayHttpImage(this,
                        xingshiPath, carregisterXingshi);
            }
            if (!TextUtils.isEmpty(vehicleChangeResponse.getVehicleImage())) {
                carpicPath = vehicleChangeResponse.getVehicleImage();
                GlideImageLoader.displayHttpImage(this,
                        carpicPath, carregisterCarpic);
            }
        }

    }

    @OnClick({R.id.carregister_chepai, R.id.carregister_chexing, R.id.carregister_chechang, R.id.carregister_jaishi, R.id.carregister_xingshi, R.id.carregister_carpic, R.id.carregister_sub, R.id.toolbar_back, R.id.baoxian_carnumber1, R.id.baoxian_carnumber2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping either plate option selects it and clears the other. If neither is ever
            // tapped, neither is selected and submit sends plate color "1".
            case R.id.baoxian_carnumber1:
                baoxianCarnumber1.setSelected(true);
                baoxianCarnumber2.setSelected(false);
                break;
            case R.id.baoxian_carnumber2:
                baoxianCarnumber1.setSelected(false);
                baoxianCarnumber2.setSelected(true);
                break;
            case R.id.carregister_jaishi:
            case R.id.carregister_xingshi:
            case R.id.carregister_carpic:
                // Records the slot by request code and passes a type of 3, 4 or 5 to
                // PhotoSelectTips.
                if (view.getId() == R.id.carregister_jaishi) {
                    imageCode = ImageCode1;
                    type = 3;
                } else if (view.getId() == R.id.carregister_xingshi) {
                    imageCode = ImageCode2;
                    type = 4;
                } else if (view.getId() == R.id.carregister_carpic) {
                    imageCode = ImageCode3;
                    type = 5;
                }
                photoSelectTips = new PhotoSelectTips(this, type);
                // The lambdas read the imageCode field when the user picks gallery or camera, not
                // when the dialog is built. A new PhotoSelectTips is created on each tap.
                photoSelectTips.setOnimageClickListener(v -> {
                    initImagePicker(imageCode);
                });
                photoSelectTips.setOntakeClickListener(v -> {
                    initTakePictureImagePicker(imageCode);
                });
                photoSelectTips.show();
                break;
            case R.id.toolbar_back: {
                // Reopen the main screen when it is no longer in the back stack
                if (!ActivityController.isExsitMianActivity()) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                finish();
                break;
            }
            case R.id.carregister_chepai:
                // The popup is built once and reused. Each time it opens, it is given the current
                // plate text.
                if (chepaiPopupWindow == null) {
                    chepaiPopupWindow = new ChepaiPopupWindow(EndCarActivity.this, chepai -> {
                        carregisterChepai.setText(chepai);
                    });
                }
                chepaiPopupWindow.setText(carregisterChepai.getText().toString());
                chepaiPopupWindow.show();
                break;
            case R.id.carregister_chexing:
                // Built once; the chosen content goes straight into the model label.
                if (carTypeDialog == null) {
                    carTypeDialog = new CarTypeDialog(this, content -> carregisterChexing.setText(content));
                }
                carTypeDialog.show();
                break;
            case R.id.carregister_chechang: {
                // The current length label, which may end in "米", is handed to CarlenActivity. The
                // returned value arrives through onActivityResult under CarCode.
                Intent intent = new Intent(this, CarlenActivity.class);
                intent.putExtra("carlen", carregisterChechang.getText().toString());
                startActivityForResult(intent, CarCode);
                break;
            }
            case R.id.carregister_sub:
                String carnumber = carregisterChepai.getText().toString();
                String cartype = carregisterChexing.getText().toString();
                String carler = carregisterChechang.getText().toString();
                String carzhong = carregisterChezaizhong.getText().toString();
                // The checks run in order and only the first failing one is shown. A plate shorter
                // than seven characters is refused; a capacity of "0" or "0." parses to 0 and is
                // refused too.
                if (TextUtils.isEmpty(carnumber)) {
                    showDialog("请填写车牌号");
                    return;
                } else if (carnumber.length() < 7) {
                    showDialog("车牌号格式不正确");
                    return;
                } else if (TextUtils.isEmpty(cartype)) {
                    showDialog("请选择车型");
                    return;
                } else if (TextUtils.isEmpty(carler)) {
                    showDialog("请选择车长");
                    return;
                } else if (TextUtils.isEmpty(carzhong)) {
                    showDialog("请填写车载重");
                    return;
                } else if (Double.parseDouble(carzhong) == 0) {
                    showDialog("车载重不能为0");
                    return;
                } else if (TextUtils.isEmpty(jiashiPath)) {
                    showDialog("请选择驾驶证");
                    return;
                } else if (TextUtils.isEmpty(xingshiPath)) {
                    showDialog("请选择行驶证");
                    return;
                } else if (TextUtils.isEmpty(carpicPath)) {
                    showDialog("请选择车辆正面照");
                    return;
                }
                // Nothing is sent until the user taps the positive button; cancelling leaves the
                // form unchanged.
                new MaterialDialog.Builder(this)
                        .title("温馨提示")
                        .content("确认提交吗")
                        .contentColorRes(R.color.black)
                        .positiveText("立即提交")
                        .onPositive((dialog, which) -> {
                            dialog.cancel();
                            showLoading();
                            // The first plate option maps to "2"; any other state maps to "1".
                            if (baoxianCarnumber1.isSelected()) {
                                vehicleChangeRequest.setPlateColor("2");
                            } else {
                                vehicleChangeRequest.setPlateColor("1");
                            }
                            vehicleChangeRequest.setPlateNumber(carnumber);
                            vehicleChangeRequest.setModel(cartype);
                            // The length label may carry the "米" suffix, as the prefill in init()
                            // adds. It is stripped before sending, so "9.6米" becomes "9.6".
                            vehicleChangeRequest.setLength(carler.replace("米", ""));
                            // The capacity is parsed again from the text captured when submit was
                            // tapped, not re-read from the field.
                            vehicleChangeRequest.setCapacity(Double.parseDouble(carzhong));
                            // Starts the upload chain at the first photo. Later steps are started
                            // from addImage's callbacks, and the chain ends in endCar.
                            addImage(jiashiPath, ImageCode1);
                        })
                        .negativeText("取消")
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker or length screen keeps the earlier
        // value.
        if (resultCode == RESULT_OK) {
            if (requestCode == CarCode) {
                // Replaces the length label with whatever CarlenActivity returns.
                carregisterChechang.setText(data.getStringExtra("carlen"));
            } else {
                // The pickers (initImagePicker, initTakePictureImagePicker) allow a single
                // selection, so only the first item is read. The compressed path is preferred when
                // the library produced one.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // An empty selection list changes nothing. The chosen path replaces any earlier
                // URL, so that slot is uploaded again on submit.
                if (selectList.size() > 0) {
                    switch (requestCode) {
                        case ImageCode1:
                            if (selectList.get(0).isCompressed()) {
                                jiashiPath = selectList.get(0).getCompressPath();
                            } else {
                                jiashiPath = selectList.get(0).getPath();
                            }
                            GlideImageLoader.displayImage(this, jiashiPath, carregisterJiashi);
                            break;
                        case ImageCode2:
                            if (selectList.get(0).isCompressed()) {
                                xingshiPath = selectList.get(0).getCompressPath();
                            } else {
                                xingshiPath = selectList.get(0).getPath();
                            }
                            GlideImageLoader.displayImage(this, xingshiPath, carregisterXingshi);
                            break;
                        case ImageCode3:
                            if (selectList.get(0).isCompressed()) {
                                carpicPath = selectList.get(0).getCompressPath();
                            } else {
                                carpicPath = selectList.get(0).getPath();
                            }
                            GlideImageLoader.displayImage(this, carpicPath, carregisterCarpic);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Opens the gallery for one image, four per row, with compression and a camera tile. The
     * result comes back through onActivityResult with the given request code.
     */
    public void initImagePicker(int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideImageLoader())
                .theme(R.style.picture_QQ_style)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true).
                isCamera(true).compress(true).
                isGif(false).
                previewEggs(true).
                // forResult(int) has an ActivityResultLauncher overload javac cannot resolve without
                // androidx.activity 1.2; this form opens the picker with the library's own transition.
                forResult(requestCode, com.luck.picture.lib.R.anim.picture_anim_enter, com.luck.picture.lib.R.anim.picture_anim_fade_in);
    }

    /**
     * Same flow as initImagePicker, but opens the camera directly.
     */
    public void initTakePictureImagePicker(int requestCode) {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(new GlideImageLoader())
                .compress(true)
                .forResult(requestCode, com.luck.picture.lib.R.anim.picture_anim_enter, com.luck.picture.lib.R.anim.picture_anim_fade_in);
    }

    // Uploads the three images one after another (skipping ones already on the server), then creates the vehicle
    public void addImage(String path, int maincode) {
        // A path that contains "http" counts as already on the server. The chain moves to the next
        // slot, or to endCar after the third, with no request made.
        if (path.contains("http")) {
            if (maincode == ImageCode1) {
                addImage(xingshiPath, ImageCode2);
            } else if (maincode == ImageCode2) {
                addImage(carpicPath, ImageCode3);
            } else {
                endCar();
            }
            return;
        }
        // The upload runs only for local paths; the File is built from the path as given.
        ApiRequest request = new ApiRequest();
        VehicleImageRequest vehicleImageRequest = new VehicleImageRequest();
        vehicleImageRequest.setChangeId(changeId);
        // Category 1, 2 or 3 follows the slot: driver licence image, vehicle licence image, then
        // vehicle image, matching the prefill fields.
        if (maincode == ImageCode1) {
            vehicleImageRequest.setCategory(1);
        } else if (maincode == ImageCode2) {
            vehicleImageRequest.setCategory(2);
        } else if (maincode == ImageCode3) {
            vehicleImageRequest.setCategory(3);
        }
        // The request carries the same data as the "data" field, since the sign covers it.
        request.setData(vehicleImageRequest);
        Observable<String> call = getImageRequest(request, "/api/v1/vehicleImage/upload")
                .params("data", JSON.toJSONString(vehicleImageRequest))
                .params("file", new File(path)).getCall(StringConvertVo.create(), RxAdapter.create());
        Subscription subscription = call.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    showLoading();
                })
                .subscribe(body -> {
                    ApiResponse apiResponse = JSON.parseObject(body, new TypeReference<ApiResponse<Object>>() {
                    });
                    // An empty message means success. The slot's path is set to "http", so if a
                    // later step fails and the user submits again, the uploaded photos are
                    // skipped. For example, if photo 2 fails, the next submit starts at photo 2.
                    if (TextUtils.isEmpty(apiResponse.getMessage())) {
                        if (maincode == ImageCode1) {
                            jiashiPath = "http";
                            addImage(xingshiPath, ImageCode2);
                        } else if (maincode == ImageCode2) {
                            xingshiPath = "http";
                            addImage(carpicPath, ImageCode3);
                        } else {
                            carpicPath = "http";
                            endCar();
                        }
                    } else {
                        // A non-empty message stops the chain. Later photos and endCar are not
                        // attempted.
                        dismissLoading();
                        showDialog(apiResponse.getMessage());
                    }
                }, e -> {
                    // Network or parse errors also stop the chain and show a fixed retry message.
                    dismissLoading();
                    e.printStackTrace();
                    showDialog("请求失败,请检查网络后重试");
                });
        // The subscription is handed to the base class through addSubscribe.
        addSubscribe(subscription);
    }

    /**
     * Sends vehicleChangeRequest, which by now holds changeId and every submitted field. It is
     * called only from the end of the addImage chain.
     */
    public void endCar() {
        ApiRequest request = new ApiRequest();
        request.setData(vehicleChangeRequest);
        Observable<String> call = getRequest(request, "/api/v1/vehicle/create").getCall(StringConvertVo.create(), RxAdapter.create());
        Subscription subscribe = call.observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                            // Loading is dismissed first, whatever the outcome.
                            dismissLoading();
                            ApiResponse apiResponse = JSON.parseObject(body, new TypeReference<ApiResponse<Object>>() {
                            });
                            // On success, three EventBus events are posted for other screens, then
                            // this screen finishes. A non-empty message is shown as an error, and
                            // the form stays open for another try.
                            if (TextUtils.isEmpty(apiResponse.getMessage())) {
                                EventBus.getDefault().post(new AccountInfoEvent());
                                EventBus.getDefault().post(new GerenEvent());
                                EventBus.getDefault().post(new JifenEvent());
                                finish();
                            } else {
                                showDialog(apiResponse.getMessage());
                            }
                        },
                        e -> {
                            dismissLoading();
                            e.printStackTrace();
                            // The throwable itself goes to showDialog, unlike addImage, which
                            // shows a fixed message.
                            showDialog(e);
                        });
        addSubscribe(subscribe);
    }

}
