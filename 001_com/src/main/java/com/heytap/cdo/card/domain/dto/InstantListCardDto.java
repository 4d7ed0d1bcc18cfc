/*
 * Card carrying a list of InstantDto entries under tag 101.
 */
package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.common.domain.dto.InstantDto;

import io.protostuff.Tag;

import java.util.List;

/**
 * 即用应用列表卡
 */
public class InstantListCardDto extends CardDto {

	@Tag(101)
	private List<InstantDto> instants;

	public InstantListCardDto() {
	}

	/**
	 * Stores the given list reference itself, so later changes to that list show up in this card.
	 */
	public InstantListCardDto(List<InstantDto> instants) {
		this.instants = instants;
	}

	public List<InstantDto> getInstants() {
		return instants;
	}

	public void setInstants(List<InstantDto> instants) {
		this.instants = instants;
	}

	/**
	 * Prints only the list, not the inherited CardDto fields.
	 */
	@Override
	public String toString() {
		return "InstantListCardDto{" + "instants=" + instants + '}';
	}
}
