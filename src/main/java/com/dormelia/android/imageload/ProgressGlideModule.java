/*
 * Registers an OkHttp-backed loader with Glide for GlideUrl models. Network image downloads then
 * pass through ProgressInterceptor, which reports progress to listeners keyed by URL. applyOptions
 * leaves Glide's builder settings unchanged.
 */
package com.dormelia.android.imageload;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide 模块(AndroidManifest 中以 meta-data "GlideModule" 登记)：图片经 OkHttp 下载，由 ProgressInterceptor 回调进度
 */
public class ProgressGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor()).build();
        // replace drops the existing GlideUrl-to-stream loaders, so URL loads use this client and
        // its interceptor.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
