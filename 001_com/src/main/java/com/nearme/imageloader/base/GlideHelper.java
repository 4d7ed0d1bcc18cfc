/*
 * Static facade over com.bumptech.glide.c_2: each method forwards its arguments to the c_2 static
 * method named in its @see tag and returns that result unchanged. Every with overload also casts
 * the result to ImageRequestManager. The class keeps no state of its own.
 */
package com.nearme.imageloader.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

public final class GlideHelper {

    /**
     * Private and empty so the class cannot be instantiated; all use goes through the static
     * methods.
     */
    private GlideHelper() {
    }

    /**
     * @see com.bumptech.glide.c_2#d(Context)
     */
    @NonNull
    public static com.bumptech.glide.c_2 getGlide(@NonNull Context context) {
        return com.bumptech.glide.c_2.d(context);
    }

    /**
     * @see com.bumptech.glide.c_2#k(Context)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return com.bumptech.glide.c_2.k(context);
    }

    /**
     * @see com.bumptech.glide.c_2#l(Context, String)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        // Same as the one-argument form but also passes cacheName through; either form may return
        // null, per @Nullable.
        return com.bumptech.glide.c_2.l(context, cacheName);
    }

    /**
     * @see com.bumptech.glide.c_2#p(Context, com.bumptech.glide.d_2)
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void init(@NonNull Context context, @NonNull com.bumptech.glide.d_2 builder) {
        // @VisibleForTesting makes lint flag calls to this method from non-test code, and
        // @SuppressLint silences that same check inside it; the Context overload works the same
        // way.
        com.bumptech.glide.c_2.p(context, builder);
    }

    /**
     * @see com.bumptech.glide.c_2#q(com.bumptech.glide.c_2)
     */
    @Deprecated
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void init(com.bumptech.glide.c_2 glide) {
        // Marked @Deprecated here, so callers get a deprecation warning; prefer the Context and
        // builder overload above.
        com.bumptech.glide.c_2.q(glide);
    }

    /**
     * @see com.bumptech.glide.c_2#x()
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        // Carries the same test-only annotations as the init methods.
        com.bumptech.glide.c_2.x();
    }

    /**
     * @see com.bumptech.glide.c_2#B(Activity)
     */
    @NonNull
    public static ImageRequestManager with(@NonNull Activity activity) {
        // The cast throws ClassCastException if c_2.B returns an object that is not an
        // ImageRequestManager; every other with overload depends on the same condition.
        return (ImageRequestManager)com.bumptech.glide.c_2.B(activity);
    }

    /**
     * @see com.bumptech.glide.c_2#C(android.app.Fragment)
     */
    @Deprecated
    @NonNull
    public static ImageRequestManager with(@NonNull android.app.Fragment fragment) {
        // Takes the platform android.app.Fragment and is deprecated here; the androidx Fragment
        // overload below is not.
        return (ImageRequestManager)com.bumptech.glide.c_2.C(fragment);
    }

    /**
     * @see com.bumptech.glide.c_2#D(Context)
     */
    @NonNull
    public static ImageRequestManager with(@NonNull Context context) {
        return (ImageRequestManager)com.bumptech.glide.c_2.D(context);
    }

    /**
     * @see com.bumptech.glide.c_2#E(View)
     */
    @NonNull
    public static ImageRequestManager with(@NonNull View view) {
        return (ImageRequestManager)com.bumptech.glide.c_2.E(view);
    }

    /**
     * @see com.bumptech.glide.c_2#F(androidx.fragment.app.Fragment)
     */
    @NonNull
    public static ImageRequestManager with(@NonNull androidx.fragment.app.Fragment fragment) {
        return (ImageRequestManager)com.bumptech.glide.c_2.F(fragment);
    }

    /**
     * @see com.bumptech.glide.c_2#G(androidx.fragment.app.FragmentActivity)
     */
    @NonNull
    public static ImageRequestManager with(@NonNull FragmentActivity activity) {
        return (ImageRequestManager)com.bumptech.glide.c_2.G(activity);
    }
}
