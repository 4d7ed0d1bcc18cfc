/*
 * Extends CardDto with a GiftListDto and three text fields (title, subtitle and amount
 * description) as protostuff tags 101 to 104. Each accessor reads or replaces one field.
 */
package com.heytap.cdo.card.domain.dto;

import com.heytap.cdo.common.domain.dto.welfare.GiftListDto;

import io.protostuff.Tag;

public class WelfareListCardDto extends CardDto {

	/**
	 * Protostuff's runtime schema also serializes the fields inherited from CardDto, so these tag
	 * numbers must stay clear of every tag that CardDto uses.
	 */
	@Tag(101)
	private GiftListDto giftListDto;
	@Tag(102)
	private String title;
	@Tag(103)
	private String subTitle;
	@Tag(104)
	private String amountDesc;
	
	public String getAmountDesc() {
		return amountDesc;
	}

	public GiftListDto getGiftListDto() {
		return giftListDto;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTitle() {
		return title;
	}

	public void setAmountDesc(String amountDesc) {
		this.amountDesc = amountDesc;
	}

	public void setGiftListDto(GiftListDto giftListDto) {
		this.giftListDto = giftListDto;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// The text lists only the four fields declared in this class; inherited CardDto state is
		// not printed.
		return "WelfareListCardDto{giftListDto=" + giftListDto + ", title='" + title + "', subTitle='" + subTitle
				+ "', amountDesc='" + amountDesc + "'}";
	}
}
