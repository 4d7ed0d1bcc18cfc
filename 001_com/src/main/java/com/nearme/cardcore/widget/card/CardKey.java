package com.nearme.cardcore.widget.card;

/**
 * Names a card in its list: its key and its position in the list view.
 */
public class CardKey {
    private final String key;
    private final int posInListView;

    public CardKey(String key, int posInListView) {
        this.key = key;
        this.posInListView = posInListView;
    }

    public String getKey() {
        return key;
    }

    public int getPosInListView() {
        return posInListView;
    }
}
