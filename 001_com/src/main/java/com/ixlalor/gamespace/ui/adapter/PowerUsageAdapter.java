/*
 * Lists apps by power use. Each row shows the icon, the app name, the foreground time formatted by
 * TimeUtils.formatPowerTime, and the percent string the model already prepares. The list is kept
 * by reference, so changes to it show after the caller notifies the adapter.
 */
package com.ixlalor.gamespace.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.utils.TimeUtils;

import java.util.List;

public class PowerUsageAdapter extends RecyclerView.Adapter<PowerUsageAdapter.PowerUsageViewHolder> {
    /**
     * Read directly by getItemCount and bindItem, so it must be non-null and must cover every
     * bound position.
     */
    private List<AppModel> apps;
    private Context context;

    public PowerUsageAdapter(Context context, List<AppModel> apps) {
        this.context = context;
        this.apps = apps;

    }

    @Override
    public PowerUsageViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.Layout2.item_power_usage_app, parent, false);
        return new PowerUsageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PowerUsageAdapter.PowerUsageViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    /**
     * Every value comes straight from the model, and the percent is shown exactly as the model
     * formats it.
     */
    private void bindItem(PowerUsageAdapter.PowerUsageViewHolder viewHolder, int position) {
        AppModel app = apps.get(position);
        viewHolder.iconView.setImageBitmap(app.getAppIcon());
        viewHolder.nameText.setText(app.getAppName(context));
        viewHolder.timeText.setText(TimeUtils.formatPowerTime(context, app.getPowerTimeInForeground()));
        viewHolder.percentText.setText(app.getPowerPercentStr());
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }


    /**
     * Looks up the row's views once, so binding does no findViewById calls.
     */
    public class PowerUsageViewHolder extends RecyclerView.ViewHolder  {
        ImageView iconView;
        TextView nameText;
        TextView timeText;
        TextView percentText;
        View container;
        public PowerUsageViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(AppResources.Id.img_item_power_usage);
            nameText = itemView.findViewById(AppResources.Id.tv_item_power_usage_app_name);
            timeText = itemView.findViewById(AppResources.Id.tv_item_power_usage_time);
            percentText = itemView.findViewById(AppResources.Id.tv_item_power_usage_number);
            container = itemView.findViewById(AppResources.Id.container_most_power_usage);
        }
    }

}
