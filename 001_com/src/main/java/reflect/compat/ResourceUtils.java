package reflect.compat;

import android.text.TextUtils;

import com.nearme.common.util.ReflectHelp;

public class ResourceUtils {

    /**
     *  获取styleable中的某个字段的value,如: android.R.styleable.TextView_textColor
     */
    public static Object getFieldValueByName(String className, String fieldName) {
        // Empty or null names give null without trying reflection.
        if(!TextUtils.isEmpty(className)
                && !TextUtils.isEmpty(fieldName)) {
            Class<?> clz_styleable = ReflectHelp.getClassFromName(className);
            // A null target reads a static field.
            return ReflectHelp.getFieldValue(clz_styleable, null, fieldName);
        }
        return null;
    }

    /**
     * 获取textView的style
     */
    public static int[] getTextViewStyleable() {
        Object obj = getFieldValueByName("com.android.internal.R$styleable", "TextView");
        if(obj != null) {
            return (int[])obj;
        }
        return null;
    }

    public static int getTextViewColorAttr() {
        Object obj = getFieldValueByName("com.android.internal.R$styleable", "TextView_textColor");
        if(obj != null) {
            return ((Integer)obj).intValue();
        }
        // Returns 0 when the field cannot be read, so callers must treat 0 as "not found".
        return 0;
    }

    public static int getTextViewSizeAttr() {
        Object obj = getFieldValueByName("com.android.internal.R$styleable", "TextView_textSize");
        if(obj != null) {
            return ((Integer)obj).intValue();
        }
        return 0;
    }
}
