/*
 * Hands out one shared Protostuff-backed Serializer; the public static field can be replaced,
 * which changes what getProvider returns.
 */
package provider;

import serialization.ProtostuffSerializer;
import serial.cache.Serializer;

public class ProviderLocator {
    public static Serializer provider = new ProtostuffSerializer();

    public static Serializer getProvider() {
        return provider;
    }
}
