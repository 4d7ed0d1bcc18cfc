/*
 * Copies an object by writing it with Java serialization into a byte array and reading it back, so
 * the result is a new object graph built from the serialized fields. Transient fields come back
 * with their default values.
 */
package com.cocos.vs.core.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CloneObjectUtils {
    /**
     * obj and everything it references must be Serializable. Otherwise writeObject throws an
     * IOException, which is printed, and null is returned. A null input serializes and reads back
     * as null.
     */
    public static <T> T cloneObject(T obj) {
        ObjectOutputStream oos = null;
        ByteArrayOutputStream bos = null;
        ByteArrayInputStream bis = null;
        ObjectInputStream ois = null;
        T result = null;
        try {
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos .writeObject(obj);// 写入bos

            bis = new ByteArrayInputStream(bos.toByteArray());
            ois = new ObjectInputStream(bis);
            result = (T) ois.readObject();// 返回生成的新对象
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // All four streams are closed inside one try, so an IOException from one close skips
            // the ones after it. Each stream wraps an in-memory byte array.
            try {
                if (oos != null) {
                    oos.close();
                }
                if (ois != null) {
                    ois.close();
                }

                if (bos != null) {
                    bos.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
