/*
 * Holds one card action as a protostuff-serializable bean: a code, a display label, a stats object
 * and a free-form extras map, each with a plain getter and setter that do no checks.
 */
package app.card.dto;

import com.heytap.cdo.card.domain.dto.BaseStatsDto;

import io.protostuff.Tag;

import java.util.Map;

public class ActionStats {
    /**
     * 点击跳转的实体内容
     */
    @Tag(3)
    private BaseStatsDto stats;

    /**
     * 扩展字段,用于正文扩展
     */
    @Tag(99)
    private Map<String, Object> extras;

    /**
     * 卡片动作的code值，eg: click
     */
    @Tag(1)
    private String code;

    /**
     * 卡片动作的显示名称
     */
    @Tag(2)
    private String label;

    public BaseStatsDto getStats() {
        return stats;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public void setStats(BaseStatsDto stats) {
        this.stats = stats;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
