package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter} which uses Gson for JSON.
 * <p>
 * This converter assumes that it can handle all types: it asks Gson for a
 * {@linkplain TypeAdapter type adapter} for the given type and calls {@code read} or
 * {@code write} on it depending on whether the body is being deserialized or serialized.
 */
public final class GsonConverterFactory extends Converter.Factory {

    /**
     * Creates an instance using a default {@link Gson} instance for conversion.
     */
    public static GsonConverterFactory create() {
        // A fresh Gson with default settings is used; pass a configured Gson to the other overload
        // to change how types are mapped.
        return create(new Gson());
    }

    /**
     * Creates an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory create(Gson gson) {
        // Fails here with "gson == null", when the factory is built, rather than on the first
        // request or response that is converted.
        Objects.requireNonNull(gson, "gson == null");
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Returns a converter for every type and never null, so Retrofit does not consult
        // converter factories registered after this one.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Asks for the adapter of the declared return type, so generic types such as List<Foo>
        // keep their element type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
