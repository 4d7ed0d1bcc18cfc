package serial.cache;

/**
 * 序列化、反序列化数据byte[]
 */
public interface Serializer {

    <T> byte[] serialize(T object);

    <T> T deserialize(byte[] data, Class<T> clazz, T object);
}
