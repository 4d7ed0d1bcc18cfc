/*
 * Binds a ranked most-played list into RecyclerView rows showing the icon, name, playtime in hours
 * or minutes, 1-based rank, and a rank badge tinted from ten ring colors. The badge color index
 * equals the row position, except the last row, which uses an index set through
 * setLastProportionColorIndex.
 */
package com.oplus.games.mygames.ui.data;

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

import java.util.LinkedList;
import java.util.List;

public class MostPlayedAdapter extends RecyclerView.Adapter<MostPlayedAdapter.MostPlayedViewHolder> {

    private Context context;

    private List<AppModel> apps;

    private int lastProportionColorIndex;

    /**
     * The list is static and gets ten entries appended on every construction. Because the same
     * colors are added in the same order, indexes 0 to 9 always map to ring_proportion1 to
     * ring_proportion10.
     */
    private static List<Integer> ringColors = new LinkedList<>();

    public MostPlayedAdapter(Context context, List<AppModel> apps) {
        this.context = context;
        this.apps = apps;

        ringColors.add(AppResources.ColorRes.ring_proportion1);
        ringColors.add(AppResources.ColorRes.ring_proportion2);
        ringColors.add(AppResources.ColorRes.ring_proportion3);
        ringColors.add(AppResources.ColorRes.ring_proportion4);
        ringColors.add(AppResources.ColorRes.ring_proportion5);
        ringColors.add(AppResources.ColorRes.ring_proportion6);
        ringColors.add(AppResources.ColorRes.ring_proportion7);
        ringColors.add(AppResources.ColorRes.ring_proportion8);
        ringColors.add(AppResources.ColorRes.ring_proportion9);
        ringColors.add(AppResources.ColorRes.ring_proportion10);
    }

    @Override
    public MostPlayedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.Layout2.item_most_played_app, parent, false);

        return new MostPlayedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MostPlayedViewHolder holder, int position) {
        bindItem(holder, position);
    }

    private void bindItem(MostPlayedViewHolder holder, int position) {
        if (apps == null) {
            return;
        }

        AppModel appRanking = apps.get(position);
        holder.iconView.setImageBitmap(appRanking.getAppIcon());
        holder.nameText.setText(appRanking.getAppName(context));
        // A positive hour value is shown as hours, and anything under that is shown as minutes.
        if (appRanking.getTimeInForegroundHour() > 0) {
            holder.timeText.setText(TimeUtils.getPlayedHoursShortText(context, appRanking.getTimeInForegroundHour()));
        } else {
            holder.timeText.setText(TimeUtils.getPlayedMinutesShortText(context, appRanking.getTimeInForegroundMinutes()));
        }

        holder.rankingText.setText(String.valueOf(position + 1));

        // For example, with five apps and a last index of 9, rows 0 to 3 get colors one to four
        // and the fifth row gets the tenth color.
        int ringColorId = (position == apps.size() - 1) ? lastProportionColorIndex : position;
        // getColorStateList with a Theme resolves the tint against the current theme.
        holder.rankingBackground.setBackgroundTintList(context.getResources().getColorStateList(ringColors.get(ringColorId), context.getTheme()));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Only affects later binds, because nothing here notifies the adapter of the change.
     */
    public void setLastProportionColorIndex(int lastProportionColorIndex) {
        this.lastProportionColorIndex = lastProportionColorIndex;
    }

    public class MostPlayedViewHolder extends RecyclerView.ViewHolder {
        View container;

        TextView rankingText;

        ImageView iconView;

        TextView nameText;

        TextView timeText;

        View rankingBackground;

        /**
         * Views are looked up once per holder and reused across binds.
         */
        public MostPlayedViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(AppResources.Id.container_most_played_apps);
            rankingText = (TextView) itemView.findViewById(AppResources.Id.tv_item_most_played_ranking);
            iconView = (ImageView) itemView.findViewById(AppResources.Id.img_item_most_played);
            nameText = (TextView) itemView.findViewById(AppResources.Id.tv_item_most_played_app_name);
            timeText = (TextView) itemView.findViewById(AppResources.Id.tv_item_most_played_time);
            rankingBackground = itemView.findViewById(AppResources.Id.bg_item_most_played_ranking);
        }
    }
}
