/*
 * Linear layout that inflates view_no_data into itself and shows messages through the
 * ColorEmptyPage found inside it.
 */
package com.nearme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nearme.res.R;

public class NoDataView extends LinearLayout {

    ColorEmptyPage emptyPage;

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NoDataView(Context context) {
        super(context);
        initView();
    }

    /**
     * 初始化控件
     */
    void initView() {
        // Attaching to this view makes the layout's views its children, so findViewById can reach
        // empty_page.
        LayoutInflater.from(getContext()).inflate(R.layout.view_no_data, this, true);
        emptyPage = (ColorEmptyPage) findViewById(R.id.empty_page);
    }

    /**
     * @param msgId 消息提示资源id
     */
    public void setMessage(int msgId) {
        // Both overloads pass the message to the empty page and then invalidate it so it is
        // redrawn.
        emptyPage.setMessage(msgId);
        emptyPage.invalidate();
    }

    public void setMessage(String msg) {
        emptyPage.setMessage(msg);
        emptyPage.invalidate();
    }

}
