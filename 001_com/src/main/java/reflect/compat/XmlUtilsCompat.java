/*
 * Reads and writes a map as XML by calling the internal XmlUtils static methods readMapXml and
 * writeMapXml by reflection. The class is looked up by name on each call.
 */
package reflect.compat;

import com.nearme.common.util.ReflectHelp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class XmlUtilsCompat {
    private static final String XML_UTILS_CLASS = "com.android.internal.util.XmlUtils";
    private static final String READ_MAP_XML = "readMapXml";
    private static final String WRITE_MAP_XML = "writeMapXml";

    public static final HashMap readMap(InputStream in) throws XmlPullParserException, IOException {
        Class<?> cls = ReflectHelp.getClassFromName(XML_UTILS_CLASS);

        // The stream is handed over as it is, and this method does not close it.
        Object obj_map = ReflectHelp.invokeStatic(cls, READ_MAP_XML, new Class<?>[]{InputStream.class}, new Object[]{in});
        // Raw, unchecked cast, and a null result is returned as null.
        return (HashMap) obj_map;
    }

    public static final void writeMap(Map val, OutputStream out) throws XmlPullParserException, IOException {
        Class<?> cls = ReflectHelp.getClassFromName(XML_UTILS_CLASS);
        // The declared types Map and OutputStream make the lookup match the writeMapXml overload
        // that takes exactly those two parameters, and any return value is discarded.
        ReflectHelp.invokeStatic(
                cls, WRITE_MAP_XML,
                new Class<?>[]{
                        Map.class,
                        OutputStream.class
                },
                new Object[]{
                        val,
                        out
                }
        );
    }
}
