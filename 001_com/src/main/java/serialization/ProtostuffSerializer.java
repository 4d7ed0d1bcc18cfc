/*
 * Serializes objects to protostuff binary and merges binary data back into a message supplied by
 * the caller, taking schemas from SchemaRegistry. The constructor sets static RuntimeEnv flags by
 * reflection: one flag when a system property asks for it, and three more when the network content
 * type is the protostuff one. The flags are static, so each instance changes them for the whole
 * process.
 */
package serialization;

import com.nearme.network.util.NetAppUtil;

import io.protostuff.LinkedBuffer;
import io.protostuff.JsonIOUtil;
import io.protostuff.runtime.RuntimeEnv;
import io.protostuff.ProtostuffIOUtil;

import java.io.IOException;
import java.lang.reflect.Field;

import serial.cache.SchemaRegistry;
import serial.cache.Serializer;

public class ProtostuffSerializer implements Serializer {

	/**
	 * When true, a failed primary decode is retried as JSON before an exception is thrown.
	 */
	public static boolean useFallback = false;

	public static final String MORPH_PROPERTY = "MORPH_NON_FINAL_POJOS_ANDROID";
	/**
	 * Sets a public static boolean on RuntimeEnv to true by name. A missing or final field only
	 * prints a trace and leaves the flag as it was.
	 */
	private static void enableFlag(String name) {
		try {
			Field field = RuntimeEnv.class.getField(name);
			field.setAccessible(true);
			field.set(null, true);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public ProtostuffSerializer() {
		try {
			// The property defaults to false when absent, so field d is changed only when the
			// property reads as true.
			if (Boolean.parseBoolean(System.getProperty(MORPH_PROPERTY, "false"))) {
				Field field = RuntimeEnv.class.getField("d");
				field.setAccessible(true);
				field.set(null, Boolean.TRUE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The three flags are enabled only when the content type string matches exactly, including
		// the charset suffix.
		if ("application/x2-protostuff; charset=UTF-8".equals(NetAppUtil.getContentType())) {
			enableFlag("ENUMS_BY_NAME");
			enableFlag("ALLOW_NULL_ARRAY_ELEMENT");
			enableFlag("AUTO_LOAD_POLYMORPHIC_CLASSES");
		}
	}

	@Override
	public <T> T deserialize(byte[] data, Class<T> type, T message) {
		try {
			ProtostuffIOUtil.mergeFrom(data, message, SchemaRegistry.getSchema(type));
		} catch (Throwable t) {
			if (useFallback) {
				try {
					JsonIOUtil.mergeFrom(data, message, SchemaRegistry.getSchema(type), false);
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			} else {
				throw new IllegalStateException(t);
			}
		}
		return message;
	}

	@Override
	public <T> byte[] serialize(T message) {
		final Class clazz = message.getClass();
		// Allocates a fresh 512-byte buffer on each call. The finally block clears it after both
		// success and failure.
		final LinkedBuffer buffer = LinkedBuffer.allocate(512);
		try {
			return ProtostuffIOUtil.toByteArray(message, SchemaRegistry.getSchema(clazz), buffer);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		} finally {
			buffer.clear();
		}
	}
}
