/*
 * Reuses the horizontal app item view unchanged except that getViewType reports the fixed type
 * code 33.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;

public class TopicCommentRelatedAppItemView extends HorizontalVariousAppItemView {
    public TopicCommentRelatedAppItemView(Context context) {
        super(context);
    }

    public TopicCommentRelatedAppItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    @Override
    public int getViewType(){
        return 33;
    }
}
