/*
 * Shows the permission library's rationale step as a dialog. The requested permissions are turned
 * into readable names, joined one per line, and placed into the permissiontext string resource.
 * The positive button resumes the pending request through the executor and the negative button
 * cancels it. Either button closes the dialog before the executor is called.
 */
package com.elmetix.wlb_car.util.permission;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elmetix.wlb_car.R;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public final class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(final Context context, List<String> permissions, final RequestExecutor executor) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = context.getString(R.string.permissiontext, TextUtils.join("\n", permissionNames));
        new MaterialDialog.Builder(context)
                .title("温馨提示")
                .content(message)
                .contentColorRes(R.color.black)
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    dialog.cancel();
                    executor.execute();
                })
                .negativeText("取消")
                .onNegative((dialog, which) -> {
                    dialog.cancel();
                    executor.cancel();
                })
                .canceledOnTouchOutside(false)
                .show();
    }
}
