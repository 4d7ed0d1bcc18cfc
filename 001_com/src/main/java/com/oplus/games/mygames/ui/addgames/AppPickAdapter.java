/*
 * Binds the app list to RecyclerView rows and tracks which rows are selected. Selection is kept
 * twice: selectedFlags holds a flag per position, filled in setAppList from each item of view type
 * 0, and selectedApps holds the chosen models without duplicates. A row click toggles both through
 * setItemSelected and then reports the change to OnAppSelectListener, and clearSelection walks the
 * selected apps the same way. findPositionForLetter maps an index-bar letter to the first matching
 * row.
 */
package com.oplus.games.mygames.ui.addgames;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.AppModel;

import java.util.ArrayList;
import java.util.List;

public class AppPickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AppModel> appList;
    private OnAppSelectListener listener;
    /**
     * Read with bounds checks, so a position with no flag counts as unselected.
     */
    private List<Boolean> selectedFlags = new ArrayList<>();
    private List<AppModel> selectedApps = new ArrayList<>();
    private int itemSpacing;
    private int itemHeight;
    /**
     * The row's position comes from the tag set in bindItem, and clicks are ignored while no
     * listener is set.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && v.getTag() != null) {
                    int position = (Integer) v.getTag();

                    AppModel currentApp = appList.get(position);

                    // 切换当前item的选中状态
                    boolean newSelected = !isItemSelected(position);
                    // State changes before the listener runs, so the listener sees the new
                    // selection in getSelectedApps.
                    setItemSelected(position, newSelected, currentApp);
                    listener.onItemSelectionChanged(position, currentApp, newSelected);
                }
            }
        };

    public AppPickAdapter(Context context, List<AppModel> appList) {
        this.context = context;
        this.appList = appList;
        itemSpacing = context.getResources().getDimensionPixelSize(AppResources.DimenRes.op_control_margin_space4);
        itemHeight = context.getResources().getDimensionPixelSize(AppResources.DimenRes.game_space_button_item_height_default);
    }

    // 设置指定项的选中状态
    private void setItemSelected(int position, boolean selected, AppModel appModel) {
        // Positions outside the flag list are ignored and leave both collections unchanged. Only
        // the two-argument onBindViewHolder is overridden, so the change notification rebinds the
        // whole row and its position payload is not read.
        if (position >= 0 && position < selectedFlags.size()) {
            selectedFlags.set(position, selected);
            if (selected) {
                // The contains check keeps each model in selectedApps at most once.
                if (!selectedApps.contains(appModel)) {
                    selectedApps.add(appModel);
                }
            } else {
                selectedApps.remove(appModel);
            }
            // 通知UI更新该位置
            notifyItemChanged(position, position);
        }
    }

    private void bindItem(AppModel itemModel, AppItemViewHolder holder, int position) {
        holder.itemLayout.setTag(position);
        ViewGroup.LayoutParams itemLayoutParams = holder.containerLayout.getLayoutParams();
        // The first row is taller by the spacing dimension, and other rows use the default item
        // height.
        if (position == 0) {
            itemLayoutParams.height = itemHeight + itemSpacing;
        } else {
            itemLayoutParams.height = itemHeight;
        }
        holder.containerLayout.setLayoutParams(itemLayoutParams);
        // Only the last row shows doneEmptyLayout.
        if (position == getItemCount() - 1) {
            // 最后一项显示空布局
            holder.doneEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            holder.doneEmptyLayout.setVisibility(View.GONE);
        }
        if (!itemModel.getPkgName().equals(holder.nameText.getTag())) {
            holder.nameText.setTag(itemModel.getPkgName());
        }
        // A selected row shows the selected drawable in place of the app icon, and rebinding after
        // deselection puts the icon back.
        if (isItemSelected(position)) {
            holder.icon.setImageResource(AppResources.DrawableIds.ic_app_selected);
        } else {
            holder.icon.setImageBitmap(itemModel.getAppIcon());
        }
        holder.nameText.setText(itemModel.getAppName(context));
        holder.itemLayout.setOnClickListener(clickListener);

    }

    // 检查项是否被选中
    private boolean isItemSelected(int position) {
        if (position >= 0 && position < selectedFlags.size()) {
            return selectedFlags.get(position).booleanValue();
        }
        return false;
    }

    // 获取所有选中的应用
    public List<AppModel> getSelectedApps() {
        // Returns the live list, which later selection changes modify, so callers that keep it
        // should copy it.
        return selectedApps;
    }

    // 设置选中监听器
    public void setOnAppSelectListener(OnAppSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list and rebuilds both selection collections from each app's isSelected,
     * dropping any earlier clicks, then redraws every row.
     */
    public void setAppList(List<AppModel> appList) {
        this.appList = appList;
        selectedFlags.clear();
        selectedApps.clear();
        for (int i = 0; i < this.appList.size(); i++) {
            if (getItemViewType(i) == 0) {
                AppModel app = this.appList.get(i);
                selectedFlags.add(Boolean.valueOf(app.isSelected()));
                if (app.isSelected()) {
                    selectedApps.add(app);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return appList == null ? 0 : appList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores this type and always inflates the same item layout.
        return appList.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an empty list or a null entry, the row is left without binding.
        if (!CollectionUtils2.isEmpty(appList) && appList.get(position) != null) {
            bindItem(appList.get(position), (AppItemViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                AppResources.Layout2.item_app_list_pick,
                parent, false);
        return new AppItemViewHolder(view);
    }

    class AppItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView icon;
        View itemLayout;
        RelativeLayout pickItemLayout;
        RelativeLayout containerLayout;
        RelativeLayout doneEmptyLayout;

        AppItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(AppResources.Id.layout_container);
            icon = itemView.findViewById(AppResources.Id.icon);
            nameText = itemView.findViewById(AppResources.Id.name);
            containerLayout = itemView.findViewById(AppResources.Id.app_pick_item_layout_container);
            pickItemLayout = itemView.findViewById(AppResources.Id.app_pick_item_layout);
            doneEmptyLayout = itemView.findViewById(AppResources.Id.done_empty_layout);
        }
    }

    public void clearSelection() {
        // A listener is needed; without one, or with nothing selected, the selection is left as it
        // is.
        if (!CollectionUtils2.isEmpty(selectedApps)
                && !CollectionUtils2.isEmpty(appList) && listener != null) {
            // Iterates over a copy because setItemSelected removes items from selectedApps during
            // the loop.
            List<AppModel> selectedAppsList = new ArrayList<>(selectedApps);
            for (AppModel selectedApp : selectedAppsList) {
                // indexOf finds the first equal model, and models no longer in the list are
                // skipped.
                int position = appList.indexOf(selectedApp);
                if (position == -1) {
                    continue;
                }
                setItemSelected(position, false, selectedApp);
                listener.onItemSelectionChanged(position, selectedApp, false);
            }
        }
    }

    /**
     * get position for the selected letter
     */
    public int findPositionForLetter(int selection) {
        // Returns the first type-0 row whose upper-cased first pinyin letter equals selection; for
        // example, selection 'B' matches a row whose letter is "b". A row with an empty letter met
        // before any match ends the search with -1.
        for (int i = 0; i < this.appList.size(); i++) {
            if (getItemViewType(i) == 0) {
                String firstLetter = this.appList.get(i).getFirstPinYinLetter();
                if (TextUtils.isEmpty(firstLetter)) {
                    return -1;
                }
                if (firstLetter.toUpperCase().charAt(0) == selection) {
                    return i;
                }
            }
        }
        return -1;
    }
    // 选中状态监听接口
    public interface OnAppSelectListener {
        void onItemSelectionChanged(int position, AppModel currentApp, boolean selected);
    }

}
