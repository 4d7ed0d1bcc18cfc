package convert;

import android.util.Base64;

import com.heytap.cdo.config.domain.model.ConfigDto;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtostuffIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

/**
 * Turns a {@link ConfigDto} into the Base64 text of its protostuff bytes for the config cache,
 * and back.
 */
public class DtoConverter {

    private static final Schema<ConfigDto> SCHEMA = RuntimeSchema.getSchema(ConfigDto.class);

    public String encode(ConfigDto dto) {
        byte[] bytes = ProtostuffIOUtil.toByteArray(dto, SCHEMA, LinkedBuffer.allocate());
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public ConfigDto decode(String text) {
        ConfigDto dto = SCHEMA.newMessage();
        ProtostuffIOUtil.mergeFrom(Base64.decode(text, Base64.NO_WRAP), dto, SCHEMA);
        return dto;
    }
}
