/*
 * Handles three custom broadcasts for push messages. On ONLINE it turns the "message" extra into a
 * UMessage and, from its extra map, posts EventBus refresh events, forces a return to login,
 * checks for a new order, or checks for account changes. On OPEN it opens the screen that matches
 * a tapped notification, and on CLOSEDIALOG it closes the order tip dialog held by App. Each
 * network call goes through getRequest, which signs the JSON body with an MD5 hash of a prefix,
 * the path, the method, a timestamp and the body, and sends the hash and timestamp as headers. The
 * context field is set on every broadcast, and the later callbacks read it; the App-held
 * OrderTipDialog is shared by requestOrder and the CLOSEDIALOG branch.
 */
package com.elmetix.wlb_car.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.App;
import com.elmetix.wlb_car.MainActivity;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.event.AccountInfoEvent;
import com.elmetix.wlb_car.event.GerenEvent;
import com.elmetix.wlb_car.event.JumpEvent;
import com.elmetix.wlb_car.event.JustHuoyuanEvent;
import com.elmetix.wlb_car.event.MainYunshuEvent;
import com.elmetix.wlb_car.event.YunshuUnReadEvent;
import com.elmetix.wlb_car.event.ZhaohuoOrderStatusChangeEvent;
import com.elmetix.wlb_car.event.ZhaohuoYunshuEvent;
import com.elmetix.wlb_car.moudle.newmoudle.request.CargoOrderRequest;
import com.elmetix.wlb_car.moudle.newmoudle.response.AccountChangeResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.CargoOrderDetailResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.elmetix.wlb_car.moudle.url.ApiResponse;
import com.elmetix.wlb_car.ui.login.LoginActivity;
import com.elmetix.wlb_car.ui.order.OrderInfoActivity;
import com.elmetix.wlb_car.ui.start.StartActivity;
import com.elmetix.wlb_car.ui.util.WebViewActivity;
import com.elmetix.wlb_car.ui.zhanghu.AccountInfoActivity;
import com.elmetix.wlb_car.ui.zhaohuo.ZhaohuoInfoActivity;
import com.elmetix.wlb_car.util.ActivityController;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.Utils;
import com.elmetix.wlb_car.util.constants.CargoOrderStatusEnum;
import com.elmetix.wlb_car.util.constants.PushEnum;
import com.elmetix.wlb_car.util.url.StringConvertVo;
import com.elmetix.wlb_car.util.view.window.OrderTipDialog;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Intent extra key under which ONLINE and OPEN broadcasts carry the UMessage as a JSON string.
     */
    public static final String KEY = "message";
    /**
     * Action names this receiver tells apart: a push arriving, a notification tap, and a request
     * to close the order dialog.
     */
    public static final String ONLINE = "com.elmetix.wlb_car.ONLINE";
    public static final String OPEN = "com.elmetix.wlb_car.OPEN";
    public static final String CLOSEDIALOG = "com.elmetix.wlb_car.CLOSEDIALOG";
    /**
     * Overwritten on every onReceive; the async callbacks in request and requestOrder read it
     * later, so they use the context of the latest broadcast.
     */
    private Context context;
    /**
     * Loaded from shared prefs at the start of request, then updated from the server reply and
     * saved back.
     */
    UserResponse userResponse;
    /**
     * Holds the account change data from the latest successful changeData reply.
     */
    AccountChangeResponse changeResponse;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must be stored before dispatching, because updatePush, clickPush and getRequest all use
        // the field rather than a parameter.
        this.context = context;
        String data = intent.getStringExtra(KEY);
        if (intent.getAction().equals(ONLINE)) {
            // A missing or empty extra means the broadcast is ignored.
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                // Gson fills UMessage from the JSON; only its extra map is used after this.
                UMessage uMessage = gson.fromJson(data, UMessage.class);
                Log.i("mypush", "自定义参数===" + gson.toJson(uMessage.extra));
                updatePush(uMessage);
            }
        } else if (intent.getAction().equals(OPEN)) {
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                UMessage uMessage = gson.fromJson(data, UMessage.class);
                Log.i("mypush", "点击通知栏自定义参数===" + gson.toJson(uMessage.extra));
                clickPush(uMessage);
            }
        } else if (intent.getAction().equals(CLOSEDIALOG)) {
            // Acts only when App holds a dialog, and clears the reference so requestOrder later
            // finds no stale dialog.
            if (App.getIntence().getOrderTipDialog() != null) {
                Log.i("wlbpush", "关闭弹窗1111~~~~~");
                App.getIntence().getOrderTipDialog().cancel();
                App.getIntence().setOrderTipDialog(null);
            }
        }
    }

    //    推送到本地信息处理
    public void updatePush(UMessage uMessage) {
        // The extra map carries string routing keys: "to" picks the branch, and "category",
        // "extra" (a nested JSON string), "objectId", "alert" and "content" feed it. Without "to",
        // nothing happens.
        Map<String, String> extra = uMessage.extra;
        if (extra != null && extra.containsKey("to")) {
            String to = extra.get("to");
            // Cargo pushes only tell listeners to reload the cargo source list.
            if (to.equals(PushEnum.Cargo.getCode())) {
                EventBus.getDefault().post(new JustHuoyuanEvent());
            } else if (to.equals(PushEnum.Deposit.getCode())) {
                // Switches the main screen to its order tab before any status handling.
                EventBus.getDefault().post(new JumpEvent(MainActivity.ORDER));

                // The status-change event is posted only when category is "find".
                String category = extra.get("category");
                if (extra.containsKey("extra")) {
                    // The nested JSON is parsed by fastjson into a Map; orderStatus may arrive as
                    // a number or a string, so it is turned into text and parsed back to an int. A
                    // status of 7 that matches neither code posts an event carrying 7; a status
                    // equal to the CargoOrder or Rejected code posts 0, as does a missing
                    // orderStatus or missing nested extra.
                    Map map = JSON.parseObject(extra.get("extra"), Map.class);
                    if (map.containsKey("orderStatus")) {
                        String orderStatus = map.get("orderStatus").toString();
                        if (category.equals("find")) {
                            if (Integer.parseInt(orderStatus) == CargoOrderStatusEnum.CargoOrder.getCode() || Integer.parseInt(orderStatus) == CargoOrderStatusEnum.Rejected.getCode()) {
                                EventBus.getDefault().post(new ZhaohuoOrderStatusChangeEvent(0));
                            } else {
                                EventBus.getDefault().post(new ZhaohuoOrderStatusChangeEvent(Integer.parseInt(orderStatus)));
                            }
                        }
                    } else {
                        if (category.equals("find")) {
                            EventBus.getDefault().post(new ZhaohuoOrderStatusChangeEvent(0));
                        }
                    }
                } else {
                    if (category.equals("find")) {
                        EventBus.getDefault().post(new ZhaohuoOrderStatusChangeEvent(0));
                    }
                }
                // These four refresh events are posted for every Deposit push, whatever the
                // category.
                EventBus.getDefault().post(new ZhaohuoYunshuEvent());
                EventBus.getDefault().post(new GerenEvent());
                EventBus.getDefault().post(new YunshuUnReadEvent());
                EventBus.getDefault().post(new MainYunshuEvent());
            } else if (to.equals(PushEnum.Carriage.getCode())) {
                // Carriage pushes are handled exactly like Deposit pushes.
                EventBus.getDefault().post(new JumpEvent(MainActivity.ORDER));
                String category = extra.get("category");
                if (extra.containsKey("extra")) {
                    Map map = JSON.parseObject(extra.get("extra"), Map.class);
                    if (map.containsKey("orderStatus")) {
                        String orderStatus = map.get("orderStatus").toString();
                        if (category.equals("find")) {
                            if (Integer.parseInt(orderStatus) == CargoOrderStatusEnum.CargoOrder.getCode() || Integer.parseInt(orderStatus) == CargoOrderStatusEnum.Rejected.getCode()) {
                                EventBus.getDefault().post(new ZhaohuoOrderStatusChangeEvent(0));
                            } else {
                                EventBus.getDefault().post(new ZhaohuoOrderStatusChangeEvent(Integer.parseInt(orderStatus)));
                            }
                        }
                    } else {
                        if (category.equals("find")) {
                            EventBus.getDefault().post(new ZhaohuoOrderStatusChangeEvent(0));
                        }
                    }
                } else {
                    if (category.equals("find")) {
                        EventBus.getDefault().post(new ZhaohuoOrderStatusChangeEvent(0));
                    }
                }

                EventBus.getDefault().post(new ZhaohuoYunshuEvent());
                EventBus.getDefault().post(new GerenEvent());
                EventBus.getDefault().post(new YunshuUnReadEvent());
                EventBus.getDefault().post(new MainYunshuEvent());
            } else if (to.equals(PushEnum.Order.getCode())) {
                // Order pushes do the same as Deposit, then also check whether a new order dialog
                // is needed.
                EventBus.getDefault().post(new JumpEvent(MainActivity.ORDER));
                String category = extra.get("category");
                if (extra.containsKey("extra")) {
                    Map map = JSON.parseObject(extra.get("extra"), Map.class);
                    if (map.containsKey("orderStatus")) {
                        String orderStatus = map.get("orderStatus").toString();
                        if (category.equals("find")) {
                            if (Integer.parseInt(orderStatus) == CargoOrderStatusEnum.CargoOrder.getCode() || Integer.parseInt(orderStatus) == CargoOrderStatusEnum.Rejected.getCode()) {
                                EventBus.getDefault().post(new ZhaohuoOrderStatusChangeEvent(0));
                            } else {
                                EventBus.getDefault().post(new ZhaohuoOrderStatusChangeEvent(Integer.parseInt(orderStatus)));
                            }
                        }
                    } else {
                        if (category.equals("find")) {
                            EventBus.getDefault().post(new ZhaohuoOrderStatusChangeEvent(0));
                        }
                    }
                } else {
                    if (category.equals("find")) {
                        EventBus.getDefault().post(new ZhaohuoOrderStatusChangeEvent(0));
                    }
                }
                EventBus.getDefault().post(new ZhaohuoYunshuEvent());
                EventBus.getDefault().post(new GerenEvent());
                EventBus.getDefault().post(new YunshuUnReadEvent());
                EventBus.getDefault().post(new MainYunshuEvent());
                // The nested extra is parsed a second time here. The status is compared as text,
                // so a value of 3 matches only if the CargoOrder code is 3; only then is the order
                // named by objectId fetched and shown.
                if (extra.containsKey("extra")) {
                    Map map = JSON.parseObject(extra.get("extra"), Map.class);
                    if (map.containsKey("orderStatus")) {
                        String orderStatus = map.get("orderStatus").toString();
                        if (orderStatus.equals(CargoOrderStatusEnum.CargoOrder.getCode() + "")) {
                            requestOrder(extra.get("objectId"));
                        }
                    }
                }
            } else if (to.equals(PushEnum.Logout.getCode())) {
                // NEW_TASK is required to start an activity from a receiver context, and
                // CLEAR_TASK leaves the login screen as the only one.
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // When to is "loginout" the login screen gets type 2 and the alert text; any other
                // value gets type 3 and the content text.
                if (to.equals("loginout")) {
                    intent.putExtra("loginfailtype", 2);
                    intent.putExtra("loginfailtoast", extra.get("alert"));
                } else {
                    intent.putExtra("loginfailtype", 3);
                    intent.putExtra("loginfailtoast", extra.get("content"));
                }
                context.startActivity(intent);
            } else if (to.equals(PushEnum.User_Refresh.getCode())) {
                // The fetch runs only if some activity is current, because request shows its
                // dialog on that activity.
                if (ActivityController.getCurrentActivity() != null) {
                    request(extra.get("alert"));
                }
            }
        }
    }


    //    通知栏点击跳转参数
    public void clickPush(UMessage uMessage) {
        Map<String, String> extra = uMessage.extra;
        // Taps are ignored entirely while the user is not logged in.
        if (SharedPrefsUtil.isLogin(context)) {
            if (extra != null && extra.containsKey("to")) {
                String to = extra.get("to");
                Intent intent = new Intent();
                // The push objectId is passed as demandId to the cargo detail screen.
                if (to.equals(PushEnum.Cargo.getCode())) {
                    intent.setClass(context, ZhaohuoInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("demandId", extra.get("objectId"));
                    context.startActivity(intent);
                } else if (to.equals(PushEnum.Deposit.getCode())) {
                    // Deposit taps open the order detail unless category is "delivery", in which
                    // case the tap does nothing.
                    if (!extra.get("category").equals("delivery")) {
                        intent.setClass(context, OrderInfoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("demandId", extra.get("objectId"));
                        context.startActivity(intent);
                    }
                } else if (to.equals(PushEnum.Carriage.getCode())) {
                    if (!extra.get("category").equals("delivery")) {
                        intent.setClass(context, OrderInfoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("demandId", extra.get("objectId"));
                        context.startActivity(intent);
                    }

                } else if (to.equals(PushEnum.Order.getCode())) {
                    if (!extra.get("category").equals("delivery")) {
                        intent.setClass(context, OrderInfoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("demandId", extra.get("objectId"));
                        context.startActivity(intent);
                    }
                } else if (to.equals(PushEnum.Logout.getCode())) {
                    intent.setClass(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("loginfailtype", 2);
                    intent.putExtra("loginfailtoast", extra.get("alert"));
                    context.startActivity(intent);
                } else if (to.equals(PushEnum.User_Refresh.getCode())) {
                    // If the main activity is gone, the app restarts at MainActivity with
                    // jump=account so it can open the account screen itself; otherwise the account
                    // screen is opened on top.
                    if (!ActivityController.isExsitMianActivity()) {
                        intent.setClass(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("jump", "account");
                        context.startActivity(intent);
                    } else {
                        intent.setClass(context, AccountInfoActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else {
                    // Any other "to" value with a non-empty url opens a web page, either through a
                    // fresh MainActivity (jump=webview) or directly with show set to false.
                    if (extra.containsKey("url") && !TextUtils.isEmpty(extra.get("url"))) {
                        if (!ActivityController.isExsitMianActivity()) {
                            intent.setClass(context, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("jump", "webview");
                            intent.putExtra("url", extra.get("url"));
                            context.startActivity(intent);
                        } else {
                            intent.setClass(context, WebViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", extra.get("url"));
                            intent.putExtra("show", false);
                            context.startActivity(intent);
                        }
                    } else {
                        // Without a url the tap only relaunches the app via StartActivity when the
                        // main activity is absent; if it exists, nothing happens.
                        if (!ActivityController.isExsitMianActivity()) {
                            Intent startIntent = new Intent();
                            startIntent.setClass(context, StartActivity.class);
                            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(startIntent);
                        }
                    }
                }
            } else {
                // A message with no extra map or no "to" key is treated the same way: the app is
                // relaunched only if the main activity is absent.
                if (!ActivityController.isExsitMianActivity()) {
                    Intent intent = new Intent();
                    intent.setClass(context, StartActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }
        }
    }

    //    检查是否修改个人信息
    public void request(String content) {
        // The cached user is read before the call so the callback can merge the server's account
        // state into it.
        userResponse = SharedPrefsUtil.getUser(context);
        // Posts an empty ApiRequest; the server replies with the current user and vehicle review
        // state.
        getRequest(new ApiRequest(), "/api/v1/account/changeData")
                .getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ApiResponse response = JSON.parseObject(s, new TypeReference<ApiResponse<AccountChangeResponse>>() {
                    });
                    // An empty message marks success; a non-empty one skips all updates and only
                    // shows the push text.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        changeResponse = (AccountChangeResponse) response.getData();
                        // A driver who has sent no vehicle yet has no vehicle status (null): 0, as the account screen reads it.
                        Integer vehicleStatus = changeResponse.getVehicleChange().getStatus() == null ? 0 : changeResponse.getVehicleChange().getStatus();
                        // A status of 3 on either the user or the vehicle shows a dialog whose
                        // button opens the account screen; any other pair of statuses shows the
                        // push text in a plain dialog.
                        if (changeResponse.getUserChange().getStatus() == 3 || vehicleStatus == 3) {
                            new MaterialDialog.Builder(ActivityController.getCurrentActivity())
                                    .title("温馨提示")
                                    .content(content)
                                    .contentColorRes(R.color.black)
                                    .positiveText("我知道了")
                                    .onPositive((dialog, which) -> {
                                        // NEW_TASK is set because the intent is started from the
                                        // stored receiver context, not from the dialog's activity.
                                        Intent intent = new Intent(context, AccountInfoActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                        dialog.cancel();
                                    })
                                    .build().show();
                        } else {
                            Utils.showDialog(content);
                        }
                        // The same avatar value is stored as both thumbnail and full avatar, and
                        // the null vehicle status has already been replaced with 0.
                        userResponse.setStatus(changeResponse.getUserChange().getStatus());
                        userResponse.setVehicleStatus(vehicleStatus);
                        userResponse.setName(changeResponse.getUserChange().getName());
                        userResponse.setAvatarThumbnail(changeResponse.getUserChange().getAvatar());
                        userResponse.setAvatar(changeResponse.getUserChange().getAvatar());
                        SharedPrefsUtil.setUser(context, userResponse);
                        // These events tell the personal and account screens to reload from the
                        // updated cached user.
                        EventBus.getDefault().post(new GerenEvent());
                        EventBus.getDefault().post(new AccountInfoEvent());
                    } else {
                        Utils.showDialog(content);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // On a network or parse failure the push text is still shown, so the user
                    // always sees the message.
                    Utils.showDialog(content);
                });
    }

    //    检查是否有新订单
    public void requestOrder(final String id) {
        // Asks for a single cargo order by id with type 2; the id is the push objectId.
        ApiRequest request = new ApiRequest();
        CargoOrderRequest orderRequest = new CargoOrderRequest();
        orderRequest.setType(2);
        orderRequest.setId(id);
        request.setData(orderRequest);
        getRequest(request, "/api/v1/cargoOrder/get")
                .getCall(StringConvertVo.create(), RxAdapter.<String>create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ApiResponse response = JSON.parseObject(s, new TypeReference<ApiResponse<CargoOrderDetailResponse>>() {
                    });
                    // A non-empty message means no dialog is shown; failures are only printed.
                    if (TextUtils.isEmpty(response.getMessage())) {
                        CargoOrderDetailResponse detailResponse = (CargoOrderDetailResponse) response.getData();
                        // Closes any order dialog held by MainActivity and any held by App, so at
                        // most one order tip is open.
                        if (ActivityController.getCurrentActivity() instanceof MainActivity) {
                            MainActivity activity = (MainActivity) ActivityController.getCurrentActivity();
                            if (activity.orderTipDialog != null) {
                                activity.orderTipDialog.cancel();
                                activity.orderTipDialog = null;
                            }
                        }
                        if (App.getIntence().getOrderTipDialog() != null) {
                            App.getIntence().getOrderTipDialog().cancel();
                            App.getIntence().setOrderTipDialog(null);
                        }
                        // The dialog is attached to whichever activity is current at reply time;
                        // its call callback opens the dialer with the phone number filled in
                        // rather than placing the call.
                        OrderTipDialog dialog = new OrderTipDialog(ActivityController.getCurrentActivity(), detailResponse);
                        dialog.setCallInterFace(phone -> {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + phone));
                            ActivityController.getCurrentActivity().startActivity(intent);
                        });

                        // Stored in App before showing so a later CLOSEDIALOG broadcast or the
                        // next order push can cancel it.
                        App.getIntence().setOrderTipDialog(dialog);
                        App.getIntence().getOrderTipDialog().show();
                    }
                }, Throwable::printStackTrace);
    }

    //    保密接口
    public String[] getRequestJsonOther(Object json, String url, String current) {
        // The signed text is a fixed prefix, then the path, "POST", the timestamp and the body
        // JSON joined with no separators. For path /api/v1/cargoOrder/get and timestamp T it reads
        // prefix + "/api/v1/cargoOrder/get" + "POST" + T + body. The hex MD5 of its bytes goes in
        // slot 0 and the body JSON in slot 1, so the server can rebuild the same text from the
        // headers and body it receives.
        String sign = "SIGN_SALT_PLACEHOLDER" + url + "POST" + current + JSON.toJSONString(json);
        String[] data = new String[2];
        String result = DigestUtils.md5Hex(sign.getBytes());
        data[0] = result;
        data[1] = JSON.toJSONString(json);
        return data;
    }


    //    保密请求并返回方法
    public PostRequest getRequest(Object json, String url) {
        // The millisecond timestamp goes both into the signature and into a header, so the two
        // must come from this one value.
        String current = System.currentTimeMillis() + "";
        String[] data = getRequestJsonOther(json, url, current);
        // The request carries the stored token, the timestamp and the signature as headers, with
        // the signed JSON as its body. It is only built here; callers send it through getCall.
        PostRequest postRequest = OkGo.post("https://api.example" + url)
                .headers("X-Authorization", SharedPrefsUtil.getToken(context))
                .headers("x-wlb-timestamp", current)
                .headers("x-wlb-sign", data[0])
                .upJson(data[1]);
        return postRequest;
    }
}
