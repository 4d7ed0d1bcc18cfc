/*
 * Shows a card-styled list of recommendation rows below a header, with the whole preference drawn
 * as one RecyclerView. The constructor reads the card radius, background colour and header title
 * from styled attributes, falls back to library resources, and builds the card drawable once.
 * setRecommendations stores the list and calls notifyChanged, which leads to onBindViewHolder. The
 * first bind creates a RecommendedAdapter, and later binds hand the current list to that same
 * adapter. The adapter puts a header entity at row 0, so each row index is one ahead of its list
 * index.
 */
package com.heytap.nearx.uikit.widget.preference;

import annotation.NonNull;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.nearx.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部推荐项，嵌入底部推荐项列表
 */
public class NearRecommendedPreference extends Preference {
    private NearRecommendedDrawable backgroundDrawable;
    private float cardRadius;
    private int cardBgColor;
    private String headerTitle;
    /**
     * 底部推荐项数据
     */
    private List<RecommendedEntity> recommendations;

    public NearRecommendedPreference(Context context) {
        this(context, null);
    }

    public NearRecommendedPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.nxRecommendedPreferenceStyle);
    }

    public NearRecommendedPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NearRecommendedPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRef) {
        super(context, attrs, defStyleAttr);
        setLayoutResource(R.layout.nx_recommended_preference_layout);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NearRecommendedPreference, defStyleAttr, 0);
        cardRadius = a.getDimension(R.styleable.NearRecommendedPreference_nxRecommendedCardBgRadius, getContext().getResources().getDimension(R.dimen.nx_recommended_preference_list_card_radius));
        cardBgColor = a.getColor(R.styleable.NearRecommendedPreference_nxRecommendedCardBgColor, getContext().getResources().getColor(R.color.nx_bottom_recommended_recycler_view_bg));
        // Built once here and set as the RecyclerView background on every bind.
        backgroundDrawable = new NearRecommendedDrawable(cardRadius, cardBgColor);
        // A missing header title attribute falls back to the library's default string, so
        // headerTitle is not null after construction.
        headerTitle = a.getString(R.styleable.NearRecommendedPreference_nxRecommendedHeaderTitle);
        if (headerTitle == null) {
            headerTitle = getContext().getResources().getString(R.string.nx_bottom_recommended_header_title);
        }
        a.recycle();

    }

    @Override
    public void onBindViewHolder(final PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The layout set in the constructor must have a RecyclerView as its root, or this cast
        // throws ClassCastException.
        RecyclerView recyclerView = (RecyclerView) holder.itemView;

        recyclerView.setBackground(backgroundDrawable);

        // 设置 RecyclerView 属性
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A recycled view keeps the adapter from an earlier bind, so only the first bind sets up
        // layout and nesting. Later binds reuse that adapter and only swap its data, which assumes
        // the adapter is a RecommendedAdapter.
        if (adapter == null) {
            recyclerView.setHasFixedSize(true);
            // Nested scrolling is off so this inner list does not take part in the outer list's
            // nested scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new RecommendedAdapter(getContext(), recommendations, headerTitle));
        } else {
            ((RecommendedAdapter) adapter).updateEntities(recommendations, headerTitle);
        }
        recyclerView.setFocusable(false);
    }

    /**
     * Sets the recommendation list entities.
     *
     * @param recommendations List of recommendation entities.
     */
    public void setRecommendations(List<RecommendedEntity> recommendations) {
        // Null or empty input keeps the previous list and only calls setVisible(false); the stored
        // recommendations are not cleared.
        if (recommendations == null || recommendations.isEmpty()) {
            setVisible(false);
        } else {
            setVisible(true);
            this.recommendations = recommendations;
            // notifyChanged leads to a rebind, where onBindViewHolder passes this list to the
            // adapter.
            notifyChanged();
        }
    }

    public interface OnRecommendedClickListener {
        void onClick2(View v);
    }

    /**
     * This class is used to create array list items
     */
    public static class RecommendedEntity {
        private String text;
        /**
         * Optional. A row whose entity has no listener is still clickable, but a tap on it does
         * nothing.
         */
        private OnRecommendedClickListener clickListener;

        public RecommendedEntity(String text) {
            this.text = text;
        }

        public RecommendedEntity(String text, OnRecommendedClickListener c) {
            this.text = text;
            this.clickListener = c;
        }
    }

    /**
     * 用于创建array的子view items
     */
    private static class RecommendedVH extends RecyclerView.ViewHolder {
        private TextView contentView;
        private NearListSelectedItemLayout itemLayout;

        /**
         * The item layout root must be a NearListSelectedItemLayout that holds a txt_content
         * TextView. Every row starts clickable, and the adapter turns this off for the header.
         */
        public RecommendedVH(@NonNull View itemView) {
            super(itemView);
            itemLayout = (NearListSelectedItemLayout) itemView;
            contentView = itemView.findViewById(R.id.txt_content);
            itemLayout.setClickable(true);
        }
    }

    /**
     * Keeps its own copy of the entities, so later changes to the caller's list only show after
     * updateEntities runs again.
     */
    private static class RecommendedAdapter extends RecyclerView.Adapter<RecommendedVH> {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_COMMON = 1;
        private List<RecommendedEntity> items = new ArrayList<>();
        private Context context;

        public RecommendedAdapter(Context context, List<RecommendedEntity> items, String headerTitle) {
            this.context = context;
            updateEntities(items, headerTitle);
        }
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecommendedVH holder, int position) {
            // With three recommendations the list holds four entities: the header at 0 and the
            // recommendations at 1 to 3.
            final RecommendedEntity entity = items.get(position);
            holder.contentView.setText(entity.text);
            if (position > 0) {
                // Only the last row gets the larger bottom padding and the last-row background,
                // e.g. position 3 when there are 4 rows.
                if (position == getItemCount() - 1) {     //末位item height needs to fix blank
                    holder.itemLayout.setPaddingRelative(holder.itemLayout.getPaddingStart(), holder.itemLayout.getPaddingTop(),
                            holder.itemLayout.getPaddingEnd(), context.getResources().getDimensionPixelOffset(R.dimen.nx_recommended_recyclerView_padding_bottom));

                    holder.itemLayout.setBackgroundAnimationDrawable(AppCompatResources.getDrawable(context, R.drawable.nx_recommended_last_bg));
                }

                // The entity's listener is read at tap time, so a null listener makes the tap a
                // no-op.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entity.clickListener != null) {
                            entity.clickListener.onClick2(v);
                        }
                    }
                });
            } else {
                // In this branch position is 0, so the test always matches and the header row is
                // made unclickable.
                if (position == TYPE_HEADER) {
                    holder.itemLayout.setClickable(false);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Row 0 is always the header, whichever entity sits there.
            return position == 0 ? TYPE_HEADER : TYPE_COMMON;
        }

        @NonNull
        @Override
        public RecommendedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new RecommendedVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.nx_item_recommended_head_textview, parent, false));
            }
            return new RecommendedVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.nx_item_recommended_common_textview, parent, false));
        }


        /**
         * The header is inserted only when items is non-null. Null gives zero rows and no header,
         * while an empty list gives just the header row.
         */
        public void updateEntities(List<RecommendedEntity> items, String headerTitle) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
                // Adding at index 0 after addAll moves every recommendation down by one, which is
                // why onBindViewHolder treats positions above 0 as recommendations.
                this.items.add(0, new RecommendedEntity(headerTitle));
            }
            notifyDataSetChanged();
        }
    }

}
