package com.heytap.cdo.card.domain.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.heytap.cdo.card.domain.dto.games.TitleCardDto;
import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.community.dto.res.ThreadDto;
import com.heytap.global.community.dto.res.UserDto;
import com.heytap.global.message.domain.dto.ReplyMessageDto;

import org.junit.Test;

import java.util.Collections;

import provider.ProviderLocator;
import serial.cache.Serializer;

/** Responses written and read back through the serializer that the network engine uses. */
public class DtoWireTest {
    private final Serializer wire = ProviderLocator.getProvider();

    @Test
    public void cardPageAndThreadSurviveTheWire() {
        TitleCardDto card = new TitleCardDto();
        card.setCode(3118);
        card.setTitle("Top");
        card.setExt(Collections.singletonMap("dupKey", "a1"));
        ViewLayerWrapDto page = new ViewLayerWrapDto();
        page.setIsEnd(1);
        page.setCards(Collections.singletonList(card));
        ResponseDto<ViewLayerWrapDto> out = new ResponseDto<>();
        out.setCode(200);
        out.setData(page);

        ResponseDto<?> in = wire.deserialize(wire.serialize(out), ResponseDto.class, new ResponseDto<>());
        ViewLayerWrapDto got = (ViewLayerWrapDto) in.getData();
        assertEquals(200, in.getCode());
        assertEquals(1, got.getIsEnd());
        assertEquals(3118, got.getCards().get(0).getCode());
        assertEquals("a1", got.getCards().get(0).getExt().get("dupKey"));
        assertEquals("Top", ((TitleCardDto) got.getCards().get(0)).getTitle());

        UserDto user = new UserDto();
        user.setName("player");
        ThreadDto thread = new ThreadDto();
        thread.setTitle("t");
        thread.setCanReply(false);
        thread.setCreatedUser(user);
        ThreadDto back = wire.deserialize(wire.serialize(thread), ThreadDto.class, new ThreadDto());
        assertEquals("t", back.getTitle());
        assertFalse(back.isCanReply());
        assertEquals("player", back.getCreatedUser().getName());
    }

    @Test
    public void replyMessageSurvivesTheWire() {
        ReplyMessageDto reply = new ReplyMessageDto();
        reply.setReplier("ann");
        reply.setThreadId(7L);
        reply.setIsRead(1);
        ReplyMessageDto back = wire.deserialize(wire.serialize(reply), ReplyMessageDto.class, new ReplyMessageDto());
        assertEquals("ann", back.getReplier());
        assertEquals(7L, back.getThreadId());
        assertEquals(1, back.getIsRead());
    }
}
