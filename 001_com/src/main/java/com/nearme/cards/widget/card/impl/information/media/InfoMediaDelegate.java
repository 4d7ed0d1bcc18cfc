package com.nearme.cards.widget.card.impl.information.media;

import android.content.Context;
import android.view.View;

import com.heytap.cdo.card.domain.dto.tribe.TribeThreadDto;

import java.util.Map;

/**
 * The media part of an information item (its picture or its video): makes the view and binds a
 * thread to it.
 */
public abstract class InfoMediaDelegate {

    public abstract View createView(Context context);

    /**
     * @param radiusDp the corners' radius in dp
     * @param corners the rounded corners (the image loader's corner flags: 3 the top ones, 15 all)
     */
    public abstract void bindView(View view, TribeThreadDto thread, int positionInCard, float radiusDp, int corners);

    /**
     * The item's stat params with the thread's own added.
     */
    public Map fillStatMap(Map statMap, TribeThreadDto thread) {
        if (statMap != null && thread != null && thread.getStat() != null) {
            statMap.putAll(thread.getStat());
        }
        return statMap;
    }
}
