package com.oplus.games.mygames.utils.iconloader;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.UserHandle;

import java.util.List;

/**
 * Loads apps' icons as bitmaps of one size (the launcher icon size), square or round.
 */
public class IconLoader {

    private static volatile IconLoader sInstance;

    private final Context mContext;
    private final int mIconSize;

    private IconLoader(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mIconSize = mContext.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
    }

    public static IconLoader getInstance(Context context) {
        if (sInstance == null) {
            synchronized (IconLoader.class) {
                if (sInstance == null) {
                    sInstance = new IconLoader(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The launcher icon of the package for the user, or its application icon; null when not installed.
     */
    public Bitmap getIcon(String pkgName, UserHandle user) {
        Drawable drawable = null;
        LauncherApps launcherApps = mContext.getSystemService(LauncherApps.class);
        if (launcherApps != null) {
            List<LauncherActivityInfo> infos = launcherApps.getActivityList(pkgName, user);
            if (infos != null && !infos.isEmpty()) {
                drawable = infos.get(0).getIcon(0);
            }
        }
        if (drawable == null) {
            try {
                drawable = mContext.getPackageManager().getApplicationIcon(pkgName);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return toBitmap(drawable);
    }

    public Bitmap loadIcon(String pkgName) {
        return getIcon(pkgName, Process.myUserHandle());
    }

    public Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return Bitmap.createScaledBitmap(bitmap, mIconSize, mIconSize, true);
        }
        Bitmap bitmap = Bitmap.createBitmap(mIconSize, mIconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, mIconSize, mIconSize);
        drawable.draw(canvas);
        return bitmap;
    }

    public Bitmap toRoundBitmap(Drawable drawable) {
        Bitmap square = toBitmap(drawable);
        Bitmap round = Bitmap.createBitmap(mIconSize, mIconSize, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawCircle(mIconSize / 2f, mIconSize / 2f, mIconSize / 2f, paint);
        return round;
    }
}
