/*
 * Adapter that shows each AppModel in a RecyclerView grid cell with its icon, name and an
 * always-fnatic badge. Clicks and long clicks are forwarded to one optional listener, looked up by
 * the holder's current adapter position. A long click also plays a scale bounce on the icon. The
 * apps list is kept as passed in, not copied, so changes to it must be followed by the usual
 * RecyclerView notify calls.
 */
package com.oplus.games.mygames.ui.main.adapter;

import annotation.NonNull;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.core.utils.FeatureFlags;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.utils.GameModeUtils;

import java.util.List;

public class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.BaseViewHolder> {
    private List<AppModel> apps;
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Read once from the vendor feature check; it picks the badge drawable on every bind in
     * non-release builds.
     */
    private boolean competitionMode;

    public AppGridAdapter(Context context, List<AppModel> apps) {
        this.context = context;
        this.apps = apps;
        this.competitionMode = GameModeUtils.isVendorFeatureEnabled(context.getApplicationContext());
    }

    private void onItemClick(int pos, View view) {
        // The bounds check also drops RecyclerView.NO_POSITION (-1), which getAdapterPosition
        // returns while a holder has no current item.
        if (null!= itemClickListener && pos >= 0 && pos < apps.size()) {
            itemClickListener.onItemClick(apps.get(pos));
        }
    }

    private boolean onItemLongClick(AppGridViewHolder holder, int pos, View view) {
        // Returning false leaves the long click unconsumed when no listener is set, and skips the
        // animation.
        if (null == itemClickListener) {
            return false;
        }

        // The bounce plays even when the position turns out to be invalid, but the listener is
        // then not called.
        playScaleAnimation(holder.imageView);

        if (pos >= 0 && pos < apps.size()) {
            itemClickListener.onItemLongClick(holder, pos, apps.get(pos));
        }
        // Consumes the long click so the normal click does not also fire.
        return true;
    }

    private void bindAppItem(AppGridViewHolder holder, final AppModel appInfo, int position) {
        // Release builds choose the badge by fnatic mode; other builds choose by competitionMode.
        if (FeatureFlags.isReleaseBuild()) {
            if (GameModeUtils.isFnaticMode(context)) {
                holder.alwaysFnaticIcon.setImageResource(
                        AppResources.DrawableIds.layer_grid_item_always_fnatic);
            } else {
                holder.alwaysFnaticIcon.setImageResource(
                        AppResources.DrawableIds.layer_grid_item_always_fnatic2);
            }
        } else {
            if (competitionMode) {
                holder.alwaysFnaticIcon.setImageResource(
                        AppResources.DrawableIds.ic_grid_item_always_competition);
            } else {
                holder.alwaysFnaticIcon.setImageResource(
                        AppResources.DrawableIds.layer_grid_item_always_fnatic_new);
            }
        }
        // The badge is always set, so a recycled holder never keeps an earlier app's badge.
        holder.alwaysFnaticIcon.setVisibility(
                appInfo.isAlwaysFnatic() ?  View.VISIBLE : View.GONE);
        holder.imageView.setImageBitmap(appInfo.getAppIcon());
        holder.nameView.setText(appInfo.getAppName(context));
        // The position is read at click time, so clicks follow the item if the list shifts before
        // the next rebind.
        holder.itemView.setOnClickListener(view -> onItemClick(holder.getAdapterPosition(), view));
        holder.itemView.setOnLongClickListener(view ->
                onItemLongClick(holder, holder.getAdapterPosition(), view));
    }

    private void playScaleAnimation(View view) {
        AnimatorSet scaleAnimSet = new AnimatorSet();
        // Three even segments over 400 ms: grow to 1.2x, hold, then return to 1.0x, about 133 ms
        // each.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX",
                new float[]{1.0f, 1.2f, 1.2f, 1.0f});
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY",
                new float[]{1.0f, 1.2f, 1.2f, 1.0f});
        scaleAnimSet.setDuration(400);
        scaleAnimSet.playTogether(scaleXAnim, scaleYAnim);
        scaleAnimSet.start();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // Guards against a position past the end of the list.
        if (position < apps.size()) {
            final AppModel uIApplication = apps.get(position);
            // This cast holds because onCreateViewHolder always returns an AppGridViewHolder.
            AppGridViewHolder appGridViewHolder = (AppGridViewHolder) holder;
            bindAppItem(appGridViewHolder, uIApplication, position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated with no parent, so the layout's root layout_ attributes are not applied.
        View view = inflater.inflate(AppResources.Layout2.item_grid_app, null);
        return new AppGridViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(AppModel app);

        /**
         * Receives the holder as well, so the listener can anchor a popup to that cell's view.
         */
        void onItemLongClick(BaseViewHolder holder, int position, AppModel app);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned by AppGridViewHolder from the cell's container view.
         */
        View container;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class AppGridViewHolder extends BaseViewHolder {
        ImageView imageView;
        ImageView alwaysFnaticIcon;
        TextView nameView;

        public AppGridViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(AppResources.Id.img_item_grid_app);
            alwaysFnaticIcon = (ImageView) view.findViewById(AppResources.Id.iv_always_fnatic_icon);
            nameView = (TextView) view.findViewById(AppResources.Id.tv_item_grid_app_name);
            container = view.findViewById(AppResources.Id.container_grid_app);
        }
    }
}
