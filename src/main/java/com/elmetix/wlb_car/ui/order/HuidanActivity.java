/*
 * Lets the user pick up to five images and type a note for a cargo order, then uploads them as the
 * Receipt file type in one multipart request. onCreate binds the views and calls initWidget, which
 * reads cargOrderId from the starting intent and connects the grid adapter to selImageList.
 * Tapping the add slot opens the gallery picker, and its result in onActivityResult replaces
 * selImageList and refreshes the grid; tapping a delete icon removes one entry. Submit asks for
 * confirmation, and then addImageList uploads the files, posts a ZhaohuoYunshuInfoEvent on the
 * default EventBus when it succeeds, and closes the activity.
 */
package com.elmetix.wlb_car.ui.order;

import android.content.Intent;
import com.elmetix.wlb_car.util.GlideImageLoader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.ImagePickerAdapter;
import com.elmetix.wlb_car.event.ZhaohuoYunshuInfoEvent;
import com.elmetix.wlb_car.moudle.newmoudle.request.FileRequest;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.constants.FileTypeEnum;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.MyToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class HuidanActivity extends BaseRxDetailActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(com.luck.picture.lib.R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.huidan_recyclerview)
    RecyclerView huidanRecyclerview;
    @BindView(R.id.huidan_beizhu)
    EditText huidanBeizhu;

    /**
     * Passed to both the adapter and the picker, so the grid and the gallery enforce the same
     * limit of 5.
     */
    private int maxImgCount = 5;               //允许选择图片最大数
    /**
     * The position the adapter reports for the add slot, matched by the first case in onItemClick.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Links the picker launched in initImagePicker to the check in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Replaced as a whole by onActivityResult. It is also handed back to the picker through
     * selectionMedia, so reopening the picker starts from the current choices.
     */
    private List<LocalMedia> selImageList;  //当前选择的所有图片
    private ImagePickerAdapter adapter;
    /**
     * Read from the intent extra cargOrderId and sent as the upload's belongTo; it stays null if
     * the extra is absent.
     */
    private String cargOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huidan);
        // Binding must happen before initWidget, because initWidget reads the bound views.
        ButterKnife.bind(this);
        initWidget();
    }

    private void initWidget() {
        cargOrderId = getIntent().getStringExtra("cargOrderId");
        toolbarTitle.setText("回单");
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Four columns, matching the picker's imageSpanCount of 4.
        huidanRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        huidanRecyclerview.setHasFixedSize(true);
        huidanRecyclerview.setAdapter(adapter);
        // Consumes Enter key events and shows a toast so the note cannot get a manual line break;
        // returning false leaves every other editor action to its default handling.
        huidanBeizhu.setOnEditorActionListener((v, actionId, event) -> {
            // event is null for IME actions not caused by a key press, hence the null check before
            // reading the key code.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                MyToast.toastShow("不能手动换行哦~~", this);
                return true;
            }
            return false;
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                initImagePicker();
                break;
            default:
                //删除图片
                if (view.getId() == R.id.huidan_imagedel) {
                    selImageList.remove(position);
                    adapter.setImages(selImageList);
                }
                break;
        }
    }

    public void initImagePicker() {
        PictureSelector
                .create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideImageLoader())
                .theme(R.style.picture_QQ_style)
                .imageSpanCount(4)
                .maxSelectNum(maxImgCount)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .compress(true)
                .selectionMedia(selImageList)
                .isGif(false)//gif过滤掉
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                // forResult(int) has an ActivityResultLauncher overload javac cannot resolve without
                // androidx.activity 1.2; this form opens the picker with the same transition.
                .forResult(REQUEST_CODE_SELECT, 0, com.luck.picture.lib.R.anim.picture_anim_fade_in);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When data is null, the selection and the grid are left as they were.
        if (data != null && requestCode == REQUEST_CODE_SELECT) {
            // The list is replaced rather than appended to, because the picker was given the
            // current list as its starting selection and returns the whole selection.
            selImageList = PictureSelector.obtainMultipleResult(data);
            if (selImageList != null) {
                adapter.setImages(selImageList);
            }
        }
    }

    @OnClick({R.id.toolbar_back, R.id.huidan_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.huidan_submit:

                // Submitting needs at least one image. The confirm dialog cancels itself before
                // the upload starts.
                if (selImageList.size() > 0) {
                    showDialog("确认提交吗？", (dialog, action) -> {
                        dialog.cancel();
                        addImageList();
                    });
                } else {
                    showDialog("请上传回单图片");
                }
                break;
        }
    }

    public void addImageList() {
        // Only entries whose isChecked is false are uploaded, each read from its compress path, in
        // line with the picker's compress(true) setting.
        List<File> list = new ArrayList<>();
        for (LocalMedia media : selImageList) {
            if (!media.isChecked()) {
                list.add(new File(media.getCompressPath()));
            }
        }
        if (list.size() != 0) {
            ApiRequest<FileRequest> apiRequest = new ApiRequest<>();
            FileRequest fileRequest = new FileRequest();
            // The type code, the note text and the order id travel together as JSON in the data
            // part; the same FileRequest is also wrapped in apiRequest to build the request.
            fileRequest.setType(FileTypeEnum.Receipt.getCode());
            fileRequest.setMemo(huidanBeizhu.getText().toString());
            fileRequest.setBelongTo(cargOrderId);
            apiRequest.setData(fileRequest);
            // The data part carries the JSON and the file part carries every collected file.
            // Results are handled on the main thread, and the loading indicator appears when the
            // request is subscribed.
            addSubscribe(getImageRequest(apiRequest, "/api/v1/file/fileUpload")
                    .params("data", JSON.toJSONString(fileRequest))
                    .addFileParams("file", list)
                    .getCall(StringConvertVo.create(), RxAdapter.create())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> showLoading())
                    .subscribe(result -> {
                        ApiResponse<Object> apiResponse = JSON.parseObject(result, new TypeReference<ApiResponse<Object>>() {
                        });
                        // An empty message in the parsed response counts as success; a non-empty
                        // message is shown in a dialog and the screen stays open.
                        if (TextUtils.isEmpty(apiResponse.getMessage())) {
                            dismissLoading();
                            MyToast.toastShow("上传回单成功", this);
                            // Subscribers of ZhaohuoYunshuInfoEvent on the default bus are
                            // notified before the activity closes.
                            EventBus.getDefault().post(new ZhaohuoYunshuInfoEvent());
                            finish();
                        } else {
                            dismissLoading();
                            showDialog(apiResponse.getMessage());
                        }
                    }, throwable -> {
                        // An error hides the loading indicator and shows the throwable in a
                        // dialog, leaving the selection in place for another try.
                        dismissLoading();
                        throwable.printStackTrace();
                        showDialog(throwable);
                    }));

        } else {
            // Reached when every entry was filtered out: no request is sent, and the screen
            // reports success and closes just as a finished upload would.
            dismissLoading();
            MyToast.toastShow("上传回单成功", this);
            EventBus.getDefault().post(new ZhaohuoYunshuInfoEvent());
            finish();
        }
    }
}
