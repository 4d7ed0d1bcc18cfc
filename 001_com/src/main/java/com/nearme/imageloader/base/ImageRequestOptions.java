/*
 * The factories come in two kinds. Six no-argument ones build an instance on first use, finish it
 * with g() and keep it in a static field. The others build a new instance on every call. All of
 * them rely on the overrides below, which call the superclass method and cast its result, so a
 * chained call yields this type with no cast at the call site.
 */
package com.nearme.imageloader.base;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.n_2;
import com.bumptech.glide.load.resource.bitmap.p_2;

/**
 * 自定义{@link com.bumptech.glide.request.h_2},提供静态构造方法,并把链式调用的返回类型改为本类
 */
public final class ImageRequestOptions extends com.bumptech.glide.request.h_2 implements Cloneable {

    /**
     * Each field is filled lazily by its matching no-argument factory and never reset, so it holds
     * one instance for the life of the class.
     */
    private static ImageRequestOptions fitCenterOptions;
    private static ImageRequestOptions centerInsideOptions;
    private static ImageRequestOptions centerCropOptions;
    private static ImageRequestOptions circleCropOptions;
    private static ImageRequestOptions noTransformationOptions;
    private static ImageRequestOptions noAnimationOptions;

    /**
     * Trace: the first call builds a new instance, applies i() then g() and stores it; a second
     * call skips the branch and returns that same object. The null check is not synchronized, so
     * racing first calls may each build one, and the field keeps the last write.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions centerInsideTransform() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new ImageRequestOptions().i().g();
        }
        return centerInsideOptions;
    }

    /**
     * Unlike the cached factories, this one builds a new instance on every call, so two calls
     * never share an object.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions ofOption(
            @NonNull com.bumptech.glide.load.g_2 value) {
        return new ImageRequestOptions().G0(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions circleCropTransform() {
        if (circleCropOptions == null) {
            circleCropOptions = new ImageRequestOptions().j().g();
        }
        return circleCropOptions;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofFloat(@FloatRange(from = 0.0, to = 1.0) float value) {
        return new ImageRequestOptions().H0(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofBoolean(boolean value) {
        return new ImageRequestOptions().I0(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofClass(@NonNull Class<?> clazz) {
        return new ImageRequestOptions().p(clazz);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofInt(@IntRange(from = 0) int value) {
        return new ImageRequestOptions().K0(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofStrategy(@NonNull com.bumptech.glide.load.engine.j_2 strategy) {
        return new ImageRequestOptions().t(strategy);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofValue(@NonNull p_2 value) {
        return new ImageRequestOptions().w(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofCompressFormat(@NonNull Bitmap.CompressFormat value) {
        return new ImageRequestOptions().x(value);
    }

    /**
     * Quality goes to y() unchanged; like the float bound above, 0 to 100 is only a lint hint.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions ofQuality(
            @IntRange(from = 0, to = 100) int value) {
        return new ImageRequestOptions().y(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofDrawableRes(@DrawableRes int value) {
        return new ImageRequestOptions().z(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofDrawable(@Nullable Drawable value) {
        return new ImageRequestOptions().A(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions fitCenterTransform() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new ImageRequestOptions().D().g();
        }
        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofAttribute(
            @NonNull com.bumptech.glide.load.b_2 value) {
        return new ImageRequestOptions().E(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofLong(
            @IntRange(from = 0) long value) {
        return new ImageRequestOptions().F(value);
    }

    /**
     * Follows the same caching steps as centerInsideTransform, applying u() before g().
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions noAnimation() {
        if (noAnimationOptions == null) {
            noAnimationOptions = new ImageRequestOptions().u().g();
        }
        return noAnimationOptions;
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions noTransformation() {
        if (noTransformationOptions == null) {
            noTransformationOptions = new ImageRequestOptions().v().g();
        }
        return noTransformationOptions;
    }

    /**
     * The shared type parameter T makes the compiler reject a value whose type does not match the
     * option's.
     */
    @CheckResult
    @NonNull
    public static <T> ImageRequestOptions ofKeyValue(
            @NonNull com.bumptech.glide.load.i_2<T> option, @NonNull T value) {
        return new ImageRequestOptions().F0(option, value);
    }

