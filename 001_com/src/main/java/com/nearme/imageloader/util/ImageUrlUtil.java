/*
 * Rewrites image URLs so the CDN serves a resized or lower-quality image, with the quality chosen
 * from the current network class. buildUrlForView reads the target view's size and passes it to
 * buildUrl. buildUrl first asks shouldSkipResize whether to leave the URL as it is, then clamps
 * the size to the screen and calls WebpUrlRewriter. The network class is cached in a shared
 * volatile field: the listener registered by init keeps it current, and while it is unknown it is
 * queried on demand. The host whitelist and the two quality configs are process-wide and can be
 * replaced at runtime through the setters.
 */
package com.nearme.imageloader.util;

import annotation.Nullable;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nearme.common.util.NetworkUtil;
import com.nearme.imageloader.LoadOptions;
import com.nearme.imageloader.WebpUrlRewriter;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * build image load URL with size and quality parameters.
 */

public class ImageUrlUtil {
    private static final String TAG = "ImageUrlUtil";
    private static final String WEBP_SUFFIX = ".webp";
    private static final String HTTP_PREFIX = "http";

    // 网络状态，收到回调后刷新，为0时使用前主动查询
    private static volatile int networkStatus = 0;
    // 已初始化
    private static volatile boolean initialized = false;

    //静态图片默认尺寸
    private static ImageSizeConfig staticImageSize  = new ImageSizeConfig(35, 50, 90, 90);
    // gif加载尺寸
    private static ImageSizeConfig gifImageSize = new ImageSizeConfig(40, 40, 40, 40);

    // 需要拼接参数的域名白名单
    private static List<String> whitelistHosts = new ArrayList<>();

    /**
     * Overwrites the cached network class directly; setting TYPE_UNKNOWN makes the next lookup
     * query the system again.
     */
    static void setNetworkStatus(int networkStatus) {
        ImageUrlUtil.networkStatus = networkStatus;
    }
    /**
     * 初始化，注册网络状态变化监听
     */
    public static void init() {
        // Registration happens once per process; later calls return here, so the listener is added
        // only once.
        if (initialized) {
            return;
        }
        // 注册网络状态变化监听，收到回调后刷新网络状态
        NetworkUtil.addNetWorkStateChangedListener(networkStateListener);
        initialized = true;
    }

    public static void setWhitelistHosts(List<String> whitelistHosts) {
        // Replaces the whitelist rather than merging into it; a null argument leaves it empty,
        // which turns host filtering off.
        ImageUrlUtil.whitelistHosts.clear();
        if (whitelistHosts != null) {
            ImageUrlUtil.whitelistHosts.addAll(whitelistHosts);
        }
    }

    static void setGifImageSize(ImageSizeConfig gifImageSizeConfig) {
        // A null config, such as the result of a failed parse, keeps the current GIF quality
        // values.
        if (gifImageSizeConfig != null) {
            ImageUrlUtil.gifImageSize = gifImageSizeConfig;
        }
    }

    /**
     * cdn中的在线质量参数gif_image_quality。
     * 解析格式2g-3g-4g-wifi
     */
    public static void setGifImageQuality(String imageQuality) {
        ImageLoadLog.warn(TAG, "gif_image_quality:" + imageQuality);
        setGifImageSize(ImageSizeConfig.parse(imageQuality));
    }

    static void setStaticImageSize(ImageSizeConfig staticImageSizeConfig) {
        if (staticImageSizeConfig != null) {
            ImageUrlUtil.staticImageSize = staticImageSizeConfig;
        }
    }

    /**
     * cdn中的在线质量参数static_image_quality。
     * 解析格式2g-3g-4g-wifi
     */
    public static void setStaticImageQuality(String imageQuality) {
        ImageLoadLog.warn(TAG, "static_image_quality:" + imageQuality);
        setStaticImageSize(ImageSizeConfig.parse(imageQuality));
    }

