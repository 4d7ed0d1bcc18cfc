/*
 * Shows tool entries as a vertical three-column grid inflated from the toolbox content layout.
 * Callers append tools with addTools, which adds to the list handed to ToolAdapter and then
 * notifies the adapter, and they route clicks through setOnItemClickListener. The inner
 * OffsetDecoration pads each cell using spacing read at construction and per-column offsets worked
 * out on the first layout that has a width.
 */
package com.ixlalor.gamespace.feature.toolbox.view;

import annotation.NonNull;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalor.gamespace.feature.core.SpanSizeCalculator;
import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.tools.BaseTool;

import java.util.ArrayList;
import java.util.List;

public class ToolContentView extends LinearLayout {
    /**
     * Shared by the grid and the decoration: column is position % 3, and the decoration reads two
     * offsets per column, so indices 0 to 5.
     */
    private static final int SPAN_COUNT = 3;
    private RecyclerView recyclerView;
    private ToolAdapter adapter;
    /**
     * The same list instance is passed to ToolAdapter, so addTools appends to it in place rather
     * than replacing it.
     */
    private List<BaseTool> items = new ArrayList<>();
    private int horizontalSpace;
    private int verticalSpace;

    public ToolContentView(Context context) {
        super(context);

        initViews(context);
    }

    public ToolContentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout's children directly, which lets
        // findViewById locate the RecyclerView on the next line.
        LayoutInflater.from(context).inflate(ToolboxResources.Layout2.toolbox_layout_toolbox_content, this);

        recyclerView = findViewById(ToolboxResources.ViewIds.rv_tool_box);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new OffsetDecoration());

        adapter = new ToolAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // These can be read after the decoration is attached because getItemOffsets only runs
        // during layout, which cannot happen inside the constructor.
        final Resources res = getResources();
        horizontalSpace = res.getDimensionPixelSize(ToolboxResources.Dimen.ft_toolbox_horizontal_space);
        verticalSpace = res.getDimensionPixelSize(ToolboxResources.Dimen.ft_toolbox_vertical_space);
    }

    /**
     * Appends without de-duplication, so passing a tool twice shows it twice; the whole grid is
     * rebound rather than only the new range.
     */
    public void addTools(List<BaseTool> items) {
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        // Rebinds every cell without changing the list, so state already held inside the tools is
        // redrawn.
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(ToolAdapter.ToolClickListener toolClickListener) {
        adapter.setOnItemClickListener(toolClickListener);
    }

    /**
     * Gives each cell a top gap of verticalSpace, no bottom gap, and left and right insets chosen
     * by its column.
     */
    private class OffsetDecoration extends RecyclerView.ItemDecoration {
        // Left/right offsets per column, computed once the parent width is known.
        private int[] offsets;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // A view being removed or animated out has no adapter position, so it gets zero
            // insets.
            if (position == RecyclerView.NO_POSITION) {
                outRect.setEmpty();
                return;
            }

            // For example, position 7 falls in column 1, so in left-to-right layout it gets
            // offsets[2] on the left and offsets[3] on the right.
            int column = position % SPAN_COUNT;
            // Parent width is 0 before the first layout, so the computation is retried on each
            // call until a width exists; after that the cached array is kept even if the width
            // later changes.
            if (offsets == null) {
                int parentWidth = parent.getWidth();
                if (parentWidth > 0) {
                    offsets = SpanSizeCalculator.computeSpanSizes(parentWidth, getContext().getResources().getDimensionPixelSize(
                            ToolboxResources.Dimen.ft_toolbox_edge_space),
                            horizontalSpace, SPAN_COUNT);
                }
            }
            if (offsets != null) {
                // Right-to-left layout swaps the pair, so a column's leading inset lands on its
                // right side.
                if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    outRect.set(offsets[column * 2 + 1], verticalSpace, offsets[column * 2], 0);
                } else {
                    outRect.set(offsets[column * 2], verticalSpace, offsets[column * 2 + 1], 0);
                }
            } else {
                // Until the offsets exist, cells are laid out without any spacing.
                outRect.setEmpty();
            }
        }
    }
}
