package locale;

import annotation.NonNull;
import annotation.Nullable;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.mbms.ServiceInfo;

import java.util.Locale;

/**
 * Static helper class; the private constructor prevents instances.
 */
public final class ServiceInfoLocales {
    private ServiceInfoLocales() {}
    /**
     * 从给定的 {@link ServiceInfo} 获取本地化名称
     *
     * <p>给定的 {@link Context} 将提供区域设置
     *
     * @param context 用于获取区域设置的 {@link Context}。非空
     * @param info The {@link ServiceInfo} that will be used to retrieve the name of the service Non-null
     * @return 资源的本地化名称，或在 {@link ServiceInfo} 上未找到本地化版本的名称时返回的空值
     */
    @TargetApi(Build.VERSION_CODES.P)
    @SuppressLint("BanTargetApiAnnotation")
    @Nullable
    public static CharSequence getLocalizedName(@NonNull Context context, @NonNull ServiceInfo info) {
        // Below API 28 this always gives null, so callers must handle null on older devices.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
            return null;
        }
        final LocaleList localeList = context.getResources().getConfiguration().getLocales();
        final int localeCount = info.getNamedContentLocales().size();
        // When the service lists no named locales there is nothing to match, so this returns null.
        if (localeCount == 0) {
            return null;
        }
        // Fill the array in iteration order; getFirstMatch takes language tags, not Locale
        // objects.
        final String[] languageTags = new String[localeCount];
        int i = 0;
        for (Locale l : info.getNamedContentLocales()) {
            languageTags[i] = l.toLanguageTag();
            i++;
        }
        // Picks the first of the device's preferred locales that matches one of the tags; no match
        // returns null.
        final Locale match = localeList.getFirstMatch(languageTags);
        if (match != null) {
            return info.getNameForLocale(match);
        } else {
            return null;
        }
    }
}
