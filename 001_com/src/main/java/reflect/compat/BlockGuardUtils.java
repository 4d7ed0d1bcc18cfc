/*
 * Looks up the BlockGuard class by name and calls its static getThreadPolicy with no arguments. It
 * returns the result as a plain Object, the kind that StrictModeUtils.reportDiskReadFor accepts.
 */
package reflect.compat;

import com.nearme.common.util.ReflectHelp;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class BlockGuardUtils {
    private static final String BLOCK_GUARD_CLASS = "dalvik.system.BlockGuard";
    private static final String GET_THREAD_POLICY = "getThreadPolicy";
    public static final Object getThreadPolicy() throws XmlPullParserException, IOException {
        Class<?> clz = ReflectHelp.getClassFromName(BLOCK_GUARD_CLASS);
        return ReflectHelp.invokeStatic(clz, GET_THREAD_POLICY, null, null);
    }
}
