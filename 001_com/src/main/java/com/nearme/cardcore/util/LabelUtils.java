package com.nearme.cardcore.util;

import android.text.TextUtils;

import com.heytap.cdo.common.domain.dto.ResourceDto;
import com.nearme.cardcore.R;
import com.nearme.common.util.AppUtil;
import com.nearme.module.model.TagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The labels of an app resource as the tag that its row shows.
 */
public final class LabelUtils {

    private LabelUtils() {
    }

    /**
     * The app's non-empty labels in order, without repeats when distinct, at most max of them
     * (all for a negative max).
     */
    public static List<String> getTagList(ResourceDto app, boolean distinct, int max) {
        List<String> tags = new ArrayList<>();
        if (app == null || app.getLabels() == null) {
            return tags;
        }
        for (String label : app.getLabels()) {
            if (max >= 0 && tags.size() >= max) {
                break;
            }
            if (!TextUtils.isEmpty(label) && !(distinct && tags.contains(label))) {
                tags.add(label);
            }
        }
        return tags;
    }

    /**
     * The tag of the first label, in the theme colour; null without labels.
     */
    public static TagInfo createTagHolder(List<String> tags) {
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        int color = AppUtil.getAppContext().getResources().getColor(R.color.main_theme_color);
        return new TagInfo(tags.get(0), color, color);
    }
}
