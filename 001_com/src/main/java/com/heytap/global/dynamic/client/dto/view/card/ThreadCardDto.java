/*
 * Card payload that carries one community thread, serialized by protostuff under tag 101 alongside
 * the fields inherited from AbsCardDto.
 */
package com.heytap.global.dynamic.client.dto.view.card;

import com.heytap.global.dynamic.client.dto.resource.community.ThreadDto;
import com.heytap.global.dynamic.client.dto.view.AbsCardDto;

import io.protostuff.Tag;

import lombok.Getter;
import lombok.Setter;

/**
 * 帖子card-DTO
 */
@Getter
@Setter
public class ThreadCardDto extends AbsCardDto {

    @Tag(101)
    private ThreadDto thread;

}
