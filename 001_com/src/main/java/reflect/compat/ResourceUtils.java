/*
 * Reads static fields of a class named at run time. Here it fetches the TextView styleable array
 * and the TextView_textColor and TextView_textSize entries from the internal R$styleable class.
 * Each accessor returns null or 0 when the lookup yields null.
 */
package reflect.compat;

import android.text.TextUtils;

import com.nearme.common.util.ReflectHelp;

public class ResourceUtils {

    /**
     *  获取styleable中的某个字段的value,如: android.R.styleable.TextView_textColor
     */
    public static Object getFieldValueByName(String className, String fieldName) {
        // An empty or null class or field name returns null without any reflection.
        if(!TextUtils.isEmpty(className)
                && !TextUtils.isEmpty(fieldName)) {
            Class<?> styleableClass = ReflectHelp.getClassFromName(className);
            // The null target means a static field is read.
            return ReflectHelp.getFieldValue(styleableClass, null, fieldName);
        }
        return null;
    }

    /**
     * 获取textView的style
     */
    public static int[] getTextViewStyleable() {
        // The $ names the nested styleable class inside R, the form a binary class name takes.
        Object fieldValue = getFieldValueByName("com.android.internal.R$styleable", "TextView");
        if(fieldValue != null) {
            return (int[])fieldValue;
        }
        return null;
    }

    public static int getTextViewColorAttr() {
        Object fieldValue = getFieldValueByName("com.android.internal.R$styleable", "TextView_textColor");
        if(fieldValue != null) {
            return ((Integer)fieldValue).intValue();
        }
        // A missing field gives 0 here.
        return 0;
    }

    public static int getTextViewSizeAttr() {
        Object fieldValue = getFieldValueByName("com.android.internal.R$styleable", "TextView_textSize");
        if(fieldValue != null) {
            return ((Integer)fieldValue).intValue();
        }
        return 0;
    }
}
