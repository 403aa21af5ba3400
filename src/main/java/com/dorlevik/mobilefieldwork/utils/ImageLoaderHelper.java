/*
 * Displays network images through Universal Image Loader, keeps processed bitmaps in its own LRU
 * memory cache keyed by resolved URL plus a name, and shows a text avatar built from the name
 * while an image loads. displayImage resolves the URL, serves cache hits directly, and otherwise
 * tags the view with the cache key and starts a load. ProcessingDisplayer runs
 * DeviceUtils.processBitmap on the loaded bitmap and caches the result under that tag. A single
 * static instance is shared.
 */
package com.dorlevik.mobilefieldwork.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.WqbApplication;

import android.support.v4.util.LruCache;

/**
 * 用来加载大量的图片，并支持进行圆角显示
 */
public class ImageLoaderHelper {

    private Context context;
    private static ImageLoaderHelper instance;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;//默认的显示图片的options

    private LruCache<String, Bitmap> memoryCache;

    private ImageLoaderHelper(Context context) {
        this.imageLoader = ImageLoader.getInstance();
        // The limit and sizeOf both count kilobytes, so the cache holds about an eighth of
        // maxMemoryKb: with 262144 KB that is 32768 KB, and a 200×200 RGB_565 bitmap (80000 bytes)
        // costs 78.
        memoryCache = new LruCache<String, Bitmap>(WqbApplication.maxMemoryKb / 8) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
        this.context = context;
        initDisplayOptions();
    }

    public static ImageLoaderHelper getInstance(Context context) {
        // The first context passed is kept, and later calls with another context reuse the
        // existing instance.
        if (instance == null || instance.context == null) {
            instance = new ImageLoaderHelper(context);
        }
        return instance;
    }

    /**
     * RGB_565 uses 2 bytes per pixel, and every loaded image goes through ProcessingDisplayer
     * instead of the default displayer.
     */
    private void initDisplayOptions() {
        //显示图片的配置
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new ProcessingDisplayer())
                .build();
    }

    //显示文字头像begin
    private void loadDefaultAvatar(ImageView imageView, String displayUrl, String name) {
        String nickname = "";
        if (TextUtils.isEmpty(name)) {
            nickname = "";
        } else if (name.length() >= 2) {
            // The avatar text is the last two characters of the name, so a three-character name
            // shows its second and third characters.
            nickname = String.valueOf(name.substring(name.length() - 2));
        }

        Bitmap bitmap = BitmapUtils.createRoundAvatar(context, nickname);
        imageView.setImageBitmap(bitmap);

        if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(displayUrl)) {
            memoryCache.put(displayUrl + name, bitmap);
        }
    }

    class ProcessingDisplayer implements BitmapDisplayer {

        @Override
        public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
            if (bitmap != null) {
                // The processed bitmap, not the downloaded one, is shown and cached under the key
                // displayImage stored in the view's R.id.f tag; a null bitmap leaves the view
                // unchanged.
                Bitmap roundBitmap = DeviceUtils.processBitmap(bitmap);
                imageAware.setImageBitmap(roundBitmap);
                ImageView wrappedView = (ImageView) imageAware.getWrappedView();
                Object tag = wrappedView.getTag(R.id.f);
                if (tag != null) {
                    memoryCache.put(tag.toString(), roundBitmap);
                }
            }
        }
    }
    //显示文字头像end

    public void clearMemoryCache() {
        memoryCache.evictAll();
    }

    /**
     * 显示图片
     *
     * @param imageView  显示图片的控件
     * @param displayUrl 图片url
     * @param name       没有图片时候用来显示文字头像的字符串
     */
    public void displayImage(final ImageView imageView, final String displayUrl, final String name) {
        String requestUrl = displayUrl;
        // Any URL containing http is treated as absolute; others are appended to the upload path,
        // so /a.png becomes SERVER_URL + /uploadfile/a.png.
        if (!TextUtils.isEmpty(displayUrl) && !displayUrl.contains("http")) {
            requestUrl = ServerConfig.SERVER_URL + "/uploadfile" + displayUrl;
        }

        // Keys join URL and name, so one image shown under two different names is cached twice.
        Bitmap bitmap = memoryCache.get(requestUrl + name);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setTag(R.id.f, requestUrl + name);
            // An empty URL is replaced by the bare string http, so a non-empty URI still reaches
            // the loader.
            final String displayUrl2 = TextUtils.isEmpty(requestUrl) ? "http" : requestUrl;
            imageLoader.displayImage(displayUrl2, imageView, displayOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // The text avatar is drawn as soon as loading starts and stays if the load
                    // fails, since the failure callback does nothing.
                    loadDefaultAvatar(imageView, displayUrl2, name);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason reason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
    }

}