    /**
     * Unlike ofInt, this has no range annotation, so negative values go to w0 as given.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions ofIntValue(int value) {
        return new ImageRequestOptions().w0(value);
    }

    /**
     * Width and height go to x0 in that order; neither is checked here.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions ofSize(int width, int height) {
        return new ImageRequestOptions().x0(width, height);
    }

    /**
     * Sends the id to y0, whereas ofDrawableRes sends it to z; the two call different superclass
     * methods with the same kind of id.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions ofResId(@DrawableRes int resourceId) {
        return new ImageRequestOptions().y0(resourceId);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofFallbackDrawable(@Nullable Drawable drawable) {
        return new ImageRequestOptions().z0(drawable);
    }

    /**
     * The transformation must be typed for Bitmap; for another resource type use O0 or v0, which
     * also take the class.
     */
    @CheckResult
    @NonNull
    public static ImageRequestOptions ofBitmapTransformation(@NonNull n_2<Bitmap> transformation) {
        return new ImageRequestOptions().L0(transformation);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions ofPriority(@NonNull com.bumptech.glide.i_2 value) {
        return new ImageRequestOptions().A0(value);
    }

    @CheckResult
    @NonNull
    public static ImageRequestOptions centerCropTransform() {
        if (centerCropOptions == null) {
            centerCropOptions = new ImageRequestOptions().h().g();
        }
        return centerCropOptions;
    }

    /**
     * circleCropTransform depends on this override: its chain new ImageRequestOptions().j().g()
     * only type-checks because j() returns this class.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions j() {
        return (ImageRequestOptions) super.j();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions H0(@FloatRange(from = 0.0, to = 1.0) float value) {
        return (ImageRequestOptions) super.H0(value);
    }

    /**
     * The cast holds only while the superclass clone yields an object of this runtime class;
     * otherwise it throws ClassCastException.
     */
    @Override
    @CheckResult
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions I0(boolean value) {
        return (ImageRequestOptions) super.I0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions p(@NonNull Class<?> clazz) {
        return (ImageRequestOptions) super.p(clazz);
    }

    /**
     * No static factory wraps this one; it lets a theme be set mid-chain without losing the
     * subclass type.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions J0(@Nullable Resources.Theme theme) {
        return (ImageRequestOptions) super.J0(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions r() {
        return (ImageRequestOptions) super.r();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions K0(@IntRange(from = 0) int value) {
        return (ImageRequestOptions) super.K0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions t(@NonNull com.bumptech.glide.load.engine.j_2 strategy) {
        return (ImageRequestOptions) super.t(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions L0(@NonNull n_2<Bitmap> transformation) {
        return (ImageRequestOptions) super.L0(transformation);
    }

    /**
     * Backs noAnimation; v() below backs noTransformation in the same way.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions u() {
        return (ImageRequestOptions) super.u();
    }

    /**
     * Y ties the class token to the transformation's type, so a mismatch fails to compile.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions O0(
            @NonNull Class<Y> clazz, @NonNull n_2<Y> transformation) {
        return (ImageRequestOptions) super.O0(clazz, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions v() {
        return (ImageRequestOptions) super.v();
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageRequestOptions Q0(@NonNull n_2<Bitmap>... transformations) {
        return (ImageRequestOptions) super.Q0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions w(@NonNull p_2 strategy) {
        return (ImageRequestOptions) super.w(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageRequestOptions R0(@NonNull n_2<Bitmap>... transformations) {
        return (ImageRequestOptions) super.R0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions S0(boolean flag) {
        return (ImageRequestOptions) super.S0(flag);
    }

    /**
     * Backs ofCompressFormat and takes any Bitmap.CompressFormat constant.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions x(@NonNull Bitmap.CompressFormat format) {
        return (ImageRequestOptions) super.x(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions T0(boolean flag) {
        return (ImageRequestOptions) super.T0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions y(@IntRange(from = 0, to = 100) int quality) {
        return (ImageRequestOptions) super.y(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions z(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.z(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions A(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.A(drawable);
    }

    /**
     * Neither B nor C has a static factory; they take the same parameter types as z and A.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions B(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.B(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions C(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.C(drawable);
    }

    /**
     * Backs fitCenterTransform, whose cached instance starts from this call.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions D() {
        return (ImageRequestOptions) super.D();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions E(@NonNull com.bumptech.glide.load.b_2 value) {
        return (ImageRequestOptions) super.E(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions F(@IntRange(from = 0) long value) {
        return (ImageRequestOptions) super.F(value);
    }

    @Override
    @NonNull
    public ImageRequestOptions m0() {
        return (ImageRequestOptions) super.m0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions n0(boolean flag) {
        return (ImageRequestOptions) super.n0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions o0() {
        return (ImageRequestOptions) super.o0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions p0() {
        return (ImageRequestOptions) super.p0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions q0() {
        return (ImageRequestOptions) super.q0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions r0() {
        return (ImageRequestOptions) super.r0();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions t0(@NonNull n_2<Bitmap> transformation) {
        return (ImageRequestOptions) super.t0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions v0(
            @NonNull Class<Y> clazz, @NonNull n_2<Y> transformation) {
        return (ImageRequestOptions) super.v0(clazz, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions w0(int size) {
        return (ImageRequestOptions) super.w0(size);
    }

    /**
     * Backs ofSize.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions x0(int width, int height) {
        return (ImageRequestOptions) super.x0(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions y0(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.y0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions z0(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.z0(drawable);
    }

    /**
     * Takes options with any type argument, so an instance of any a_2 can be passed in.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions a(@NonNull com.bumptech.glide.request.a_2<?> options) {
        return (ImageRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public ImageRequestOptions g() {
        return (ImageRequestOptions) super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions A0(@NonNull com.bumptech.glide.i_2 priority) {
        return (ImageRequestOptions) super.A0(priority);
    }

    /**
     * Used by centerCropTransform's chain.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions h() {
        return (ImageRequestOptions) super.h();
    }

    /**
     * Backs ofKeyValue; the same Y binding keeps the option and value types matched.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions F0(
            @NonNull com.bumptech.glide.load.i_2<Y> option, @NonNull Y value) {
        return (ImageRequestOptions) super.F0(option, value);
    }

    /**
     * Backs centerInsideTransform, whose chain starts with this call.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions i() {
        return (ImageRequestOptions) super.i();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions G0(@NonNull com.bumptech.glide.load.g_2 signature) {
        return (ImageRequestOptions) super.G0(signature);
    }

}
