package com.nearme.core.data.model.stat;

/**
 * Where a card stands in its page: its id and its position.
 */
public class CardInfo {

    public int cardId;

    public int position;
}
