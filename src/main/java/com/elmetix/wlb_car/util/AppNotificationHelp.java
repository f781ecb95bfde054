/*
 * Creates Android O+ notification channels and turns push messages (UMessage) into Notification
 * objects. Channel ids for order, offer, dispatch and other messages are kept through
 * SharedPrefsUtil under the keys order, offer, dispatch and orther, while cargo messages use the
 * fixed id cargo. createNotificationChannel(Context) registers the starting set. getNotification
 * then maps the message's to extra to a channel id and, for the stored ids, replaces the channel
 * with one carrying the message's sound before building the notification. Below Android O no
 * channels are used, and the sound is set on the builder.
 */
package com.elmetix.wlb_car.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.util.constants.PushEnum;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class AppNotificationHelp {

    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // All five channels use high importance; only cargo gets a bundled sound
            // (R.raw.cargo), while the rest pass -1 and are created silent.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            String cargoChannelId = "cargo";
            String cargoChannelName = "货源消息";
            createNotificationChannel(cargoChannelId, cargoChannelName, importance, context, R.raw.cargo);

            int noSound = -1;
            String channelId = SharedPrefsUtil.getChannelld(context, "order");
            String channelName = "订单消息";
            createNotificationChannel(channelId, channelName, importance, context, noSound);


            channelId = SharedPrefsUtil.getChannelld(context, "offer");
            channelName = "货源报价消息";
            createNotificationChannel(channelId, channelName, importance, context, noSound);

            channelId = SharedPrefsUtil.getChannelld(context, "dispatch");
            channelName = "派单消息";
            createNotificationChannel(channelId, channelName, importance, context, noSound);

            String otherChannelId = SharedPrefsUtil.getChannelld(context, "orther");
            String otherChannelName = "其他相关消息";
            createNotificationChannel(otherChannelId, otherChannelName, importance, context, noSound);
        }
    }

    /**
     * sound is a raw resource id or -1. A value of -1 clears the channel sound with setSound(null,
     * null); any other value, including 0, becomes an android.resource URI made of the package
     * name, a slash and the id.
     */
    private static void createNotificationChannel(String channelId, String channelName, int importance, Context context, int sound) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.getAudioAttributes();
            if (sound != -1) {
                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound);
                channel.setSound(uri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            } else {
                channel.setSound(null, null);
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * Comparisons are exact equals calls, so a null Id throws NullPointerException; Deposit, Order
     * and Carriage all share one stored order channel, and no code here maps to the dispatch id.
     */
    public static String getChannelldHelper(Context context, String Id) {
        String channelId;
        // Maps the push "to" code to a channel id; unmatched codes fall back to the stored "orther" id.
        if (Id.equals(PushEnum.Cargo.getCode())) {
            channelId = "cargo";
        } else if (Id.equals(PushEnum.Deposit.getCode()) || Id.equals(PushEnum.Order.getCode()) || Id.equals(PushEnum.Carriage.getCode())) {
            channelId = SharedPrefsUtil.getChannelld(context, "order");
        } else if (Id.equals(PushEnum.Offer.getCode())) {
            channelId = SharedPrefsUtil.getChannelld(context, "offer");
        } else {
            channelId = SharedPrefsUtil.getChannelld(context, "orther");
        }
        return channelId;
    }


    public static Notification getNotification(Context context, UMessage msg) {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = "";
            Map<String, String> extra = msg.extra;
            // A missing, null or empty to extra falls back to looking up orther, which lands in
            // the final branch of getChannelldHelper unless it equals a PushEnum code.
            if (extra != null && extra.containsKey("to") && !(TextUtils.isEmpty(extra.get("to")))) {
                channelId = getChannelldHelper(context, extra.get("to"));
            } else {
                channelId = getChannelldHelper(context, "orther");
            }

            int soundID = 0;
            // Branches on a substring of the chosen id. A stored id keeps its leading text because
            // only a timestamp is appended, so both order and order1000 match here. The cargo id
            // matches no branch and keeps its original channel and sound.
            if (channelId.contains("order")) {
                //订单声音
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Deleting the channel and recreating it under a new id is how it gets this
                // message's sound, since Android fixes a channel's sound once the channel is
                // created.
                mNotificationManager.deleteNotificationChannel(channelId);
                // getIdentifier returns 0 when msg.sound names no raw resource in the package, and
                // that 0 still yields a sound URI.
                soundID = context.getResources().getIdentifier(msg.sound,
                        "raw", "com.elmetix.wlb_car");
                // The new id is the previous id plus the current millis, so it grows by one
                // timestamp per message: if order1000 gets 2000 appended, it becomes
                // order10002000. The id is saved before the channel is created, so the next lookup
                // finds it.
                channelId = channelId + System.currentTimeMillis();
                SharedPrefsUtil.setChannelld(context, "order", channelId);
                createNotificationChannel(channelId, "订单消息", NotificationManager.IMPORTANCE_HIGH, context, soundID);
            } else if (channelId.contains("offer")) {
                //报价声音
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.deleteNotificationChannel(channelId);
                soundID = context.getResources().getIdentifier(msg.sound,
                        "raw", "com.elmetix.wlb_car");
                channelId = channelId + System.currentTimeMillis();
                SharedPrefsUtil.setChannelld(context, "offer", channelId);
                createNotificationChannel(channelId, "货源报价消息", NotificationManager.IMPORTANCE_HIGH, context, soundID);
            } else if (channelId.contains("dispatch")) {
                //派单声音
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.deleteNotificationChannel(channelId);
                soundID = context.getResources().getIdentifier(msg.sound,
                        "raw", "com.elmetix.wlb_car");
                channelId = channelId + System.currentTimeMillis();
                SharedPrefsUtil.setChannelld(context, "dispatch", channelId);
                createNotificationChannel(channelId, "派单", NotificationManager.IMPORTANCE_HIGH, context, soundID);
            } else if (channelId.contains("orther")) {
                //其他
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.deleteNotificationChannel(channelId);
                soundID = context.getResources().getIdentifier(msg.sound,
                        "raw", "com.elmetix.wlb_car");

                channelId = channelId + System.currentTimeMillis();
                SharedPrefsUtil.setChannelld(context, "orther", channelId);
                createNotificationChannel(channelId, "其他相关消息", NotificationManager.IMPORTANCE_HIGH, context, soundID);
            }

            // Builds on whichever channel id the branches left, so the posted notification plays
            // that channel's sound; auto-cancel removes it once tapped.
            notification = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.mipmap.push_logo)//Setting the small icon.
                    .setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.push_logo))
                    .setTicker(msg.ticker)
                    .setAutoCancel(true)
                    .build();
        } else {
            // Without channels the sound is set per notification: it starts as none and becomes
            // the raw resource URI only when msg.builder_id is non-zero.
            int soundID = context.getResources().getIdentifier(msg.sound,
                    "raw", "com.elmetix.wlb_car");
            Notification.Builder builder = new Notification.Builder(context)
                    .setSmallIcon(R.mipmap.push_logo)
                    .setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.push_logo))
                    .setTicker(msg.ticker)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setSound(null)
                    .setAutoCancel(true);
            if (msg.builder_id != 0) {
                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundID);
                builder.setSound(uri);
            }
            // getNotification is the builder's older equivalent of build.
            notification = builder.getNotification();
        }

        return notification;
    }
}
