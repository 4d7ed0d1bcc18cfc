/*
 * Extends Glide's RequestBuilder so the fluent request API keeps returning ImageRequestBuilder
 * instead of the base type. Nearly every method passes its arguments unchanged to the superclass
 * and casts the result. Those casts depend on the superclass returning this object or a copy of
 * its runtime class; a plain RequestBuilder result would throw ClassCastException. Instances come
 * from the package-private constructors, for example through ImageRequestManager.t. d1 is the one
 * override that builds a new object itself, a File-typed copy of this builder.
 */
package com.nearme.imageloader.base;

import a.e0_2;
import a.m0_2;
import a.o0_2;
import a.s0_2;
import a.u_2;
import a.v_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Passes the class and the existing builder straight to the matching superclass constructor;
     * d1 uses this form with File.class and this builder. Both constructors are package-private,
     * so builders are created only inside this package.
     */
    ImageRequestBuilder(@m0_2 Class<TranscodeType> transcodeClass, @m0_2 RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Used by ImageRequestManager.t, which passes its inherited q and r fields and itself.
     */
    ImageRequestBuilder(@m0_2 Glide glide, @m0_2 RequestManager requestManager, @m0_2 Class<TranscodeType> transcodeClass, @m0_2 Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Like the overrides that follow, it forwards the argument unchanged and narrows the return
     * type, so a chain started on this class never falls back to the plain RequestBuilder type.
     */
    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> G0(@m0_2 Key option) {
        return (ImageRequestBuilder)super.G0(option);
    }

    /**
     * The annotation declares a range of 0.0 to 1.0 for the float, but nothing here checks it;
     * out-of-range values reach the superclass as given.
     */
    @Override
    @a.j_2
    @m0_2
    public  ImageRequestBuilder<TranscodeType> H0(@v_2(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (ImageRequestBuilder)super.H0(sizeMultiplier);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> I0(boolean isCacheable) {
        return (ImageRequestBuilder)super.I0(isCacheable);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> J0(@o0_2 Resources.Theme theme) {
        return (ImageRequestBuilder)super.J0(theme);
    }

    /**
     * Unlike H0, this float parameter carries no range annotation; it is still forwarded without
     * checks.
     */
    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> C1(float sizeMultiplier) {
        return (ImageRequestBuilder)super.C1(sizeMultiplier);
    }

    /**
     * Accepts any RequestBuilder of the same transcode type, including one not created in this
     * package; only the value returned from the superclass is cast.
     */
    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> D1(@o0_2 RequestBuilder<TranscodeType> requestBuilder) {
        return (ImageRequestBuilder)super.D1(requestBuilder);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> U0(@o0_2 RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder)super.U0(requestListener);
    }

    @Override
    @SafeVarargs
    @a.j_2
    @m0_2
    public final ImageRequestBuilder<TranscodeType> E1(@o0_2 RequestBuilder<TranscodeType>... requestBuilders) {
        return (ImageRequestBuilder)super.E1(requestBuilders);
    }

    /**
     * d1 relies on this override: because it returns ImageRequestBuilder, applying
     * RequestBuilder.b5 there needs no cast.
     */
    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> a(@m0_2 BaseRequestOptions<?> requestOptions) {
        return (ImageRequestBuilder)super.a(requestOptions);
    }

    /**
     * The annotation marks 0 as the lowest accepted int; negative values are not rejected here.
     */
    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> K0(@e0_2(from = 0) int priority) {
        return (ImageRequestBuilder)super.K0(priority);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> h() {
        return (ImageRequestBuilder)super.h();
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> L0(@m0_2 Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder) super.L0(transformation);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> i() {
        return (ImageRequestBuilder)super.i();
    }

    /**
     * The generic Y ties the resource class to the transformation's type, so a mismatched pair
     * fails to compile rather than at run time.
     */
    @Override
    @a.j_2
    @m0_2
    public <Y> ImageRequestBuilder<TranscodeType> O0(@m0_2 Class<Y> resourceClass, @m0_2 Transformation<Y> transformation) {
        return (ImageRequestBuilder)super.O0(resourceClass, transformation);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> j() {
        return (ImageRequestBuilder)super.j();
    }

    /**
     * The varargs array goes to the superclass unchanged; an empty array is forwarded like any
     * other.
     */
    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> Q0(@m0_2 Transformation<Bitmap>... transformations) {
        return (ImageRequestBuilder)super.Q0(transformations);
    }

    /**
     * The cast succeeds only if the superclass clone returns an object of this runtime class,
     * which is what Object.clone produces.
     */
    @Override
    @a.j_2
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder)super.clone();
    }

    /**
     * Marked deprecated here, yet still narrowed so existing call sites keep the subtype.
     */
    @Override
    @a.j_2
    @m0_2
    @Deprecated
    public ImageRequestBuilder<TranscodeType> R0(@m0_2 Transformation<Bitmap>... transformations) {
        return (ImageRequestBuilder)super.R0(transformations);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> p(@m0_2 Class<?> resourceClass) {
        return (ImageRequestBuilder)super.p(resourceClass);
    }

    /**
     * The ? super TranscodeType bound lets options written for a supertype of the result type be
     * used.
     */
    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> F1(@m0_2 TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder)super.F1(transitionOptions);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> r() {
        return (ImageRequestBuilder)super.r();
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> S0(boolean flag) {
        return (ImageRequestBuilder)super.S0(flag);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> t(@m0_2 DiskCacheStrategy strategy) {
        return (ImageRequestBuilder)super.t(strategy);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> T0(boolean flag) {
        return (ImageRequestBuilder)super.T0(flag);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> u() {
        return (ImageRequestBuilder)super.u();
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> v() {
        return (ImageRequestBuilder)super.v();
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> w(@m0_2 DownsampleStrategy downsampleStrategy) {
        return (ImageRequestBuilder)super.w(downsampleStrategy);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> x(@m0_2 Bitmap.CompressFormat format) {
        return (ImageRequestBuilder)super.x(format);
    }

    /**
     * The annotation declares 0 to 100 for the int; the bound is documented, not enforced, in this
     * class.
     */
    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> y(@e0_2(from = 0L, to = 100L) int quality) {
        return (ImageRequestBuilder)super.y(quality);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> z(@u_2 int resourceId) {
        return (ImageRequestBuilder)super.z(resourceId);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> A(@o0_2 Drawable drawable) {
        return (ImageRequestBuilder)super.A(drawable);
    }

    /**
     * Takes a second builder of the same transcode type and narrows the result, as D1 does.
     */
    @Override
    @m0_2
    public ImageRequestBuilder<TranscodeType> c1(@o0_2 RequestBuilder<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder)super.c1(thumbnailRequest);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> B(@u_2 int resourceId) {
        return (ImageRequestBuilder)super.B(resourceId);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> C(@o0_2 Drawable drawable) {
        return (ImageRequestBuilder)super.C(drawable);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> D() {
        return (ImageRequestBuilder)super.D();
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> E(@m0_2 DecodeFormat format) {
        return (ImageRequestBuilder)super.E(format);
    }

    /**
     * The long carries a from-0 annotation only; no upper bound is declared.
     */
    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> F(@e0_2(from = 0L) long timeMs) {
        return (ImageRequestBuilder)super.F(timeMs);
    }

    /**
     * Builds a File-typed sibling: the first constructor receives File.class and this builder,
     * then a applies the options held in RequestBuilder.b5; the override of a keeps the result
     * typed as ImageRequestBuilder<File> without a cast.
     */
    @Override
    @a.j_2
    @m0_2
    protected ImageRequestBuilder<File> d1() {
        return new ImageRequestBuilder<>(File.class, this).a(RequestBuilder.b5);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> m1(@o0_2 RequestListener<TranscodeType> targetListener) {
        return (ImageRequestBuilder)super.m1(targetListener);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> k(@o0_2 Bitmap bitmap) {
        return (ImageRequestBuilder)super.k(bitmap);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> f(@o0_2 Drawable drawable) {
        return (ImageRequestBuilder)super.f(drawable);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> c(@o0_2 Uri uri) {
        return (ImageRequestBuilder)super.c(uri);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> e(@o0_2 File file) {
        return (ImageRequestBuilder)super.e(file);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> o(@o0_2 @s0_2 @u_2 Integer resourceId) {
        return (ImageRequestBuilder)super.o(resourceId);
    }

    /**
     * Takes any Object as model; which types are accepted is left to the superclass.
     */
    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> n(@o0_2 Object model) {
        return (ImageRequestBuilder)super.n(model);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> q(@o0_2 String string) {
        return (ImageRequestBuilder)super.q(string);
    }

    /**
     * Deprecated like the manager's b, yet still narrowed so callers keep the subtype.
     */
    @Override
    @a.j_2
    @Deprecated
    public ImageRequestBuilder<TranscodeType> b(@o0_2 URL url) {
        return (ImageRequestBuilder)super.b(url);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> d(@o0_2 byte[] model) {
        return (ImageRequestBuilder)super.d(model);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> n0(boolean isCacheable) {
        return (ImageRequestBuilder)super.n0(isCacheable);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> o0() {
        return (ImageRequestBuilder)super.o0();
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> p0() {
        return (ImageRequestBuilder)super.p0();
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> q0() {
        return (ImageRequestBuilder)super.q0();
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> r0() {
        return (ImageRequestBuilder)super.r0();
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> t0(@m0_2 Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder)super.t0(transformation);
    }

    @Override
    @a.j_2
    @m0_2
    public <Y> ImageRequestBuilder<TranscodeType> v0(@m0_2 Class<Y> resourceClass, @m0_2 Transformation<Y> transformation) {
        return (ImageRequestBuilder)super.v0(resourceClass, transformation);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> w0(int targetWidth) {
        return (ImageRequestBuilder)super.w0(targetWidth);
    }

    /**
     * Both ints are forwarded without range annotations or checks; w0 takes a single int instead.
     */
    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> x0(int width, int height) {
        return (ImageRequestBuilder)super.x0(width, height);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> y0(@u_2 int resourceId) {
        return (ImageRequestBuilder)super.y0(resourceId);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> z0(@o0_2 Drawable drawable) {
        return (ImageRequestBuilder)super.z0(drawable);
    }

    @Override
    @a.j_2
    @m0_2
    public ImageRequestBuilder<TranscodeType> A0(@m0_2 Priority priority) {
        return (ImageRequestBuilder)super.A0(priority);
    }

    /**
     * Y binds the option to its value type, so an Option<Y> can only be paired with a Y.
     */
    @Override
    @a.j_2
    @m0_2
    public <Y> ImageRequestBuilder<TranscodeType> F0(@m0_2 Option<Y> option, @m0_2 Y value) {
        return (ImageRequestBuilder)super.F0(option, value);
    }
}
