package com.nearme.widget.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.heytap.nearx.uikit.utils.NearDeviceUtil;
import com.nearme.common.util.AppUtil;
import com.nearme.common.util.EraseBrandUtil;
import com.nearme.widget.BaseIconImageView;
import res.R2;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class DisplayUtil {
    private static int[] screenSize;

    public static void setNavigationBarColor2(Activity act, int color) {
        if (OsVersionUtil.supportsBrandCompat()) {
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            act.getWindow().setNavigationBarColor(color);
        }
    }

    public static void setBoldText(Paint paint, boolean bold) {
        if (paint == null) {
            return;
        }
        if (NearDeviceUtil.getOsVersionCode() < 12) {
            paint.setFakeBoldText(bold);
            if (!bold) {
                paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } else if (bold) {
            try {
                paint.setFakeBoldText(false);
                paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            } catch (Throwable e) {
                paint.setFakeBoldText(false);
                e.printStackTrace();
            }
        } else {
            try {
                paint.setFakeBoldText(false);
                paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void collapseStatusBar(Context context) {
        try {
            Object statusBarManager = context.getSystemService("statusbar");
            if (statusBarManager == null) {
                return;
            }
            Method method = Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? statusBarManager.getClass().getMethod("collapse", new Class[0]) : statusBarManager.getClass().getMethod("collapsePanels", new Class[0]);
            method.invoke(statusBarManager, new Object[0]);
        } catch (Exception e) {
            Log.d("UIUtil", "collapseStatusBar occur exception: " + e.getMessage());
        }
    }

    public static int dpToScaledPx(float dp) {
        return scaleByIconSize(dpToPx(AppUtil.getAppContext(), dp));
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * scale) + 0.5f);
    }

    public static int scaleByIconSize(int px) {
        return scaleValue(getThemeIconSize(), dpToPx(AppUtil.getAppContext(), getBaseDp()), px);
    }

    public static int scaleValue(int themeIconSize, int baseDpToPx, int px) {
        return (int) (((px * baseDpToPx) * 1.0d) / themeIconSize);
    }

    public static float getBaseDp() {
        return 18.33f;
    }

    /** The default icon size (60 dp, in px), whose corners have the default radius. */
    public static int getDefaultSize() {
        return dpToPx(AppUtil.getAppContext(), 60);
    }

    /** The corner radius in dp of an icon of the default size. */
    public static float getDefaultRadiusDp() {
        return 14.66f;
    }

    /** The corner radius for an icon of the given size, scaled from the default size and radius. */
    public static int computeCornerRadius(int defaultSize, int defaultRadius, int size) {
        return Math.round((float) size * defaultRadius / defaultSize);
    }

    public static int getDefaultImageResId(ImageView imageView) {
        int resId = R2.drawable.card_default_rect_14_66_dp;
        if (imageView instanceof BaseIconImageView) {
            return ((BaseIconImageView) imageView).getDefaultResourceId();
        }
        return resId;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getThemeIconSize() {
        return AppUtil.getAppContext().getResources().getDimensionPixelSize(R2.dimen.theme_icon_size_0);
    }

    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (hasNavigationBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    public static boolean isFullScreenSupported() {
        return false;
    }

    public static void applyTextStyle(Context context, TextView textView, int style) {
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static Rect getScreenRect(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Rect r = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
        return r;
    }

    public static int[] getScreenSize() {
        if (screenSize == null) {
            WindowManager wm = (WindowManager) AppUtil.getAppContext().getSystemService("window");
            if (wm == null) {
                return new int[]{0, 0};
            }
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            screenSize = new int[]{outMetrics.widthPixels, outMetrics.heightPixels};
        }
        return screenSize;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static GradientDrawable getRoundGradientDrawable() {
        GradientDrawable gd;
        Drawable gradientDrawable = AppUtil.getAppContext().getResources().getDrawable(R2.drawable.smooth_round_gradient_drawable);
        if (gradientDrawable instanceof GradientDrawable) {
            gd = (GradientDrawable) gradientDrawable;
            gd.mutate();
        } else {
            gd = new GradientDrawable();
        }
        return gd;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getApplicationContext().getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            try {
                int result = context.getResources().getDimensionPixelSize(resourceId);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        if (resourceId > 0) {
            hasNav = res.getBoolean(resourceId);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "");
            // A system property override: "1" hides the bar, "0" forces it
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
        } catch (Exception e) {
        }
        return hasNav;
    }

    public static boolean isRtlLayout(Context context) {
        if (context != null && (context instanceof Activity)) {
            boolean isRtl = false;
            Activity act = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (act.getWindow().getDecorView().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    isRtl = true;
                }
                return isRtl;
            }
            return false;
        }
        return false;
    }

    public static boolean isNavigationBarHidden() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method m = systemProperties.getMethod("get", String.class);
            String suffix = EraseBrandUtil.decode("") + ".hide.navigationbar";
            String navBarOverride = (String) m.invoke(systemProperties, suffix);
            if ("1".equals(navBarOverride)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static StateListDrawable createSelectorDrawable(Drawable defDrawable, Drawable pressDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed}, defDrawable);
        drawable.addState(new int[]{-android.R.attr.state_focused, android.R.attr.state_selected, -android.R.attr.state_pressed}, pressDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed}, pressDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_selected, -android.R.attr.state_pressed}, pressDrawable);
        drawable.addState(new int[]{android.R.attr.state_selected, android.R.attr.state_pressed}, pressDrawable);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
        return drawable;
    }

    public static int pxToDp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((px / scale) + 0.5f);
    }

    public static float pxToDpRounded(Context context, float px) {
        float unroundedDp = px / context.getResources().getDisplayMetrics().density;
        BigDecimal bd = new BigDecimal(unroundedDp);
        return bd.setScale(2, RoundingMode.DOWN).floatValue();
    }

    public static void setTouchAlpha(View view, final float alpha) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(alpha);
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1.0f);
                        return false;
                    default:
                        return false;
                }
            }
        });
    }

    public static int withAlpha(int color, float alpha) {
        return ((int) (255.0f * alpha) << 24) | (16777215 & color);
    }
}
