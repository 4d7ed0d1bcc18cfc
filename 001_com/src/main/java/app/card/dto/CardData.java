/*
 * Carries a card's title, its list of components and an extras map as a protostuff-tagged bean
 * with plain accessors.
 */
package app.card.dto;

import com.heytap.cdo.osnippet.domain.dto.component.Component;

import io.protostuff.Tag;

import java.util.List;
import java.util.Map;

public class CardData {

    /**
     * 标题
     */
    @Tag(2)
    private String title;

    /**
     * component 集合
     */
    @Tag(1)
    private List<Component> components;

    /**
     * Tag 99 is used for extras in every card bean in this package.
     */
    @Tag(99)
    private Map<String,Object> extras;

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object.
     */
    public List<Component> getComponents() {
        return components;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setComponents(List<Component> components) {
        this.components = components;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }
}
