/*
 * Static helpers that start Glide loads into an ImageView from a URL, a resource id or any model,
 * some with a placeholder and error image. One helper instead computes how much a local image must
 * scale to fill the screen width. No state is kept between calls.
 */
package com.dormelia.android.imageload;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormelia.android.utils.UtilTools;

/**
 * Glide 加载图片
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 加载中和失败时显示 resId
     */
    public static void loadImage(Context context, Object url, ImageView imageView, int resId) {
        // The same resId is shown while loading and when the load fails.
        RequestOptions options = new RequestOptions().placeholder(resId).error(resId);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 头像：不做渐显动画(圆形图片控件)，加载中和失败时显示 resId
     */
    public static void loadImage2(Context context, String url, ImageView imageView, int resId) {
        RequestOptions options = new RequestOptions().placeholder(resId).error(resId).dontAnimate();
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadObjectImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    /**
     * 图片铺满屏幕宽度时的缩放比例
     */
    public static float getImageScale(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded to fill in the dimensions, and no bitmap is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // outWidth is not positive when the file is missing or cannot be decoded, so the scale
        // falls back to 1.
        if (options.outWidth <= 0) {
            return 1.0f;
        }
        // For example, a screen width of 1080 from UtilTools and a 540 px wide image give 2.0.
        return UtilTools.getScreenWidth(context) * 1.0f / options.outWidth;
    }
}
