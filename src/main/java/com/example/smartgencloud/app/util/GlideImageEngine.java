/*
 * Adapts the picture selector's ImageEngine interface to Glide, so full images, album covers and
 * grid thumbnails all load through one shared instance from getInstance. Each load method first
 * checks the context with ActivityCompatHelper and returns without loading when that check fails;
 * pauseRequests and resumeRequests do not make this check. createCropOptions separately builds
 * UCrop settings for a crop screen with a circular dimmed layer, no bottom controls and toolbar
 * and status bar colours taken from app resources.
 */
package com.example.smartgencloud.app.util;

import android.content.Context;
import android.widget.ImageView;

import com.example.smartgencloud.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.yalantis.ucrop.UCrop;
import com.helper.ext.CommonExtKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideImageEngine implements ImageEngine {
    public GlideImageEngine() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE only when getInstance first touches this nested
     * class, and class initialisation makes that creation happen once without explicit locking.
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
        // When the context fails the check, Glide.with is never called and the view is left as it
        // was.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);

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
        // Decodes as a bitmap with a 180x180 target, and sizeMultiplier 0.5 halves that to about
        // 90x90; the result is center-cropped and given 8-pixel rounded corners, with the
        // placeholder shown until it arrives.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载图片列表图片
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid thumbnails use a 200x200 target and are center-cropped; unlike album covers, no
        // size multiplier or rounded corners are applied.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }


    /**
     * 当滚动列表时暂停请求
     */
    @Override
    public void pauseRequests(Context context) {
        // Pauses every request held by this context's Glide request manager, not just the requests
        // for one view.
        Glide.with(context).pauseRequests();
    }

    /**
     * 滚动停止时重新请求数据
     */
    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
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
        // Unlike the three-argument loadImage, the decoded size here is bounded by the caller's
        // width and height.
        Glide.with(context).load(url).override(width, height).into(imageView);
    }

    /**
     * Builds a new Options object on each call, so one caller's changes do not carry over to other
     * callers.
     */
    public static UCrop.Options createCropOptions() {
        UCrop.Options options = new UCrop.Options();
        // Dims the area outside a circular crop frame.
        options.setCircleDimmedLayer(true);
        // 设置是否显示底部控制条
        options.setHideBottomControls(true);
        // 设置顶部导航条前景色
        options.setToolbarWidgetColor(CommonExtKt.getColorExt(R.color.white));
        // 设置顶部导航条背景色
        options.setToolbarColor(CommonExtKt.getColorExt(R.color.gray_393a));
        // 设置状态栏背景色
        options.setStatusBarColor(CommonExtKt.getColorExt(R.color.gray_393a));
        return options;
    }
}
