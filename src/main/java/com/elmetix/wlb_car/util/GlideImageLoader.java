package com.elmetix.wlb_car.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.elmetix.wlb_car.util.weight.DensityUtils;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Shows an image (a web address or a file path) in an ImageView, optionally with a placeholder
 * shown while it loads and when it fails. It is also the picture picker's image loader (the
 * screens that open PictureSelector hand it one).
 */
public class GlideImageLoader implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        displayImage(context, url, imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        displayImage(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        displayImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public static void displayImage(Context context, String path, ImageView imageView, int placeholder) {
        withPlaceholder(Glide.with(context).load(path), placeholder).into(imageView);
    }

    /** An uploaded picture (licence, ID card) shown whole in its box. */
    public static void displayHttpImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).fitCenter().into(imageView);
    }

    /** Cut to a circle (heads). */
    public static void displayCirlImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).transform(new CircleCrop()).into(imageView);
    }

    public static void displayCirlImage(Context context, String path, ImageView imageView, int placeholder) {
        withPlaceholder(Glide.with(context).load(path), placeholder).transform(new CircleCrop()).into(imageView);
    }

    /** With rounded corners (圆角, 6dp). */
    public static void displayyuanImage(Context context, String path, ImageView imageView, int placeholder) {
        withPlaceholder(Glide.with(context).load(path), placeholder)
                .transform(new RoundedCorners(DensityUtils.dip2px(context, 6))).into(imageView);
    }

    private static RequestBuilder<Drawable> withPlaceholder(RequestBuilder<Drawable> builder, int placeholder) {
        return builder.placeholder(placeholder).error(placeholder);
    }
}
