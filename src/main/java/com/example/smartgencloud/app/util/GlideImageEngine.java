package com.example.smartgencloud.app.util;

import android.content.Context;
import android.widget.ImageView;

import com.example.smartgencloud.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.yalantis.ucrop.UCrop;
import com.helper.ext.FuncationExtKt;

import v.g0_2;
import v.m_2;

/**
 * Image loader handed to the picker library; obtain the shared instance through getInstance.
 */
public class GlideImageEngine implements ImageEngine {
    public GlideImageEngine() {
    }

    /**
     * The holder class is initialised on first access, so the shared instance is created once and
     * only when first requested.
     */
    public static final class SingletonHolder {
        public static final GlideImageEngine INSTANCE = new GlideImageEngine();

    }

    public static GlideImageEngine getInstance() {
        return GlideImageEngine.SingletonHolder.INSTANCE;
    }

    /**
     * 加载图片
     *
     * @param url     图片地址
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Returns early when the helper rejects the context, so nothing is loaded for it.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.b.F(context).q(url).v1(imageView);

    }

    /**
     * 加载相册目录封面
     *
     * @param url     图片路径
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.b.F(context)
                .u()
                .q(url)
                .C0(180, 180)
                .N0(0.5f)
                .W0(new m_2(), new g0_2(8))
                .D0(R.drawable.ps_image_placeholder)
                .v1(imageView);
    }

    /**
     * 加载图片列表图片
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.b.F(context)
                .q(url)
                .C0(200, 200)
                .i()
                .D0(R.drawable.ps_image_placeholder)
                .v1(imageView);
    }


    /**
     * 当滚动列表时暂停请求
     */
    @Override
    public void pauseRequests(Context context) {
        // Requests paused here stay paused until resumeRequests is called for the same context.
        com.bumptech.glide.b.F(context).T();
    }

    /**
     * 滚动停止时重新请求数据
     */
    @Override
    public void resumeRequests(Context context) {
        com.bumptech.glide.b.F(context).V();
    }

    /**
     * 加载图片列表图片
     *
     * @param width     期望加载的图片宽度
     * @param height    期望加载的图片高
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int width, int height) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        com.bumptech.glide.b.F(context).q(url).C0(width, height).v1(imageView);
    }

    /**
     * A new options object is built on each call, so callers can change it without affecting other
     * crops.
     */
    public static UCrop.Options createCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(true);
        // 设置是否显示底部控制条
        options.setHideBottomControls(true);
        // 设置顶部导航条前景色
        options.setToolbarWidgetColor(FuncationExtKt.getColor(R.color.white));
        // 设置顶部导航条背景色
        options.setToolbarColor(FuncationExtKt.getColor(R.color.gray_393a));
        // 设置状态栏背景色
        options.setStatusBarColor(FuncationExtKt.getColor(R.color.gray_393a));
        return options;
    }
}
