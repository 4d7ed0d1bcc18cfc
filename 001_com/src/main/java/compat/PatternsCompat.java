/*
 * Supplies the platform's email and web-URL regular expressions. On API 29+ with AshmemSupport
 * they come from the wrapper. On API 26, 28, or 29+ without AshmemSupport they are read from
 * static fields of android.util.Patterns. Any other API level, such as 27, throws AppException.
 */
package compat;

import android.os.Build;
import android.util.Patterns;

import app.compat3.AppException;
import app.reflect2.ReflectFields;

import com.ixlalor.inner.util.PatternsWrapper;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

import support.AshmemSupport;

/**
 * 类说明：模式
 */
public class PatternsCompat {

    /**
     * 获取电子邮件模式
     */
    public static Pattern getEmailPattern() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()) {
            return PatternsWrapper.getEmailPattern();
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // The field is read with a null receiver as a static value and cast directly to
            // Pattern.
            Field field = ReflectFields.findField(Patterns.class, "AUTOLINK_EMAIL_ADDRESS");
            return (Pattern) ReflectFields.getFieldValue(field, null);
        }
        throw new AppException("not Supported");
    }

    /**
     * 获取URL模式
     */
    public static Pattern getUrlPattern() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AshmemSupport.isAvailable()) {
            return PatternsWrapper.getUrlPattern();
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AshmemSupport.isAvailable()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Same lookup as getEmailPattern, but for the AUTOLINK_WEB_URL field.
            Field field = ReflectFields.findField(Patterns.class, "AUTOLINK_WEB_URL");
            return (Pattern) ReflectFields.getFieldValue(field, null);
        }
        throw new AppException("not Supported");
    }

}