    /**
     * Returns true when the URL must be returned unchanged. The checks run in this order: missing
     * input, WebP or non-HTTP URLs, hosts outside a non-empty whitelist, cross-fade loads, and
     * skip-memory loads on Wi-Fi or unknown networks.
     */
    private static boolean shouldSkipResize(Context context, String url, LoadOptions options) {
        if (TextUtils.isEmpty(url) || context == null) {
            return true;
        }
        // Lowercasing makes the suffix, scheme and host checks case-insensitive; "https" also
        // passes the prefix test.
        String lowUrl = url.toLowerCase(Locale.US);
        boolean webp = lowUrl.endsWith(WEBP_SUFFIX);
        if (webp || !lowUrl.startsWith(HTTP_PREFIX)) {
            return true;
        }

        if (whitelistHosts != null && whitelistHosts.size() > 0) {
            // 在白名单中的，需要拼接参数;不在的，不走缩放
            try {
                // The host comes from the lowercased URL, so whitelist entries only match when
                // written in lowercase; a malformed URL is also skipped.
                URL url1 = new URL(lowUrl);
                String host = url1.getHost();
                boolean inWhitelist = whitelistHosts.contains(host);
                if (!inWhitelist) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }

        if (options != null && options.isCrossFade()) {
            // 渐变的状态下，不拼接参数
            return true;
        }

        if (options != null && options.isSkipMemory()) {
            // wifi或未知网络时不拼接参数
            if (ImageUrlUtil.networkStatus == NetworkTypeUtil.TYPE_UNKNOWN) {
                // Queries once while the cached value is still unknown; if the query also returns
                // unknown, the URL is left unchanged.
                ImageUrlUtil.networkStatus = NetworkTypeUtil.getNetworkType(context);
            }
            return ImageUrlUtil.networkStatus == NetworkTypeUtil.TYPE_WIFI
                    || ImageUrlUtil.networkStatus == NetworkTypeUtil.TYPE_UNKNOWN;
        }

        return false;
    }

    /**
     * 拼接compose url，不缩放到view的尺寸
     */
    public static String buildUrl(Context context, String url, int width, int height, LoadOptions options) {
        if (shouldSkipResize(context, url, options)) {
            return url;
        }
        // Rounded-corner loads get only a quality value, taken from the GIF config, and no size.
        if (options != null && options.isRoundedCorners()) {
            // 圆角图片，不按尺寸缩放
            return WebpUrlRewriter.appendQuality(url, getSizeForNetwork(context, gifImageSize));
        }

        if (options != null) {
            // 如果在LoadOptions中指定了宽高，优先取，否则取传入的宽高
            if (options.getWidth() != -1) {
                width = options.getWidth();
            }

            if (options.getHeight() != -1) {
                height = options.getHeight();
            }
        }

        int maxWidth = context.getResources().getDisplayMetrics().widthPixels;
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels;

        // When neither dimension is usable, the full screen is requested. For example, on a
        // 1080x2340 screen, 0x0 becomes 1080x2340 and 2000x500 is clamped to 1080x500.
        if (width <= 0 && height <= 0) {
            width = maxWidth;
            height = maxHeight;
        }
        if (width > maxWidth) {
            width = maxWidth;
        }
        if (height > maxHeight) {
            height = maxHeight;
        }

        // After clamping, only a negative dimension, such as an explicit -5 from the options,
        // fails here, and the URL is then returned unchanged; one zero dimension with the other
        // positive still passes.
        if (width < 0 || width > maxWidth || height < 0 || height > maxHeight) {
            return url;
        }
        return WebpUrlRewriter.appendSize(url, width, height,
                getSizeForNetwork(context, staticImageSize), true);
    }

    /**
     * 拼接compose url，并缩放到view的尺寸
     */
    public static String buildUrlForView(Context context, String url, @Nullable ImageView imageView, LoadOptions options) {
        // A missing or unmeasured view gives 0, which buildUrl treats as an unknown size.
        int viewWidth = getViewWidth(imageView);
        int viewHeight = getViewHeight(imageView);
        return buildUrl(context, url, viewWidth, viewHeight, options);
    }

    /**
     * 获取view的高度
     *
     * 优先取本身的getHeight函数，如果不大于0，则取LayoutParams中的height；后者可能是-2，代表wrap content
     */
    static int getViewHeight(@Nullable View view) {
        if (view == null) {
            return 0;
        }

        int height = 0;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // WRAP_CONTENT is treated as an unknown height.
        if (layoutParams == null || layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = 0;
        } else {
            height = view.getHeight();
        }

        // 未取到高度时，取LayoutParams中的高度
        if (height <= 0 && layoutParams != null) {
            // Fallback for a view not yet laid out: getHeight() is 0, so a fixed layout height
            // such as 200 is used instead; MATCH_PARENT (-1) is clamped to 0 below.
            height = layoutParams.height;
        }

        return height >= 0 ? height : 0;
    }

    /**
     * Picks the quality value for the current network class; a null config gives DEFAULT_SIZE
     * (80). With the default static config on 3G, this returns 50.
     */
    private static int getSizeForNetwork(Context context, ImageSizeConfig sizeConfig) {
        if (sizeConfig == null) {
            return ImageSizeConfig.DEFAULT_SIZE;
        }
        if (ImageUrlUtil.networkStatus == NetworkTypeUtil.TYPE_UNKNOWN) {
            ImageUrlUtil.networkStatus = NetworkTypeUtil.getNetworkType(context); // 网络状态未初始化，主动查询
        }

        switch (ImageUrlUtil.networkStatus) {
            case NetworkTypeUtil.TYPE_2G:
                return sizeConfig.size2g;
            case NetworkTypeUtil.TYPE_3G:
                return sizeConfig.size3g;
            case NetworkTypeUtil.TYPE_4G:
                return sizeConfig.size4g;
            // Wi-Fi and any class not matched above, including one still unknown after the query,
            // use the Wi-Fi value.
            case NetworkTypeUtil.TYPE_WIFI:
            default:
                return sizeConfig.sizeWifi;
        }
    }

    /**
     * 获取view的宽度
     *
     * 优先取本身的getWidth函数，如果不大于0，则取LayoutParams中的width；后者可能是-2，代表wrap content
     */
    static int getViewWidth(@Nullable View view) {
        if (view == null) {
            return 0;
        }

        int width = 0;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Same steps as getViewHeight, applied to the width.
        if (layoutParams == null || layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            width = 0;
        } else {
            width = view.getWidth();
        }

        // 未取到宽度时，取LayoutParams中的宽度
        if (width <= 0 && layoutParams != null) {
            width = layoutParams.width;
        }

        return width >= 0 ? width : 0;
    }

    // 网络状态变化监听
    private static final NetworkUtil.OnNetWorkStateChanged networkStateListener = new NetworkUtil.OnNetWorkStateChanged() {
        @Override
        public void onNetWorkStateChanged(NetworkUtil.NetworkState state) {
            // Runs on each network change once init has registered it, keeping networkStatus
            // current so later URL builds don't need a query.
            int previousStatus = ImageUrlUtil.networkStatus;
            ImageUrlUtil.networkStatus = NetworkTypeUtil.toNetworkType(state);
            ImageLoadLog.debug(TAG, "onNetWorkStateChanged, current netStatus == "
                    + ImageUrlUtil.networkStatus + ", previous netStatus == " + previousStatus);
        }
    };
}
