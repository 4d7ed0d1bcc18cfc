/*
 * Sets up Glide for the app through a @GlideModule class. Method a gives the builder a
 * DiskCacheFactory of DISK_CACHE_SIZE bytes, a size calculator built from the scale and thread
 * constants, two named executors and an ImageBitmapPool sized from that same calculator. Method b
 * hands the registry two String-to-InputStream loader factories, a BlurDecoder and two WebP
 * decoders. It then drops one header parser and passes the remaining list to ImageFormatChecker.
 * Method c only logs and returns false.
 */
package com.nearme.imageloader.base;

import androidx.annotation.NonNull;

import android.content.Context;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.cache.l_2;
import com.bumptech.glide.load.resource.bitmap.d0_2;
import com.bumptech.glide.load.resource.bitmap.q_2;
import com.bumptech.glide.load.resource.bitmap.t_2;
import com.bumptech.glide.request.target.r_2;
import com.nearme.imageloader.blur.BlurDrawable;
import com.nearme.imageloader.component.OkHttpUrlLoader;
import com.nearme.imageloader.component.StringStreamLoader;
import com.nearme.imageloader.impl.DiskCacheFactory;
import com.nearme.imageloader.impl.ImageBitmapPool;
import com.nearme.imageloader.impl.webp.WebpByteBufferDecoder;
import com.nearme.imageloader.impl.webp.WebpDrawable;
import com.nearme.imageloader.impl.webp.WebpStreamDecoder;
import com.nearme.imageloader.util.ImageLoadLog;

import decoder.BlurDecoder;
import resources.R;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

@GlideModule
public class GlideConfig extends com.bumptech.glide.module.a_2 {
    private static final String TAG = "GlideConfig";

    /**
     * 1024 * 1024 * 200 = 209,715,200 bytes; the product fits in int before it widens to long.
     */
    private static final long DISK_CACHE_SIZE = 1024 * 1024 * 200; // 磁盘图片缓存最大容量
    private static final float MEMORY_CACHE_SCALE = 0.25F;
    private static final float BITMAP_POOL_SCALE = 0.12F;
    private static final int MIN_THREADS = 4;
    private static final int MAX_THREADS_HINT = 6;
    private static final int DISK_CACHE_THREADS = 2; // 磁盘缓存线程数
    private static final String DISK_CACHE_NAME = "disk-cache-ctm"; // 磁盘缓存线程池名称
    private static final String SOURCE_EXECUTOR_NAME = "source";

    /**
     * Filled on the first getThreadCount call; 0 means not computed yet.
     */
    private static volatile int threadCount;
    private static int maxThreadCount = 8;

    private static int getThreadCount() {
        // availableProcessors is at least 1, so the value is never 0 after this. For example, 12
        // cores gives min(8, 12) = 8 and 4 cores gives 4. Racing first calls may both compute it,
        // with the same result.
        if (threadCount == 0) {
            threadCount = Math.min(maxThreadCount, Runtime.getRuntime().availableProcessors());
        }
        return threadCount;
    }


    /**
     * 移除Glide中注册的第一个 t_2 类型的图片头解析器
     */
    private void removeParser(com.bumptech.glide.j_2 registry) {
        List<ImageHeaderParser> imageHeaderParserList = registry.g();
        // Stops after the first match, so any further t_2 instances stay in the list; if none is
        // present, the list is left as it was.
        for (Iterator<ImageHeaderParser> iterator = imageHeaderParserList.iterator(); iterator.hasNext(); iterator.hasNext()) {
            ImageHeaderParser parser = iterator.next();
            if (parser instanceof t_2) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * 注册应用配置信息
     */
    @Override
    public void a(@NonNull Context context, @NonNull com.bumptech.glide.d_2 builder) {
        r_2.r(R.id.glide_tag_id);

        // 1.硬盘缓存
        builder.j(new DiskCacheFactory(context, DISK_CACHE_SIZE));

        // 2. 内存缓存
        l_2 memorySizeCalculator = new l_2.a_2(context)
                .f(MEMORY_CACHE_SCALE)
                .e(BITMAP_POOL_SCALE)
                .d(MIN_THREADS)
                .g(MAX_THREADS_HINT)
                .a();
        // 内存缓存配置
        builder.s(memorySizeCalculator);

        // 3.设置线程池

        // 设置线程池 Disk Cache
        com.bumptech.glide.load.engine.executor.a_2.b_2 defaultStrategy = com.bumptech.glide.load.engine.executor.a_2.b_2.d;
        // Disk cache work gets a fixed 2 threads, while the source executor below gets
        // getThreadCount(), which is at most 8.
        builder.k(com.bumptech.glide.load.engine.executor.a_2.e(DISK_CACHE_THREADS, DISK_CACHE_NAME, defaultStrategy));

        // 设置线程池 Source
        builder.v(com.bumptech.glide.load.engine.executor.a_2.h(getThreadCount(), SOURCE_EXECUTOR_NAME, defaultStrategy));

        // 4.设置图片池
        int bitmapPoolSize = memorySizeCalculator.b();
        // The pool size is read from the same calculator given to the builder above, so both
        // follow one set of scale values.
        builder.e(new ImageBitmapPool(bitmapPoolSize, context.getResources().getDisplayMetrics()));
        ImageLoadLog.debug(TAG,"applyOptions");
    }

    /**
     * 注册自定义的加载器与解码器
     */
    @Override
    public void b(@NonNull Context context, @NonNull com.bumptech.glide.c_2 glide, @NonNull com.bumptech.glide.j_2 registry) {

        // 1. 扩展网络通信方式

        registry.r(String.class, InputStream.class, new StringStreamLoader.Factory());
        // Both factories are given for the same String to InputStream pair, with
        // StringStreamLoader first.
        registry.r(String.class, InputStream.class, new OkHttpUrlLoader.Factory());

        // 2.  扩展Glide解析能力 - 模糊图
        Class inputStreamClass = InputStream.class;
        Class blurDrawableClass = BlurDrawable.class;
        // Built from the header parser list as it is before removeParser runs below.
        com.bumptech.glide.load.resource.bitmap.q_2 downsampler = new q_2(registry.g(), context.getResources().getDisplayMetrics(), glide.g(), glide.f() );

        registry.c(inputStreamClass, blurDrawableClass, new BlurDecoder(context, new d0_2(downsampler, glide.f())));

        // 对webp的自定义解码器注册
        registry.q(InputStream.class, WebpDrawable.class, new WebpStreamDecoder(context, glide));
        // WebpDrawable gets a decoder for both a stream source and a ByteBuffer source.
        registry.q(ByteBuffer.class, WebpDrawable.class, new WebpByteBufferDecoder(context, glide));

        // 移除Glide中的 t_2 头解析器
        removeParser(registry);
        // 把图片头解析器列表交给 ImageFormatChecker
        ImageFormatChecker.setImageHeaderParsers(registry.g());

        ImageLoadLog.debug(TAG,"registerComponents");

    }

    /**
     * 声明不使用AndroidManifest方式配置
     */
    @Override
    public boolean c() {
        ImageLoadLog.debug(TAG,"isManifestParsingEnabled");
        return false;
    }
}
