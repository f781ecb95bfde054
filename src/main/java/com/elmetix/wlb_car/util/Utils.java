package com.elmetix.wlb_car.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoFindDetailRespone;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Texts the screens show (money, distances, addresses, phones), checks of typed values, and the
 * app-wide dialogs.
 */
public class Utils {
    /** The request code of the app settings page opened from {@link #showSettingDialog}. */
    public static final int REQUEST_CODE_SETTING = 300;

    /**
     * Tells the user which permissions were refused for good and offers the app's settings page;
     * onCancel (may be null) runs when they go on without it.
     */
    public static void showSettingDialog(Context context, List<String> permissions, Runnable onCancel) {
        List<String> names = Permission.transformText(context, permissions);
        new MaterialDialog.Builder(context)
                .title("温馨提示")
                .content("请在设置中打开以下权限：\n" + TextUtils.join("\n", names))
                .positiveText("去设置")
                .onPositive((dialog, which) -> {
                    dialog.cancel();
                    AndPermission.with(context).runtime().setting().start(REQUEST_CODE_SETTING);
                })
                .negativeText("取消")
                .onNegative((dialog, which) -> {
                    dialog.cancel();
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .show();
    }

    public static void showSettingDialog(Context context, List<String> permissions) {
        showSettingDialog(context, permissions, null);
    }

    /** A notice on the screen in front, if any. */
    public static void showDialog(String content) {
        Activity activity = ActivityController.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(activity)
                .title("温馨提示")
                .content(content)
                .positiveText("我知道了")
                .show();
    }

    /**
     * A located "province-city" as the app shows (label: the city) or sends it (the whole
     * "province-city"). The names are the location's full names (浙江省-杭州市), as in the app's
     * province and city list.
     */
    public static String getLocalAddress(Context context, String provinceCity, boolean label) {
        if (TextUtils.isEmpty(provinceCity)) {
            return "";
        }
        return label ? getCityString(provinceCity) : provinceCity;
    }

    /** The city of a "province-city" address: the part after the last "-". */
    public static String getCityString(String address) {
        if (address == null) {
            return "";
        }
        int dash = address.lastIndexOf('-');
        return dash < 0 ? address : address.substring(dash + 1);
    }

    /**
     * The filter value of a start picked in a list: "全国" is no filter, and a "不限" city keeps
     * only the province.
     */
    public static String removeOtherCity(String address) {
        if (TextUtils.isEmpty(address) || "全国".equals(address)) {
            return "";
        }
        return address.endsWith("-不限") ? address.substring(0, address.length() - 3) : address;
    }

    /** The app's version name, as shown and sent with the login history. */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A number as shown: at most two decimals (half up) and no trailing zeros, so 12.50 shows
     * 12.5 and 12.00 shows 12. Empty is 0; text that is no number is shown as it is.
     */
    public static String getValue(String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return "0";
        }
        try {
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String getValue(Number value) {
        return value == null ? "0" : getValue(value.toString());
    }

    /** Two decimals, half up, with a "." whatever the phone's language. */
    public static DecimalFormat getDecimalFormat() {
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    /** A price in yuan with two decimals. */
    public static String getPrice(double price) {
        return getDecimalFormat().format(price);
    }

    /** Meters as kilometers with one decimal (120000 shows 120.0). */
    public static String getGongli(int meters) {
        return new BigDecimal(meters).divide(new BigDecimal(1000), 1, RoundingMode.HALF_UP).toPlainString();
    }

    /** When cargo is loaded or unloaded, e.g. 05-03 08:00. */
    public static String getTakeTime(Date date) {
        return date == null ? "" : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** A phone number with its middle four digits hidden: 138****5678. */
    public static String getHidePhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * An 18-character ID card number: a real birth date and the right check character (the last,
     * 0-9 or X).
     */
    public static boolean isValidateIdcard(String idcard) {
        if (idcard == null || !idcard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date birth = format.parse(idcard.substring(6, 14));
            if (birth == null || birth.after(new Date())) {
                return false;
            }
        } catch (java.text.ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idcard.charAt(17));
    }

    /** Focuses the field and opens the keyboard on it. */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The height of the status bar in pixels. */
    public static int calcStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Title of a shared cargo: its route. */
    public static String getDemandShareTitle(CargoFindDetailRespone demand) {
        return demand.getDisplayStartCity() + " → " + demand.getDisplayEndCity() + " 有货，求车";
    }

    /** Text of a shared cargo: goods, weight, volume and the vehicle wanted. */
    public static String getDemandShareContent(CargoFindDetailRespone demand) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(demand.getName())) {
            text.append(demand.getName()).append(" ");
        }
        if (demand.getWeight() != null && demand.getWeight() > 0) {
            text.append(getValue(demand.getWeight())).append("吨 ");
        }
        if (demand.getVolume() != null && demand.getVolume() > 0) {
            text.append(getValue(demand.getVolume())).append("方 ");
        }
        if (!TextUtils.isEmpty(demand.getLength())) {
            text.append(demand.getLength()).append(demand.getLength().contains("米") ? "" : "米").append(" ");
        }
        if (!TextUtils.isEmpty(demand.getModel())) {
            text.append(demand.getModel());
        }
        return text.toString().trim() + "\n点击查看";
    }
}
