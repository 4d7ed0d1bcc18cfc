/*
 * Shows a pickable list of apps, each row with an icon and a name, and tracks which rows are
 * selected. Selection lives in two structures kept in step: selectedStates, one flag per adapter
 * position, and selectedApps, the chosen models. setAppList rebuilds both from each model's own
 * isSelected. Row clicks and clearSelection change them only through updateSelection, which
 * rebinds the row, and the listener is told afterwards. Binding reads the flag by position to swap
 * the icon for a selected mark, and getPositionForLetter maps a letter to the first matching row.
 */
package com.ixlalor.gamespace.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.core.utils.BitmapUtils;
import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.AppModel;

import java.util.ArrayList;
import java.util.List;

public class AppPickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied, so changes made by the caller show here once the adapter is
     * notified.
     */
    private List<AppModel> appList;
    private Context context;
    /**
     * One flag per position, filled only by setAppList. Before that call the list is empty, so
     * isSelected reads false and updateSelection ignores every index.
     */
    private List<Boolean> selectedStates = new ArrayList<>();
    /**
     * Selected models in the order they were picked, with no duplicates. getSelectedApps hands out
     * this same list rather than a copy.
     */
    private List<AppModel> selectedApps = new ArrayList<>();
    private int marginSpace;
    private int itemHeight;

    public interface OnAppModelClickListener {
        void onAppModelSelected(int position, AppModel appModel, boolean selected);
    }

    private OnAppModelClickListener listener;
    /**
     * One listener is shared by every row, and the row's tag holds its position, set in
     * bindAppItem. Nothing happens while no listener is registered, so clicks cannot change the
     * selection without one. The flag is flipped before the listener is called, so the listener
     * already sees the new state through getSelectedApps.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null && view.getTag() != null) {
                int index = (int) view.getTag();
                AppModel appModel = appList.get(index);
                boolean newState = !isSelected(index);

                updateSelection(index, newState, appModel);
                listener.onAppModelSelected(index, appModel, newState);

            }
        }
    };

    /**
     * Keeps the flag and the selected-model list in step for one index. Indexes outside
     * selectedStates are ignored entirely. contains and remove match models by equals. The index
     * is sent as a payload to notifyItemChanged, but only the two-argument onBindViewHolder is
     * overridden, so the row is fully rebound with its new icon.
     */
    private void updateSelection(int index, boolean selected, AppModel appModel) {
        if (index >= 0 && index < selectedStates.size()) {
            selectedStates.set(index, selected);
            if (selected) {
                if (!selectedApps.contains(appModel)) {
                    selectedApps.add(appModel);
                }
            } else {
                selectedApps.remove(appModel);
            }
            notifyItemChanged(index, index);
        }
    }

    public AppPickAdapter(Context context, List<AppModel> apps) {
        this.context = context;
        this.appList = apps;
        marginSpace = context.getResources().getDimensionPixelSize(AppResources.DimenRes.op_control_margin_space4);
        itemHeight = context.getResources().getDimensionPixelSize(AppResources.DimenRes.game_space_button_item_height_default);
    }

    public List<AppModel> getSelectedApps() {
        return selectedApps;
    }

    public void setOnAppModelClickListener(OnAppModelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list and rebuilds both selection structures from each model's own isSelected,
     * so earlier picks are dropped. For example, three type-0 models with only positions 0 and 2
     * marked give the flags [true, false, true] and a selectedApps list holding those two models.
     */
    public void setAppList(List<AppModel> appList) {
        this.appList = appList;
        selectedStates.clear();
        selectedApps.clear();
        // One flag is added per position, so flag indices match adapter positions. Items of other
        // types start unselected.
        for (int i = 0; i < this.appList.size(); i++) {
            int viewType = getItemViewType(i);
            // only items of view type 0 carry a selection state
            if (viewType == 0) {
                AppModel app = this.appList.get(i);
                selectedStates.add(app.isSelected());
                if (app.isSelected()) {
                    selectedApps.add(app);
                }
            } else {
                selectedStates.add(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == appList ? 0 : appList.size();
    }

    /**
     * The type comes from the model. setAppList and getPositionForLetter treat type 0 as an app
     * row, while onCreateViewHolder inflates the same layout for every type.
     */
    @Override
    public int getItemViewType(int position) {
        return appList.get(position).getItemType();
    }

    /**
     * The cast holds because onCreateViewHolder creates only AppPickViewHolder. Null models are
     * skipped.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (!CollectionUtils2.isEmpty(appList)) {
            AppModel appModel = appList.get(position);
            if (appModel != null) {
                bindAppItem(appModel, (AppPickViewHolder) holder, position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.Layout2.item_app_list_pick, parent, false);

        return new AppPickViewHolder(view);
    }

    /**
     * The first row is taller by marginSpace: with itemHeight 144px and marginSpace 48px, it is
     * 192px high and the rows below are 144px. Only the last row shows doneEmptyLayout. Each
     * branch sets its value explicitly, because recycled holders keep whatever settings they had
     * for an earlier position.
     */
    private void bindAppItem(AppModel appModel, AppPickViewHolder holder, int position) {
        holder.container.setTag(position);
        ViewGroup.LayoutParams layoutParams = holder.itemLayoutContainer.getLayoutParams();
        if (position == 0) {
            layoutParams.height = itemHeight + marginSpace;
        } else {
            layoutParams.height = itemHeight;
        }
        holder.itemLayoutContainer.setLayoutParams(layoutParams);
        if (position == getItemCount() - 1) {
            holder.doneEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            holder.doneEmptyLayout.setVisibility(View.GONE);
        }
        // The name view's tag carries the package name and is written only when it differs.
        if (!appModel.getPkgName().equals(holder.nameText.getTag())) {
            holder.nameText.setTag(appModel.getPkgName());
        }
        // A selected row shows the selected drawable in place of the app icon.
        if (isSelected(position)) {
            holder.icon.setImageResource(AppResources.DrawableIds.ic_app_selected);
        } else {
            holder.icon.setImageDrawable(BitmapUtils.toDrawable(appModel.getAppIcon()));
        }
        holder.nameText.setText(appModel.getAppName(context));
        holder.container.setOnClickListener(itemClickListener);
    }

    /**
     * Unselects each selected model that is still in appList and reports each one to the listener.
     * It does nothing when there is no listener, no selection or no list. It iterates over a copy
     * because updateSelection removes models from selectedApps during the loop. Models that
     * indexOf cannot find are skipped and stay in selectedApps.
     */
    public void clearSelection() {
        if (!CollectionUtils2.isEmpty(selectedApps) && !CollectionUtils2.isEmpty(appList) && null != listener) {
            ArrayList<AppModel> temp = new ArrayList<>(selectedApps);
            for (AppModel model : temp) {
                int index = appList.indexOf(model);
                if (index == -1) {
                    continue;
                }
                updateSelection(index, false, model);
                listener.onAppModelSelected(index, model, false);
            }
        }
    }

    class AppPickViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView icon;
        TextView nameText;
        RelativeLayout itemLayoutContainer;
        RelativeLayout itemLayout;
        RelativeLayout doneEmptyLayout;

        AppPickViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(AppResources.Id.layout_container);
            icon = itemView.findViewById(AppResources.Id.icon);
            nameText = itemView.findViewById(AppResources.Id.name);
            itemLayoutContainer = itemView.findViewById(AppResources.Id.app_pick_item_layout_container);
            itemLayout = itemView.findViewById(AppResources.Id.app_pick_item_layout);
            doneEmptyLayout = itemView.findViewById(AppResources.Id.done_empty_layout);
        }
    }

    /**
     * Out-of-range indexes, including every index before setAppList has run, count as unselected.
     */
    private boolean isSelected(int index) {
        boolean selected = false;
        if (index >= 0 && index < selectedStates.size()) {
            selected = selectedStates.get(index);
        }
        return selected;
    }

    /**
     * Returns the position of the first type-0 row whose upper-cased pinyin first letter equals
     * firstChar as a char code, for example 65 for 'A'. It returns -1 when no row matches, or as
     * soon as it reaches a type-0 row whose letter is empty.
     */
    public int getPositionForLetter(int firstChar) {
        for (int i = 0; i < appList.size(); i++) {
            int viewType = getItemViewType(i);
            if (viewType == 0) {
                AppModel app = appList.get(i);
                String firstLetter = app.getFirstPinYinLetter();
                if (TextUtils.isEmpty(firstLetter)) {
                    return -1;
                }
                if (firstLetter.toUpperCase().charAt(0) == firstChar) {
                    return i;
                }
            }
        }
        return -1;
    }
}
