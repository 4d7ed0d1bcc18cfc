/*
 * Calls onReadFromDisk by reflection. It is called either as a static method on the class named in
 * POLICY_CLASS_NAME, or as an instance method on a policy object the caller passes in, such as the
 * Object from BlockGuardUtils.getThreadPolicy.
 */
package reflect.compat;

import com.nearme.common.util.ReflectHelp;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class StrictModeUtils {
    private static final String POLICY_CLASS_NAME = "dalvik.system.BlockGuard.Policy";
    private static final String ON_READ_FROM_DISK = "onReadFromDisk";

    public static final void reportDiskRead() throws XmlPullParserException, IOException {
        Class<?> clz = ReflectHelp.getClassFromName(POLICY_CLASS_NAME);
        ReflectHelp.invokeStatic(clz, ON_READ_FROM_DISK, null, null);
    }

    /**
     * No class is looked up here, and the method is resolved on the given object.
     */
    public static final void reportDiskReadFor(Object policy) throws XmlPullParserException, IOException {
        ReflectHelp.invoke(policy, ON_READ_FROM_DISK, null, null);
    }
}
