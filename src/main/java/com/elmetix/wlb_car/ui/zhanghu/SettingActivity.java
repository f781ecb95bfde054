/*
 * onCreate wires each row to its screen and puts logout behind a confirm dialog. onResume sets the
 * pay-password row's label from the cached user each time the screen comes back. logout wipes the
 * login preferences and writes back only IsFirst, then closes notifications through
 * NoticationUtil. Finally it starts LoginActivity in a fresh task.
 */
package com.elmetix.wlb_car.ui.zhanghu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.ui.login.LoginActivity;
import com.elmetix.wlb_car.ui.zhanghu.pass.SetPassActivity;
import com.elmetix.wlb_car.util.NoticationUtil;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.Utils;

/**
 * Settings: message settings, the pay password, deleting the account, the app version, and
 * logging out (the login is cleared the way deleting the account clears it).
 */
public class SettingActivity extends BaseRxDetailActivity {
    TextView settingPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.toolbar_title)).setText("设置");
        settingPass = findViewById(R.id.setting_pass);
        ((TextView) findViewById(R.id.setting_version)).setText("当前版本  " + Utils.getVersion(this));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.setting_message).setOnClickListener(v -> startActivity(new Intent(this, MessageSettingActivity.class)));
        settingPass.setOnClickListener(v -> startActivity(new Intent(this, SetPassActivity.class)));
        findViewById(R.id.setting_loginout).setOnClickListener(v -> startActivity(new Intent(this, AccountLoginOutActivity.class)));
        // logout is passed as the dialog's button listener, so the tap by itself clears nothing.
        findViewById(R.id.setting_logout).setOnClickListener(v -> showDialog("确定要退出登录吗？", (dialog, which) -> logout()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on return, as SetPassActivity marks the cached user once a password is set.
        settingPass.setText(Boolean.TRUE.equals(SharedPrefsUtil.getUser(this).getPayPassword()) ? "修改支付密码" : "设置支付密码");
    }

    void logout() {
        // The clear must come first: written the other way round, the clear would erase the
        // IsFirst flag just stored.
        SharedPrefsUtil.clearEditor(this, "login");
        SharedPrefsUtil.putValue(this, "login", "IsFirst", true);
        NoticationUtil.close(this);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back from the login
        // screen cannot return to logged-in screens; finish() then ends this one as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
