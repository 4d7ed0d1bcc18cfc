/*
 * Holds a view's name, an enabled flag and an extras map as a protostuff-tagged bean.
 */
package app.card.dto;

import io.protostuff.Tag;

import java.util.Map;

public class ViewConfig {

    @Tag(1)
    private String name;

    /**
     * Defaults to true, so a config whose setEnabled is never called counts as enabled.
     */
    @Tag(2)
    private boolean enabled=true;

    @Tag(99)
    private Map<String,Object> extras;

    public Map<String, Object> getExtras() {
        return extras;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }
}
