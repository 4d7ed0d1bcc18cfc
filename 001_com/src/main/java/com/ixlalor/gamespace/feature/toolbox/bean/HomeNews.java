/*
 * Wraps one toolbox DTO together with two flags. It also supplies a Gson whose adapter turns
 * ToolBoxBaseDto JSON into the concrete subtype chosen by the object's integer type field.
 */
package com.ixlalor.gamespace.feature.toolbox.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.heytap.global.community.dto.res.toolBox.ToolBoxActivityDto;
import com.heytap.global.community.dto.res.toolBox.ToolBoxBaseDto;
import com.heytap.global.community.dto.res.toolBox.ToolBoxEnum;
import com.heytap.global.community.dto.res.toolBox.ToolBoxThreadDto;

import annotation.Exported;

import java.lang.reflect.Type;

@Exported
public class HomeNews {

    public boolean pExposed;

    public boolean pIsLocalGames;
    public ToolBoxBaseDto pInnerDto;

    public HomeNews(ToolBoxBaseDto dto) {
        pInnerDto = dto;
    }

    /**
     * Chooses ToolBoxActivityDto when type equals the ACTIVITY or DEFAULT_HOME code, and
     * ToolBoxThreadDto for any other value. A missing type field or a non-object element makes
     * this throw.
     */
    private static ToolBoxBaseDto deserializeToolBoxDto(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        int i = element.getAsJsonObject().getAsJsonPrimitive("type").getAsInt();
        return i == ToolBoxEnum.ACTIVITY.getType() || i == ToolBoxEnum.DEFAULT_HOME.getType() ? context.deserialize(element, ToolBoxActivityDto.class) : context.deserialize(element, ToolBoxThreadDto.class);
    }

    public static Gson getGson() {
        // Builds a new Gson on each call. The adapter is registered for the base class only, so
        // context.deserialize on a subclass does not re-enter it.
        return new GsonBuilder().registerTypeAdapter(ToolBoxBaseDto.class, (JsonDeserializer<ToolBoxBaseDto>) (element, type, context) -> deserializeToolBoxDto(element, type, context)).create();
    }
}
