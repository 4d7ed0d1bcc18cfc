/*
 * Shows a list of ToolItem entries in a three-column vertical grid inside an inflated layout, and
 * lets the user drag entries to reorder them or swipe them away. The adapter is built from the
 * same list object this view holds, and every change here (addTools, a move, a swipe) is followed
 * by an adapter notify call. A DefaultItemTouchHelper sends drag and swipe events to
 * touchCallback, which edits the list, notifies the adapter and, after a move, renumbers the
 * entries. Both constructors run initView, so the adapter exists before setOnItemClickListener or
 * addTools is called.
 */
package com.ixlalor.gamespace.modular.toolbox.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalor.gamespace.R;
import com.ixlalor.gamespace.modular.toolbox.ToolAdapter;
import com.ixlalor.gamespace.modular.toolbox.model.ToolItem;
import com.ixlalor.gamespace.widget.dragmove.DefaultItemTouchHelpCallback;
import com.ixlalor.gamespace.widget.dragmove.DefaultItemTouchHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ToolContentView extends LinearLayout {

    /**
     * This list is the one handed to the adapter, so it is appended to and edited in place rather
     * than replaced.
     */
    private List<ToolItem> toolItems = new ArrayList<>();

    private RecyclerView recyclerView;
    private ToolAdapter adapter;
    private DefaultItemTouchHelper itemTouchHelper;

    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener touchCallback = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            if ( toolItems != null ) {
                // Moves the dragged entry to the target slot and shifts the entries between, as
                // the adapter does for a moved item.
                toolItems.add(targetPosition, toolItems.remove(srcPosition));
                // A move notification lets the item animator slide the item instead of rebinding
                // the whole grid.
                adapter.notifyItemMoved(srcPosition, targetPosition);

                // Only moves renumber; moving index 0 to 2 in [A, B, C] gives [B, C, A] with
                // positions 1, 2, 3.
                updateItemPositions();
                return true;
            }
            return false;
        }

        @Override
        public void onSwiped(int position) {
            if ( toolItems != null ) {
                // A swipe removes the entry without renumbering the rest.
                toolItems.remove(position);
                adapter.notifyItemRemoved(position);
            }
        }
    };

    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.layout_toolbox_content, this);

        recyclerView = this.findViewById(R.id.rv_tool_box);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Three items per row
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // Set the grid layout direction
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addItemDecoration(new ItemSpacingDecoration(5));

        adapter = new ToolAdapter(toolItems);
        recyclerView.setAdapter(adapter);

        itemTouchHelper = new DefaultItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Refreshes the grid for whatever the list holds at this point, which is empty on
        // construction.
        adapter.notifyDataSetChanged();
    }
    public void setOnItemClickListener(ToolAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
    /**
     * Updates the position information of all Items
     */
    private void updateItemPositions() {
        // Positions are 1-based: list index i gets position i + 1.
        for (int i = 0; i < toolItems.size(); i++) {
            toolItems.get(i).setPosition(i + 1);
        }
    }

    public interface OnItemMovedListener {
        void onItemMoved(int srcPosition, int targetPosition);
    }
    public ToolContentView(Context context) {
        super(context);
        initView(context);
    }

    public ToolContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Appends after the existing entries without checking for duplicates, then rebinds the whole
     * grid.
     */
    public void addTools(List<ToolItem> toolItems) {
        this.toolItems.addAll(toolItems);
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        private float spacing;

        public ItemSpacingDecoration(float spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each side gets half the margin, so two neighbouring items are one full margin apart
            // while edge items sit half a margin from the grid border.
            int itemMargin = (int) getResources().getDimension(R.dimen.tool_item_margin) / 2;
            outRect.left = itemMargin;
            outRect.right = itemMargin;
            outRect.top = itemMargin;
            outRect.bottom = itemMargin;
        }
    }
}
