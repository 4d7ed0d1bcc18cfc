package com.nearme.core.widget.card;

import android.text.TextUtils;
import android.view.View;

import com.nearme.cardcore.util.StatUtil;
import com.nearme.cards.adapter.JumpHelper;
import com.nearme.core.data.model.stat.StatPageInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes a card's view open its link when clicked, reporting the click with the card's and the
 * page's stat params and what was clicked (the item's id, the kind of click and its position).
 */
public class CardActionBinder {

    public void bindAction(View view, final String actionParam, final Map<String, String> statMap, final long id,
                           final int clickType, final int position, final StatPageInfo statPageInfo) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(actionParam)) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(v -> {
            Map<String, String> stat = new HashMap<>();
            if (statPageInfo != null) {
                stat.putAll(statPageInfo.getPageStat());
            }
            if (statMap != null) {
                stat.putAll(statMap);
            }
            stat.put("opt_obj", String.valueOf(id));
            stat.put("click_type", String.valueOf(clickType));
            stat.put("pos", String.valueOf(position));
            StatUtil.reportClick(stat);
            JumpHelper.jump(v.getContext(), actionParam, stat);
        });
    }
}
