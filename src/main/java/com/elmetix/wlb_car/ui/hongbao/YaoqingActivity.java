/*
 * Shows the invite and commission rules, with entry points to the commission center, a web rules
 * page, and sharing an invite link. The stored user is read once in onCreate, and share later
 * builds the link from that user's code. Sharing first asks for the storage permission group and
 * opens the share panel only once it is granted.
 */
package com.elmetix.wlb_car.ui.hongbao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.util.WebViewActivity;
import com.elmetix.wlb_car.ui.yongjin.YongjinActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.permission.RuntimeRationale;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

public class YaoqingActivity extends BaseRxDetailActivity {
    @BindView(com.luck.picture.lib.R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_bianji)
    TextView toolbarBianji;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.yaoqing_guizetext)
    TextView yaoqingGuizetext;
    /**
     * Loaded once in onCreate. share reads its user code to build the invite link.
     */
    UserResponse userResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqing);
        ButterKnife.bind(this);
        toolbarTitle.setText("邀请返佣");
        toolbarBianji.setText("佣金中心");
        // The toolbar's extra text view is relabelled and made visible so it can act as the
        // commission-center link.
        toolbarBianji.setVisibility(View.VISIBLE);
        userResponse= SharedPrefsUtil.getUser(this);
        init();
    }

    public void init() {
        initToolBar(toolbar);
        yaoqingGuizetext.setText("用户邀请到的好友为一级会员,\n" +
                "好友邀请到的好友为二级会员,\n" +
                "目前会员等级最低为二级会员,\n" +
                "\n" +
                "1.用户保障发货并成交后,平台返还总运费0.5%至1%的佣金\n" +
                "2.一级会员保障发货并成交的订单，可享总运费的0.6%的返佣\n" +
                "3.二级会员保障发货并成交的订单，可享总运费0.3%的返佣\n" +
                "4.用户邀请到的好友发货并完成首单，可享首单奖励5元，首单奖励与首单佣金一起返还");
    }


    @OnClick({R.id.toolbar_back, R.id.toolbar_bianji, R.id.yaoqing_guize1, R.id.yaoqing_btn, R.id.yaoqing_guize2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_bianji:
                startActivity(new Intent(this, YongjinActivity.class));
                break;
            case R.id.yaoqing_guize1:
            // Both rule views fall through to the same branch and open the same web page.
            case R.id.yaoqing_guize2:
            Intent intent=new Intent(this,WebViewActivity.class);
                intent.putExtra("url","https://www.shipper.example/rule/rule_yongjin.html");
                intent.putExtra("show",false);
                startActivity(intent);
                break;
            case R.id.yaoqing_btn:
                // Sharing always passes through the permission request first.
                requestShar();
                break;

        }
    }

    private void requestShar() {
        // Requests the storage group at runtime and shows a rationale through RuntimeRationale. On
        // grant it shares. On denial the settings dialog appears only if the denial is permanent;
        // otherwise nothing happens and the user can tap again.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(permissions -> {
                    share();
                })
                .onDenied(permissions -> {
                    if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                        Utils.showSettingDialog(this,
                                permissions);
                    }
                })
                .start();
    }

    public void share() {
        // The invite link is a fixed base URL followed by the stored user's code.
        StringBuffer shareUrl= new StringBuffer( "https://a.shipper.example/api/web/invite/"+userResponse.getUserCode());
        UMWeb web = new UMWeb(shareUrl.toString());
        web.setTitle("来跟我一起发货赚佣金吧");
        web.setDescription("专业物流发货平台，邀请好友发货，赚佣金并有红包拿哦");
        // The thumbnail is given as a remote image URL.
        UMImage image = new UMImage(this, "https://img.shipper.example/upload/shareImg/share_icon@2x.png");
        web.setThumb(image);
        // The panel lists four targets, and both the text and the web card are attached before
        // open shows it.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withText("来跟我一起发货赚佣金吧")
                .withMedia(web)
                .open();
    }

}
