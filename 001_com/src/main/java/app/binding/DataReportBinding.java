/*
 * Holds typed, final references to the views of a data-report screen whose root is a
 * NestedScrollView, so callers reach them without repeated lookups. Both inflate overloads inflate
 * the layout unattached, optionally add it to a parent by hand, and then call bind. bind looks up
 * each of fourteen required descendants by resource ID, throws NullPointerException naming the
 * first one it cannot find, and only then casts the root and passes everything to the private
 * constructor. Each reference is fixed when bind returns, so a hierarchy that is inflated again
 * needs a new bind call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalor.gamespace.widget.DataReportMenu;
import com.oplus.games.mygames.widget.HistogramView;
import com.oplus.games.mygames.widget.RingProportionView;

/**
 * DataReportBinding - ViewBinding for activity_data_report.xml
 */
public final class DataReportBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * NestedScrollView; it is the view handed to bind itself, not the result of a lookup.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each public field is a descendant found by ID in bind; none is null on a constructed
     * instance, because bind throws before reaching the constructor when any lookup fails.
     */
    @NonNull
    public final HistogramView histogramViewLast7Day;

    @NonNull
    public final HistogramView histogramViewToday;

    @NonNull
    public final DataReportMenu layoutMenuMostPlayedGames;

    @NonNull
    public final DataReportMenu layoutMenuPlayingTime;

    @NonNull
    public final RelativeLayout layoutMostPlayed;

    @NonNull
    public final RelativeLayout layoutPlayingTime;

    @NonNull
    public final RelativeLayout layoutRecyclerViewMostPlayed;

    @NonNull
    public final ProgressBar pbHistogram;

    @NonNull
    public final ProgressBar pbMostPlayedGames;

    @NonNull
    public final RecyclerView recyclerViewMostPlayed;

    @NonNull
    public final RingProportionView ringProportionView;

    @NonNull
    public final TextView tvEmptyMostPlayedGames;

    @NonNull
    public final View vShadowBottom;

    @NonNull
    public final View vShadowTop;

    /**
     * Private, so instances come only from bind; it stores the arguments as given and checks
     * nothing, relying on bind to have verified every view first.
     */
    private DataReportBinding(@NonNull NestedScrollView rootView,
            @NonNull HistogramView histogramViewLast7Day, @NonNull HistogramView histogramViewToday,
            @NonNull DataReportMenu layoutMenuMostPlayedGames, @NonNull DataReportMenu layoutMenuPlayingTime,
            @NonNull RelativeLayout layoutMostPlayed, @NonNull RelativeLayout layoutPlayingTime,
            @NonNull RelativeLayout layoutRecyclerViewMostPlayed, @NonNull ProgressBar pbHistogram,
            @NonNull ProgressBar pbMostPlayedGames, @NonNull RecyclerView recyclerViewMostPlayed,
            @NonNull RingProportionView ringProportionView, @NonNull TextView tvEmptyMostPlayedGames,
            @NonNull View vShadowBottom, @NonNull View vShadowTop) {
        this.rootView = rootView;
        this.histogramViewLast7Day = histogramViewLast7Day;
        this.histogramViewToday = histogramViewToday;
        this.layoutMenuMostPlayedGames = layoutMenuMostPlayedGames;
        this.layoutMenuPlayingTime = layoutMenuPlayingTime;
        this.layoutMostPlayed = layoutMostPlayed;
        this.layoutPlayingTime = layoutPlayingTime;
        this.layoutRecyclerViewMostPlayed = layoutRecyclerViewMostPlayed;
        this.pbHistogram = pbHistogram;
        this.pbMostPlayedGames = pbMostPlayedGames;
        this.recyclerViewMostPlayed = recyclerViewMostPlayed;
        this.ringProportionView = ringProportionView;
        this.tvEmptyMostPlayedGames = tvEmptyMostPlayedGames;
        this.vShadowBottom = vShadowBottom;
        this.vShadowTop = vShadowTop;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes from the XML are not resolved against
     * any container and the view stays detached until the caller adds getRoot() somewhere.
     */
    @NonNull
    public static DataReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static DataReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachment is wanted: the parent
        // still supplies layout parameters for the root, and bind receives the inflated root
        // rather than the parent that LayoutInflater returns when it attaches itself.
        View root = inflater.inflate(com.oplus.games.mygames.AppResources.Layout2.activity_data_report, parent, false);
        // With attachToParent true and a null parent, the addView call throws
        // NullPointerException, so the @Nullable parent may only be omitted when attachToParent is
        // false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DataReportBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup so that each error branch can name the ID that
        // just failed.
        int id;
        
        // Lookups run in a fixed order and the first missing view ends the method; if both
        // histogram views were absent, only the histogramView_last_7_day name would appear in the
        // message.
        id = com.oplus.games.mygames.AppResources.Id.histogramView_last_7_day;
        // The generic result is assigned to HistogramView, so a view with this ID but of another
        // class fails with ClassCastException rather than the missing-view NullPointerException.
        HistogramView histogramViewLast7Day = ViewBindings.findChildViewById(rootView, id);
        if (histogramViewLast7Day == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.histogramView_today;
        HistogramView histogramViewToday = ViewBindings.findChildViewById(rootView, id);
        if (histogramViewToday == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.layout_menu_most_played_games;
        DataReportMenu layoutMenuMostPlayedGames = ViewBindings.findChildViewById(rootView, id);
        if (layoutMenuMostPlayedGames == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.layout_menu_playing_time;
        DataReportMenu layoutMenuPlayingTime = ViewBindings.findChildViewById(rootView, id);
        if (layoutMenuPlayingTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.layout_most_played;
        RelativeLayout layoutMostPlayed = ViewBindings.findChildViewById(rootView, id);
        if (layoutMostPlayed == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.layout_playing_time;
        RelativeLayout layoutPlayingTime = ViewBindings.findChildViewById(rootView, id);
        if (layoutPlayingTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.layout_recyclerView_most_played;
        RelativeLayout layoutRecyclerViewMostPlayed = ViewBindings.findChildViewById(rootView, id);
        if (layoutRecyclerViewMostPlayed == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.pb_histogram;
        ProgressBar pbHistogram = ViewBindings.findChildViewById(rootView, id);
        if (pbHistogram == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.pb_most_played_games;
        ProgressBar pbMostPlayedGames = ViewBindings.findChildViewById(rootView, id);
        if (pbMostPlayedGames == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.recyclerView_most_played;
        RecyclerView recyclerViewMostPlayed = ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewMostPlayed == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.ringProportionView;
        RingProportionView ringProportionView = ViewBindings.findChildViewById(rootView, id);
        if (ringProportionView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.tv_empty_most_played_games;
        TextView tvEmptyMostPlayedGames = ViewBindings.findChildViewById(rootView, id);
        if (tvEmptyMostPlayedGames == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.v_shadow_bottom;
        View vShadowBottom = ViewBindings.findChildViewById(rootView, id);
        if (vShadowBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.v_shadow_top;
        View vShadowTop = ViewBindings.findChildViewById(rootView, id);
        if (vShadowTop == null) {
            // getResourceName turns the integer ID into its package:type/entry form, so this
            // failure reads "Missing required view with ID: <package>:id/v_shadow_top".
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root cast comes last, so a root of another type raises ClassCastException only after
        // all fourteen child lookups have succeeded.
        return new DataReportBinding((NestedScrollView) rootView, histogramViewLast7Day,
                histogramViewToday, layoutMenuMostPlayedGames, layoutMenuPlayingTime,
                layoutMostPlayed, layoutPlayingTime, layoutRecyclerViewMostPlayed, pbHistogram,
                pbMostPlayedGames, recyclerViewMostPlayed, ringProportionView, tvEmptyMostPlayedGames,
                vShadowBottom, vShadowTop);
    }
}
