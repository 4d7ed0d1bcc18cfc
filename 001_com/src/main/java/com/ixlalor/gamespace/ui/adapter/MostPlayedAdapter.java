/*
 * Lists apps ranked by foreground time, showing the icon, name, usage time, a 1-based rank and a
 * ranking badge tinted from a table of ring colors. Each row takes its color from its own
 * position, except the last row, whose color index is computed by
 * DataReportActivity.getLastProportionIndex over the whole list. The list is kept as passed, and
 * its size gives the row count.
 */
package com.ixlalor.gamespace.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlalor.gamespace.ui.data.DataReportActivity;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.utils.TimeUtils;

import java.util.LinkedList;
import java.util.List;

public class MostPlayedAdapter extends RecyclerView.Adapter<MostPlayedAdapter.MostPlayedViewHolder> {
    private Context context;
    private List<AppModel> apps;
    /**
     * Static and shared by all instances. Colors are looked up by rank index, and the constructor
     * appends ring_proportion1 through ring_proportion10 in that order.
     */
    private static List<Integer> RING_COLORS = new LinkedList<>();

    public MostPlayedAdapter(Context context, List<AppModel> apps) {
        this.context = context;
        this.apps = apps;
        RING_COLORS.add(AppResources.ColorRes.ring_proportion1);
        RING_COLORS.add(AppResources.ColorRes.ring_proportion2);
        RING_COLORS.add(AppResources.ColorRes.ring_proportion3);
        RING_COLORS.add(AppResources.ColorRes.ring_proportion4);
        RING_COLORS.add(AppResources.ColorRes.ring_proportion5);
        RING_COLORS.add(AppResources.ColorRes.ring_proportion6);
        RING_COLORS.add(AppResources.ColorRes.ring_proportion7);
        RING_COLORS.add(AppResources.ColorRes.ring_proportion8);
        RING_COLORS.add(AppResources.ColorRes.ring_proportion9);
        RING_COLORS.add(AppResources.ColorRes.ring_proportion10);

    }

    @Override
    public MostPlayedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(AppResources.Layout2.item_most_played_app, parent, false);
        return new MostPlayedViewHolder(itemView);
    }

    private void bindItem(MostPlayedAdapter.MostPlayedViewHolder viewHolder, int position) {
        // A null list leaves the holder unbound.
        if (null == apps){
            return;
        }
        AppModel app = apps.get(position);
        viewHolder.iconView.setImageBitmap(app.getAppIcon());
        viewHolder.nameText.setText(app.getAppName(context));
        // Whole hours are shown when there is at least one; otherwise minutes are shown.
        if (app.getTimeInForegroundHour() > 0){
            viewHolder.timeText.setText(TimeUtils.formatForegroundHours(context,app.getTimeInForegroundHour()));
        }else {
            viewHolder.timeText.setText(TimeUtils.formatForegroundMinutes(context,app.getTimeInForegroundMinutes()));
        }
        // The rank is 1-based, so position 2 shows 3.
        viewHolder.rankingText.setText(String.valueOf(position + 1));
        // Every row but the last uses its own position as the color index; for example, position 2
        // takes ring_proportion3. The last row takes its index from getLastProportionIndex. The
        // index must fall inside RING_COLORS.
        int finalPosition = position == apps.size() - 1 ? DataReportActivity.getLastProportionIndex(apps) : position;
        // Tints the badge background with the color state list resolved under the current theme.
        viewHolder.rankingBackground.setBackgroundTintList(context.getResources().getColorStateList(RING_COLORS.get(finalPosition),context.getTheme()));
    }

    @Override
    public void onBindViewHolder(MostPlayedAdapter.MostPlayedViewHolder holder, int position) {
        bindItem(holder,position);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public class MostPlayedViewHolder extends RecyclerView.ViewHolder {
        View container;
        TextView rankingText;
        ImageView iconView;
        TextView nameText;
        TextView timeText;
        View rankingBackground;

        public MostPlayedViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(AppResources.Id.container_most_played_apps);
            rankingText = itemView.findViewById(AppResources.Id.tv_item_most_played_ranking);
            iconView  = itemView.findViewById(AppResources.Id.img_item_most_played);
            nameText = itemView.findViewById(AppResources.Id.tv_item_most_played_app_name);
            timeText = itemView.findViewById(AppResources.Id.tv_item_most_played_time);
            rankingBackground = itemView.findViewById(AppResources.Id.bg_item_most_played_ranking);
        }
    }

}
