package com.heytap.cdo.card.domain.dto.column;

import com.heytap.cdo.card.domain.dto.CardDto;

/**
 * Base of the column cards.
 */
public class AbsColumnCardDto extends CardDto {
}
