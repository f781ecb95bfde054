/*
 * Collects the personal details for a pending account change: a name, an ID card number and an
 * avatar, entered either by typing or by photographing an ID card. init() fills the form from the
 * account passed in the intent, and every edit, mode switch or picked image re-runs Valida(),
 * which enables the submit button only when the chosen mode has what it needs. A picked front
 * image is uploaded at once for text recognition, which fills in the name and number. On submit,
 * addImage() uploads the avatar and, in photo mode, the back image; getRequestBody() and
 * RegisterRequest() then send the change. All uploads and the final request share one changeId,
 * which survives state saves.
 */
package com.elmetix.wlb_car.ui.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dilusense.customkeyboard.KeyboardIdentity;
import com.dilusense.customkeyboard.KeyboardUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.event.AccountInfoEvent;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.event.RegisterEvent;
import com.elmetix.wlb_car.moudle.newmoudle.request.UploadImageRequest;
import com.elmetix.wlb_car.moudle.newmoudle.request.UserChangeRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.IdCardResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserChangeResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.GlideImageLoader;
import com.elmetix.wlb_car.util.PathUtil;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.ShowTips;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class RegisterTwoActivity extends BaseRxDetailActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.luck.picture.lib.R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.registertwo_headimg)
    ImageView registertwoHeadimg;
    @BindView(R.id.registertwo_inputradio)
    RadioButton registertwoInputradio;
    @BindView(R.id.registertwo_inputname)
    EditText registertwoInputname;
    @BindView(R.id.registertwo_inputcard)
    EditText registertwoInputcard;
    @BindView(R.id.registertwo_inputlinear)
    LinearLayout registertwoInputlinear;
    @BindView(R.id.registertwo_takeradio)
    RadioButton registertwoTakeradio;
    @BindView(R.id.registertwo_sfzname)
    TextView registertwoSfzname;
    @BindView(R.id.registertwo_sfzno)
    TextView registertwoSfzno;
    @BindView(R.id.registertwo_sfzimg)
    ImageView registertwoSfzimg;
    @BindView(R.id.registertwo_sfzshouchi)
    ImageView registertwoSfzshouchi;
    @BindView(R.id.registertwo_sfzlinear)
    LinearLayout registertwoSfzlinear;
    @BindView(R.id.registertwo_takerlinear)
    LinearLayout registertwoTakerlinear;
    /**
     * Rebuilt on each submit by getRequestBody(); holds the name, ID number and changeId sent to
     * createUserChange.
     */
    private UserChangeRequest userRequest;
    /**
     * Paths of the ID card front (1), the back (2) and the avatar (3). Each is either a local file
     * path from the picker or a remote address taken from the account, and addImage() tells them
     * apart by whether the string contains "http". Valida() treats null and empty alike as not
     * set.
     */
    private String imagePath1, imagePath2, imagePath3;
    /**
     * Created once per screen from the current millisecond time. It is reused for the recognition
     * upload, the image uploads and the change request, so they all carry the same value.
     * onSaveInstanceState() keeps it, so a recreated screen does not start with a new one.
     */
    String changeId;
    /**
     * Request codes passed to the picker and matched in onActivityResult(). They only need to
     * differ from each other and from UCrop.REQUEST_CROP: SFZ_1 is the front image, SFZ_2 the back
     * and SFZ_3 the avatar.
     */
    private static final int SFZ_1 = 0x111;
    private static final int SFZ_2 = 0x222;
    private static final int SFZ_3 = 0x333;
    Uri outputUri;
    @BindView(R.id.registertwo_sub)
    Button registertwoSub;
    /**
     * Account passed in under the "account" extra; init() reads it without a null check, so the
     * starting activity must supply it.
     */
    private UserChangeResponse userResponse;
    /**
     * Set true only when the account already has a front image or a recognition upload succeeds;
     * photo mode cannot submit while it is false.
     */
    private boolean SfzFlag;//判断是不是扫描的人证
    /**
     * Custom keyboard for the ID number field. It is created near the end of init(), after the
     * focus listener that uses it is registered; that listener runs only on a later focus change,
     * by which time the field is assigned.
     */
    KeyboardIdentity keyboardIdentity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register_two);
        // Binding must follow setContentView, because ButterKnife looks up the annotated views in
        // the inflated layout, and init() then uses those views.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        // The decimal string of System.currentTimeMillis(), replaced in onRestoreInstanceState()
        // when a saved value exists.
        changeId = System.currentTimeMillis() + "";
        outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        initToolBar(toolbar);
        toolbarTitle.setText("个人信息和头像");
        userResponse = (UserChangeResponse) getIntent().getSerializableExtra("account");
        // The name is prefilled only when the account status is not 0, while the ID number and
        // card images are prefilled whenever they are present.
        if (!TextUtils.isEmpty(userResponse.getName()) && userResponse.getStatus() != 0) {
            registertwoSfzname.setText(userResponse.getName());
            registertwoInputname.setText(userResponse.getName());
        }
        if (!TextUtils.isEmpty(userResponse.getIdCardNumber())) {
            registertwoSfzno.setText(userResponse.getIdCardNumber());
            registertwoInputcard.setText(userResponse.getIdCardNumber());
        }

        // An existing front image counts as a recognised card, so SfzFlag is set and photo mode
        // can submit without a new scan.
        if (!TextUtils.isEmpty(userResponse.getIdCardImage())) {
            registertwoSfzlinear.setVisibility(View.VISIBLE);
            imagePath1 = userResponse.getIdCardImage();
            GlideImageLoader.displayHttpImage(RegisterTwoActivity.this, imagePath1, registertwoSfzimg);
            SfzFlag = true;
        }
        if (!TextUtils.isEmpty(userResponse.getIdCardBackImage())) {
            imagePath2 = userResponse.getIdCardBackImage();
            GlideImageLoader.displayHttpImage(RegisterTwoActivity.this, imagePath2, registertwoSfzshouchi);
        }
        // The avatar prefill also requires a non-zero status, so with status 0 imagePath3 stays
        // null and an avatar must be picked before any mode can submit.
        if (userResponse.getStatus() != 0 && !TextUtils.isEmpty(userResponse.getAvatar())) {
            imagePath3 = userResponse.getAvatar();
            GlideImageLoader.displayHttpImage(RegisterTwoActivity.this, imagePath3, registertwoHeadimg);
        }

        // Both input fields re-run Valida() after every change, so typing keeps the submit button
        // state current.
        registertwoInputname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Valida();
            }
        });
        registertwoInputcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Valida();
            }
        });
        // Closes the custom ID number keyboard whenever the name field gains focus.
        registertwoInputname.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboardIdentity.hideKeyboard();
            }
        });

        // Sets the initial button state from the prefilled values before any edit happens.
        Valida();
        keyboardIdentity = new KeyboardIdentity(this);
        KeyboardUtils.bindEditTextEvent(keyboardIdentity, registertwoInputcard);
    }

    /**
     * requestCode is returned to onActivityResult(). Only the avatar (SFZ_3) is cropped, at 1:1;
     * card photos stay uncropped.
     */
    public void initImagePicker(int requestCode) {
        // Runs in single selection mode, so onActivityResult() reads only the first item of the
        // returned list.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(new GlideImageLoader())
                .theme(R.style.picture_QQ_style)//主题样式
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .previewImage(false)// 是否可预览图片 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(requestCode == SFZ_3)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .isGif(false)//是否显示gif
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .rotateEnabled(false)// 裁剪是否可旋转图片 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                .freeStyleCropEnabled(false)
                .openClickSound(true)// 是否开启点击声音 true or false
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)
                // forResult(int) has an ActivityResultLauncher overload javac cannot resolve without
                // androidx.activity 1.2; this form opens the picker with the library's own transition.
                .forResult(requestCode, com.luck.picture.lib.R.anim.picture_anim_enter, com.luck.picture.lib.R.anim.picture_anim_fade_in);
    }

    /**
     * Handles the toolbar back button, the two mode rows, the three image views and submit.
     */
    @OnClick({R.id.toolbar_back, R.id.registertwo_inputradiolinear, R.id.registertwo_takerradiolinear,
            R.id.registertwo_headimg, R.id.registertwo_sfzimg, R.id.registertwo_sfzshouchi, R.id.registertwo_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            // Typing mode shows the editable fields and hides the recognised card panel. Valida()
            // re-runs because the two modes check different inputs.
            case R.id.registertwo_inputradiolinear:
                registertwoInputradio.setChecked(true);
                registertwoTakeradio.setChecked(false);
                registertwoInputlinear.setVisibility(View.VISIBLE);
                registertwoTakerlinear.setVisibility(View.GONE);
                Valida();
                break;
            // Photo mode hides the custom keyboard first, since the number field it serves is
            // about to be hidden.
            case R.id.registertwo_takerradiolinear:
                keyboardIdentity.hideKeyboard();
                registertwoInputradio.setChecked(false);
                registertwoTakeradio.setChecked(true);
                registertwoInputlinear.setVisibility(View.GONE);
                registertwoTakerlinear.setVisibility(View.VISIBLE);
                Valida();
                break;
            case R.id.registertwo_headimg:
                initImagePicker(SFZ_3);
                keyboardIdentity.hideKeyboard();
                break;
            case R.id.registertwo_sfzimg:
                initImagePicker(SFZ_1);
                break;
            case R.id.registertwo_sfzshouchi:
                initImagePicker(SFZ_2);
                break;
            case R.id.registertwo_sub:
                // Submit asks for confirmation, then starts the upload chain with the avatar. The
                // button is enabled only after Valida() passes, and both modes require imagePath3,
                // so it is set here.
                new MaterialDialog.Builder(this)
                        .title("温馨提示")
                        .content("确定提交信息吗")
                        .contentColorRes(R.color.black)
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            dialog.cancel();
                            addImage(imagePath3, 3);
                        }).negativeText("取消").show();
                break;
            default:
                break;
        }
    }

    /**
     * Handles picker results, and a cancelled pick (resultCode other than RESULT_OK) changes
     * nothing. Each branch takes the compressed path when the library compressed the file, else
     * the original path, and stores it under "registertwo" in shared preferences as well as in the
     * field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A crop result stores the saved crop output as the avatar path and redraws it,
                // just as an SFZ_3 pick does.
                case UCrop.REQUEST_CROP:
                    imagePath3 = PathUtil.saveImage(UCrop.getOutput(data));
                    SharedPrefsUtil.putValue(this, "registertwo", "idimg3", imagePath3);
                    GlideImageLoader.displayHttpImage(RegisterTwoActivity.this, imagePath3, registertwoHeadimg);
                    Valida();
                    break;
                // The front image is not shown right away. It is sent for recognition, and only a
                // successful reply shows it and fills in the name and number. showLoading() here
                // covers the gap until the request subscribes.
                case SFZ_1:
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    if (selectList1.size() > 0) {
                        showLoading();
                        if (selectList1.get(0).isCompressed()) {
                            imagePath1 = selectList1.get(0).getCompressPath();
                        } else {
                            imagePath1 = selectList1.get(0).getPath();
                        }
                        SharedPrefsUtil.putValue(this, "registertwo", "idimg", imagePath1);
                        addImageListrequest(imagePath1);
                    }
                    break;
                case SFZ_2:
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    if (selectList2.size() > 0) {
                        if (selectList2.get(0).isCompressed()) {
                            imagePath2 = selectList2.get(0).getCompressPath();
                        } else {
                            imagePath2 = selectList2.get(0).getPath();
                        }
                        SharedPrefsUtil.putValue(this, "registertwo", "idimg2", imagePath2);
                        // The back image is shown straight away; it is uploaded only at submit
                        // time.
                        GlideImageLoader.displayHttpImage(RegisterTwoActivity.this, selectList2.get(0).getPath(), registertwoSfzshouchi);
                    }
                    // Runs even when the pick returned an empty list.
                    Valida();
                    break;
                case SFZ_3:
                    List<LocalMedia> selectList3 = PictureSelector.obtainMultipleResult(data);
                    if (selectList3.size() > 0) {
                        String path;
                        // The avatar prefers the cropped file, then the compressed one, then the
                        // original; cropping is enabled only for SFZ_3 in initImagePicker().
                        if (selectList3.get(0).isCut()) {
                            path = selectList3.get(0).getCutPath();
                        } else {
                            if (selectList3.get(0).isCompressed()) {
                                path = selectList3.get(0).getCompressPath();
                            } else {
                                path = selectList3.get(0).getPath();
                            }
                        }
                        imagePath3 = path;
                        SharedPrefsUtil.putValue(this, "registertwo", "idimg3", imagePath3);
                        GlideImageLoader.displayHttpImage(RegisterTwoActivity.this, imagePath3, registertwoHeadimg);
                        Valida();
                    }
                    break;
            }
        }
    }

    /**
     * Submit chain. The avatar (itype 3) goes first. In photo mode the back image (itype 2)
     * follows. Then getRequestBody() sends the change request. The front image is not sent here:
     * addImageListrequest() already uploaded it under the same changeId. path must be non-null,
     * and Valida() only enables submit once the paths this mode needs are set.
     */
    public void addImage(String path, int itype) {
        // Paths containing "http" are already remote, so they skip the upload and go straight to
        // the next step. For example, in photo mode with a local avatar and a remote back image,
        // the avatar is uploaded with category 1. On success, addImage(imagePath2, 2) sees "http"
        // and calls getRequestBody() directly.
        if (!path.contains("http")) {
            ApiRequest request = new ApiRequest();
            UploadImageRequest imageRequest = new UploadImageRequest();
            imageRequest.setChangeId(changeId);
            // itype 3 uploads as category 1 and itype 2 as category 4; any other value leaves the
            // category unset.
            if (itype == 3) {
                imageRequest.setCategory(1);
            } else if (itype == 2) {
                imageRequest.setCategory(4);
            }
            request.setData(imageRequest);
            // Sent as a multipart form in which "data" holds the JSON of imageRequest and "file"
            // holds the image file.
            PostRequest postRequest = getImageRequest(request, "/api/v1/uploadImage/upload")
                    .params("data", JSON.toJSONString(imageRequest), new boolean[0])
                    .params("file", new File(path));
            addSubscribe(postRequest
                    .getCall(StringConvertVo.create(), RxAdapter.create())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> {
                        showLoading();
                    })
                    .subscribe(s -> {
                        ApiResponse apiResponses = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                        });
                        // An empty message marks success. Any message is shown as an error and
                        // stops the chain, so the change request is not sent. Loading stays
                        // visible across the chained steps and is dismissed by RegisterRequest()
                        // or by an error.
                        if (TextUtils.isEmpty(apiResponses.getMessage())) {
                            // Only the avatar step can lead to the back image step. After itype 2
                            // the chain always moves on to getRequestBody(), so it cannot loop.
                            if (itype == 3 && registertwoTakeradio.isChecked()) {
                                addImage(imagePath2, 2);
                            } else {
                                getRequestBody();
                            }
                        } else {
                            dismissLoading();
                            showDialog(apiResponses.getMessage());
                        }
                    }, throwable -> {
                        // A network or parse failure ends the chain with a generic message.
                        // Nothing uploaded so far is undone here, and a retry reuses the same
                        // changeId.
                        dismissLoading();
                        throwable.printStackTrace();
                        showDialog("请求失败,请检查网络后重试");
                    }));
        } else {
            // Same next-step choice as the success branch, for a path that needed no upload.
            if (itype == 3 && registertwoTakeradio.isChecked()) {
                addImage(imagePath2, 2);
            } else {
                getRequestBody();
            }
        }
    }

    /*
     * 注册
     * */
    public void RegisterRequest(UserChangeRequest userRequest) {
        // Sends the assembled change to createUserChange. On success it posts RegisterEvent,
        // AccountInfoEvent and GerenEvent on the default EventBus for any subscribers, then
        // closes; when the server returns a message, the screen stays open and shows it in a
        // dialog.
        ApiRequest request = new ApiRequest();
        request.setData(userRequest);
        addSubscribe(getRequest(request, "/api/v1/account/createUserChange")
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    Log.i("url", s);
                    dismissLoading();
                    ApiResponse apiResponses = JSON.parseObject(s, new TypeReference<ApiResponse<Object>>() {
                    });
                    if (TextUtils.isEmpty(apiResponses.getMessage())) {
                        dismissLoading();
                        ShowTips.showTips(R.mipmap.tips_smile, "完善信息成功", getApplicationContext());
                        EventBus.getDefault().post(new RegisterEvent());
                        EventBus.getDefault().post(new AccountInfoEvent());
                        EventBus.getDefault().post(new GerenEvent());
                        finish();
                    } else {
                        showDialog(apiResponses.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    dismissLoading();
                    showDialog(throwable);
                }));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the three paths, the recognised name and number, SfzFlag and changeId, so a
        // recreated activity keeps its images and the same changeId for its uploads.
        super.onSaveInstanceState(outState);
        outState.putString("imagePath1", imagePath1);
        outState.putString("imagePath2", imagePath2);
        outState.putString("imagePath3", imagePath3);
        outState.putString("name", registertwoSfzname.getText().toString());
        outState.putString("sfz", registertwoSfzno.getText().toString());
        outState.putBoolean("SfzFlag", SfzFlag);
        outState.putString("changeId", changeId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate(), so these values overwrite what init() took from the intent. The
        // images are then redrawn, and Valida() recomputes the button.
        imagePath1 = savedInstanceState.getString("imagePath1");
        imagePath2 = savedInstanceState.getString("imagePath2");
        imagePath3 = savedInstanceState.getString("imagePath3");
        changeId = savedInstanceState.getString("changeId");
        registertwoSfzname.setText(savedInstanceState.getString("name"));
        registertwoSfzno.setText(savedInstanceState.getString("sfz"));
        SfzFlag = savedInstanceState.getBoolean("SfzFlag", false);
        GlideImageLoader.displayHttpImage(RegisterTwoActivity.this, imagePath1, registertwoSfzimg);
        GlideImageLoader.displayHttpImage(RegisterTwoActivity.this, imagePath2, registertwoSfzshouchi);
        GlideImageLoader.displayHttpImage(RegisterTwoActivity.this, imagePath3, registertwoHeadimg);
        Valida();
    }

    /*
     * 识别身份证
     * */
    public void addImageListrequest(String path) {
        // Uploads the front ID image with category 2 to the recognition endpoint. A reply without
        // a message carries the holder's name and number, which fill both the recognised labels
        // and the editable fields, so switching to typing mode keeps them.
        ApiRequest request = new ApiRequest();
        UploadImageRequest imageRequest = new UploadImageRequest();
        imageRequest.setCategory(2);
        imageRequest.setChangeId(changeId);
        request.setData(imageRequest);
        PostRequest postRequest = getImageRequest(request, "/api/v1/uploadImage/getIdImgTxt")
                .params("data", JSON.toJSONString(imageRequest), new boolean[0])
                .params("file", new File(path));
        addSubscribe(postRequest
                .getCall(StringConvertVo.create(), RxAdapter.create())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    showLoading();
                })
                .subscribe(s -> {
                    dismissLoading();
                    ApiResponse<IdCardResponse> apiResponses = JSON.parseObject(s, new TypeReference<ApiResponse<IdCardResponse>>() {
                    });
                    if (TextUtils.isEmpty(apiResponses.getMessage())) {
                        registertwoSfzlinear.setVisibility(View.VISIBLE);
                        // Marks the card as recognised; without this, photo mode stays disabled
                        // even with all three images set.
                        SfzFlag = true;
                        registertwoSfzname.setText(apiResponses.getData().getUserName());
                        registertwoInputname.setText(apiResponses.getData().getUserName());
                        registertwoSfzno.setText(apiResponses.getData().getUserIdNumber());
                        registertwoInputcard.setText(apiResponses.getData().getUserIdNumber());
                        GlideImageLoader.displayHttpImage(RegisterTwoActivity.this, imagePath1, registertwoSfzimg);
                        Valida();
                    } else {
                        showDialog(apiResponses.getMessage());
                    }
                }, throwable -> {
                    dismissLoading();
                    throwable.printStackTrace();
                    showDialog("请求失败,请检查网络后重试");
                }));
    }

    /*
     * 判断是否填写
     * */
    public void Valida() {
        // Photo mode checks the recognised labels, all three image paths and SfzFlag. The name and
        // number only need to be non-empty here, since they come from recognition or the account.
        if (registertwoTakeradio.isChecked()) {
            String name = registertwoSfzname.getText().toString();
            String idCardNumber = registertwoSfzno.getText().toString();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCardNumber)
                    || TextUtils.isEmpty(imagePath1) || TextUtils.isEmpty(imagePath2) || TextUtils.isEmpty(imagePath3) || !SfzFlag) {
                registertwoSub.setEnabled(false);
            } else {
                registertwoSub.setEnabled(true);
            }
        } else {
            // Typing mode needs a name, an ID number accepted by Utils.isValidateIdcard and an
            // avatar; the card images are not required. For example, with a valid name and number
            // but imagePath3 still null, the button stays disabled.
            String name = registertwoInputname.getText().toString();
            String idCardNumber = registertwoInputcard.getText().toString();
            if (TextUtils.isEmpty(name) || !Utils.isValidateIdcard(idCardNumber) || TextUtils.isEmpty(imagePath3)) {
                registertwoSub.setEnabled(false);
            } else {
                registertwoSub.setEnabled(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls unSubscribe() after the superclass teardown; every request in this screen was
        // registered through addSubscribe().
        unSubscribe();
    }

    //开启裁剪程序
    private void startUCrop(Uri uri) {
        // 定义裁剪后保存的路径
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "myCroppedImage.jpg"));
        UCrop uCrop = UCrop.of(uri, destinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        options.setFreeStyleCropEnabled(true);
        //裁剪框的宽高比
        options.withAspectRatio(1, 1);
        //设置裁剪结果的最大宽高
        options.withMaxResultSize(300, 300);
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /*
     * 获取 Request
     * */
    public void getRequestBody() {
        // Takes the name and number from whichever pair of views the current mode uses: the
        // recognised labels in photo mode, the editable fields otherwise. No image path goes into
        // this request; the uploads are tied to it only through the shared changeId.
        userRequest = new UserChangeRequest();
        if (registertwoTakeradio.isChecked()) {
            String name = registertwoSfzname.getText().toString();
            String idCardNumber = registertwoSfzno.getText().toString();
            userRequest.setName(name);
            userRequest.setIdCardNumber(idCardNumber);
        } else {
            String name = registertwoInputname.getText().toString();
            String idCardNumber = registertwoInputcard.getText().toString();
            userRequest.setName(name);
            userRequest.setIdCardNumber(idCardNumber);
        }
        userRequest.setChangeId(changeId);
        RegisterRequest(userRequest);
    }
}
