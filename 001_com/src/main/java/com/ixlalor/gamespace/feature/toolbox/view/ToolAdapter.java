/*
 * Shows toolbox tools in a RecyclerView, one inflated row per BaseTool. bindItem fills each row
 * from its tool, tags the row views with that tool, and wires the click area to onItemClicked.
 * onItemClicked either shows the disabled tip or forwards the click to the ToolClickListener. The
 * list is held by reference, so callers must notify the adapter after changing it. Each holder can
 * start a drag through the ItemTouchHelper supplied by setItemTouchHelper.
 */
package com.ixlalor.gamespace.feature.toolbox.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.tools.BaseTool;

import java.util.List;

public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {

    private List<BaseTool> tools;
    private ToolClickListener listener;
    private ItemTouchHelper itemTouchHelper;

    public ToolAdapter(List<BaseTool> tools) {
        this.tools = tools;
    }

    public ToolAdapter(List<BaseTool> tools, ToolClickListener listener) {
        this.tools = tools;
        this.listener = listener;
    }

    /**
     * tool and the view's tag are the same object, because bindItem puts that tool on clickLayout
     * before it attaches this handler.
     */
    private void onItemClicked(BaseTool tool, View view) {
        BaseTool baseTool = (BaseTool) view.getTag();
        // A disabled tool only shows its tip and is not reported to the listener
        if (baseTool.isDisabled()) {
            if (!TextUtils.isEmpty(baseTool.getDisabledTip())) {
                baseTool.showToast(baseTool.getDisabledTip());
            }
            return;
        }
        if (listener != null) {
            listener.onToolClick(view, tool);
        }
        // The selected check runs after the listener, so a selection the listener has just made
        // triggers a full rebind of every row.
        if (baseTool.isSelected()) {
            notifyDataSetChanged();
        }
    }

    private void bindItem(ToolViewHolder holder, int position) {
        BaseTool tool = tools.get(position);
        holder.containerView.setTag(tool);
        holder.clickLayout.setTag(tool);
        holder.layoutItem.setBackgroundResource(tool.getBackgroundRes());
        holder.nameText.setTextColor(tool.getTextColor());
        holder.nameText.setText(tool.getTitle());
        String summary = tool.getSubtitle();
        // With a subtitle the name is held to one ellipsized line. Without one, the summary is
        // removed and the name may take two lines.
        if (!TextUtils.isEmpty(summary)) {
            holder.summaryText.setText(summary);
            holder.summaryText.setTextColor(tool.getSecondaryTextColor());
            holder.summaryText.setVisibility(View.VISIBLE);
            holder.nameText.setMaxLines(1);
            holder.nameText.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.summaryText.setVisibility(View.GONE);
            holder.nameText.setMaxLines(2);
            holder.nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
        holder.iconView.setImageResource(tool.getIconRes());
        // The handler is set again on every bind because holders are recycled, and the lambda
        // captures the tool now at this position.
        holder.clickLayout.setOnClickListener(v -> onItemClicked(tool, v));

        if (tool.isPinned()) {
            holder.dotView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift
            // between pinned and unpinned tools.
            holder.dotView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return tools == null ? 0 : tools.size();
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false lets RecyclerView add the row itself while the
        // parent's layout params still apply.
        View view = inflater.inflate(ToolboxResources.Layout2.toolbox_item_tool, parent, false);
        return new ToolViewHolder(view);
    }

    class ToolViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        private LinearLayout layoutItem;
        private TextView nameText;
        private TextView summaryText;
        private ImageView iconView;
        private View containerView;
        private LinearLayout clickLayout;
        private ImageView dotView;

        public ToolViewHolder(View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(ToolboxResources.ViewIds.layout_item_tool);
            nameText = itemView.findViewById(ToolboxResources.ViewIds.tv_item_tool_name);
            summaryText = itemView.findViewById(ToolboxResources.ViewIds.tv_item_tool_summary);
            iconView = itemView.findViewById(ToolboxResources.ViewIds.iv_item_tool);
            containerView = itemView.findViewById(ToolboxResources.ViewIds.container_tool);
            clickLayout = itemView.findViewById(ToolboxResources.ViewIds.layout_item_tool_click);
            dotView = itemView.findViewById(ToolboxResources.ViewIds.iv_item_tool_dot);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only touches on the container start a drag, and setItemTouchHelper must have been
            // called before one arrives. Returning false leaves the event to normal click
            // handling.
            if (v == containerView) {
                itemTouchHelper.startDrag(this);
            }
            return false;
        }
    }

    public interface ToolClickListener {
        void onToolClick(View v, BaseTool tool);
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public void setOnItemClickListener(ToolClickListener listener) {
        this.listener = listener;
    }
}
