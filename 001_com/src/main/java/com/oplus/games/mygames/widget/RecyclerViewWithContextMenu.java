package com.oplus.games.mygames.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/*
 *  为列表添加可获取 menuInfo 的支持；
 */
public class RecyclerViewWithContextMenu extends RecyclerView {

    /**
     * A single shared instance; its position is overwritten on each context menu request.
     */
    private PositionContextMenuInfo menuInfo = new PositionContextMenuInfo();

    public RecyclerViewWithContextMenu(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewWithContextMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewWithContextMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return menuInfo;
    }

    @Override
    public boolean showContextMenuForChild(View originalView, float x, float y) {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null) {
            // Stores the adapter position of the child that asked for the menu, so handlers can
            // read it from the menu info.
            int position = layoutManager.getPosition(originalView);
            menuInfo.position = position;
        }
        return super.showContextMenuForChild(originalView, x, y);
    }

    public static class PositionContextMenuInfo implements ContextMenu.ContextMenuInfo {
        /**
         * -1 stays when no layout manager was set before the first menu.
         */
        private int position = -1;

        /**
         * @return The position of the item for which a context menu is being displayed.
         */
        public int getPosition() {
            return position;
        }
    }
}
