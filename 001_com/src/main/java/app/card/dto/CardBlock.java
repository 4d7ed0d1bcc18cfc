/*
 * Groups the parts of one card (view config, card data, item list, action stats and a version)
 * into a protostuff-tagged bean. The card type has no field of its own: setType stores it in the
 * extras map under "type", and getType reads it back through readIntExtra.
 */
package app.card.dto;

import io.protostuff.Tag;

import java.util.HashMap;
import java.util.Map;

public class CardBlock {
    @Tag(1)
    private ViewConfig config;

    @Tag(2)
    private CardData cardData;

    @Tag(3)
    private ItemListData itemList;

    @Tag(4)
    private ActionStats actionStats;

    /**
     * A boxed Long, so it stays null until setVersion is called.
     */
    @Tag(5)
    private Long version;

    @Tag(99)
    private Map<String,Object> extras;

    /**
     * Returns the card type stored in the extras under "type", or 0 if there is none.
     */
    public int getType(){
        return readIntExtra("type");
    }

    public CardData getCardData() {
        return cardData;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public ItemListData getItemList() {
        return itemList;
    }

    public ViewConfig getConfig() {
        return config;
    }

    public Long getVersion() {
        return version;
    }

    public ActionStats getActionStats() {
        return actionStats;
    }


    /**
     * Returns 0 when extras is null, the key is absent or the value is not an Integer; for
     * example, a Long 5 stored under "type" yields 0, not 5.
     */
    private int readIntExtra(String key){
        int type = 0;
        if(extras == null) {
            return type;
        }
        Object num = extras.get(key);
        if(num!=null&&num instanceof Integer){
            type = (int)num;
        }
        return type;
    }

    public void setCardData(CardData cardData) {
        this.cardData = cardData;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public void setItemList(ItemListData itemList) {
        this.itemList = itemList;
    }

    public void setConfig(ViewConfig config) {
        this.config = config;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public void setActionStats(ActionStats actionStats) {
        this.actionStats = actionStats;
    }

    /**
     * Creates the extras map only when needed and overwrites any earlier "type" entry; a later
     * setExtras call replaces the whole map and drops the stored type with it.
     */
    public void setType(int type){
        if(extras == null) {
            extras = new HashMap<>();
        }
        extras.put("type",type);
    }
}
