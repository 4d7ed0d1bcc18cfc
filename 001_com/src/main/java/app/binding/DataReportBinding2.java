/*
 * Holds typed references to the eighteen child views of the data-report screen: two histograms,
 * three report menus, three RelativeLayout containers, three progress bars, two lists, a ring
 * chart, two empty-state texts and two shadow views. inflate builds the tree from
 * AppResources.Layout2.activity_data_report_oos and passes its root to bind. bind looks up every
 * view by id, one after another, and builds the holder only when all eighteen are present.
 * Otherwise it throws, naming the first id that came back null. The fields are final once set, and
 * getRoot returns the NestedScrollView root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

import com.oplus.games.mygames.AppResources;
import com.ixlalor.gamespace.widget.DataReportMenu;
import com.oplus.games.mygames.widget.HistogramView;
import com.oplus.games.mygames.widget.RingProportionView;

public final class DataReportBinding2 implements ViewBindingHolder {
	/**
	 * Private; callers reach it only through getRoot, which returns it typed as NestedScrollView.
	 */
	@NonNull
	private final NestedScrollView root;

	@NonNull
	public final HistogramView histogramLast7Day;

	@NonNull
	public final HistogramView histogramToday;

	/**
	 * The three DataReportMenu fields are looked up from the layout_menu_consume_power,
	 * layout_menu_most_played_games and layout_menu_playing_time ids.
	 */
	@NonNull
	public final DataReportMenu menuConsumePower;

	@NonNull
	public final DataReportMenu menuMostPlayedGames;

	@NonNull
	public final DataReportMenu menuPlayingTime;

	@NonNull
	public final RelativeLayout layoutMostPlayed;

	@NonNull
	public final RelativeLayout layoutPlayingTime;

	/**
	 * Filled from the layout_recyclerView_most_played id; the field name differs from both that id
	 * and the constructor parameter.
	 */
	@NonNull
	public final RelativeLayout mostPlayedRecyclerLayout;

	/**
	 * The three progress bars come from the pb_histogram, pb_most_played_games and pb_power_usage
	 * ids, in that order.
	 */
	@NonNull
	public final ProgressBar histogramProgress;

	@NonNull
	public final ProgressBar mostPlayedProgress;

	@NonNull
	public final ProgressBar powerUsageProgress;

	@NonNull
	public final RecyclerView recyclerViewMostPlayed;

	@NonNull
	public final RecyclerView recyclerViewPowerUsage;

	@NonNull
	public final RingProportionView ringProportionView;

	/**
	 * The empty-state texts come from the tv_empty_most_played_games and tv_empty_power_usage ids.
	 */
	@NonNull
	public final TextView tvEmptyMostPlayedGames;

	@NonNull
	public final TextView tvEmptyPowerUsage;

	/**
	 * The two shadow views are typed as plain View, so only View methods are available on them
	 * without a cast.
	 */
	@NonNull
	public final View shadowBottom;

	@NonNull
	public final View shadowTop;

	/**
	 * Private so instances come only from bind. Parameters follow bind's lookup order, and several
	 * are renamed on assignment, such as pbHistogram to histogramProgress and vShadowTop to
	 * shadowTop.
	 */
	private DataReportBinding2(@NonNull NestedScrollView rootView,
			@NonNull HistogramView histogramViewLast7Day,
			@NonNull HistogramView histogramViewToday,
			@NonNull DataReportMenu layoutMenuConsumePower,
			@NonNull DataReportMenu layoutMenuMostPlayedGames,
			@NonNull DataReportMenu layoutMenuPlayingTime,
			@NonNull RelativeLayout layoutMostPlayed, @NonNull RelativeLayout layoutPlayingTime,
			@NonNull RelativeLayout layoutRecyclerViewMostPlayed,
			@NonNull ProgressBar pbHistogram, @NonNull ProgressBar pbMostPlayedGames,
			@NonNull ProgressBar pbPowerUsage, @NonNull RecyclerView recyclerViewMostPlayed,
			@NonNull RecyclerView recyclerViewPowerUsage,
			@NonNull RingProportionView ringProportionView,
			@NonNull TextView tvEmptyMostPlayedGames, @NonNull TextView tvEmptyPowerUsage,
			@NonNull View vShadowBottom, @NonNull View vShadowTop) {
		this.root = rootView;
		this.histogramLast7Day = histogramViewLast7Day;
		this.histogramToday = histogramViewToday;
		this.menuConsumePower = layoutMenuConsumePower;
		this.menuMostPlayedGames = layoutMenuMostPlayedGames;
		this.menuPlayingTime = layoutMenuPlayingTime;
		this.layoutMostPlayed = layoutMostPlayed;
		this.layoutPlayingTime = layoutPlayingTime;
		this.mostPlayedRecyclerLayout = layoutRecyclerViewMostPlayed;
		this.histogramProgress = pbHistogram;
		this.mostPlayedProgress = pbMostPlayedGames;
		this.powerUsageProgress = pbPowerUsage;
		this.recyclerViewMostPlayed = recyclerViewMostPlayed;
		this.recyclerViewPowerUsage = recyclerViewPowerUsage;
		this.ringProportionView = ringProportionView;
		this.tvEmptyMostPlayedGames = tvEmptyMostPlayedGames;
		this.tvEmptyPowerUsage = tvEmptyPowerUsage;
		this.shadowBottom = vShadowBottom;
		this.shadowTop = vShadowTop;
	}

	@Override
	@NonNull
	public NestedScrollView getRoot() {
		return this.root;
	}

	/**
	 * Checks all eighteen ids in a fixed order. The first null result stops the search, so when
	 * several views are absent only the earliest in this order is reported.
	 */
	@NonNull
	public static DataReportBinding2 bind(@NonNull View rootView) {
		int id;
		// Each id is written before its lookup, so breaking out of this labelled block leaves the
		// failing id for the message below. For example, a missing pb_histogram exits after eight
		// successful lookups, with id equal to AppResources.Id.pb_histogram.
		missingId: {
			id = AppResources.Id.histogramView_last_7_day;
			final HistogramView histogramLast7Day;
			final HistogramView view1 = ViewFinder.findChildView(rootView, id);
			if (view1 == null)
				break missingId;
			histogramLast7Day = view1;

			id = AppResources.Id.histogramView_today;
			final HistogramView histogramToday;
			final HistogramView view2 = ViewFinder.findChildView(rootView, id);
			if (view2 == null)
				break missingId;
			histogramToday = view2;

			id = AppResources.Id.layout_menu_consume_power;
			final DataReportMenu menuConsumePower;
			final DataReportMenu view3 = ViewFinder.findChildView(rootView, id);
			if (view3 == null)
				break missingId;
			menuConsumePower = view3;

			id = AppResources.Id.layout_menu_most_played_games;
			final DataReportMenu menuMostPlayedGames;
			final DataReportMenu view4 = ViewFinder.findChildView(rootView, id);
			if (view4 == null)
				break missingId;
			menuMostPlayedGames = view4;

			id = AppResources.Id.layout_menu_playing_time;
			final DataReportMenu menuPlayingTime;
			final DataReportMenu view5 = ViewFinder.findChildView(rootView, id);
			if (view5 == null)
				break missingId;
			menuPlayingTime = view5;

			id = AppResources.Id.layout_most_played;
			final RelativeLayout layoutMostPlayed;
			final RelativeLayout view6 = ViewFinder.findChildView(rootView, id);
			if (view6 == null)
				break missingId;
			layoutMostPlayed = view6;

			id = AppResources.Id.layout_playing_time;
			final RelativeLayout layoutPlayingTime;
			final RelativeLayout view7 = ViewFinder.findChildView(rootView, id);
			if (view7 == null)
				break missingId;
			layoutPlayingTime = view7;

			id = AppResources.Id.layout_recyclerView_most_played;
			final RelativeLayout layoutRecyclerViewMostPlayed;
			final RelativeLayout view8 = ViewFinder.findChildView(rootView, id);
			if (view8 == null)
				break missingId;
			layoutRecyclerViewMostPlayed = view8;

			id = AppResources.Id.pb_histogram;
			final ProgressBar pbHistogram;
			final ProgressBar view9 = ViewFinder.findChildView(rootView, id);
			if (view9 == null)
				break missingId;
			pbHistogram = view9;

			id = AppResources.Id.pb_most_played_games;
			final ProgressBar pbMostPlayedGames;
			final ProgressBar view10 = ViewFinder.findChildView(rootView, id);
			if (view10 == null)
				break missingId;
			pbMostPlayedGames = view10;

			id = AppResources.Id.pb_power_usage;
			final ProgressBar pbPowerUsage;
			final ProgressBar view11 = ViewFinder.findChildView(rootView, id);
			if (view11 == null)
				break missingId;
			pbPowerUsage = view11;

			// The two lists are only looked up by id; no adapter or layout manager is set on them
			// here.
			id = AppResources.Id.recyclerView_most_played;
			final RecyclerView recyclerViewMostPlayed;
			final RecyclerView view12 = ViewFinder.findChildView(rootView, id);
			if (view12 == null)
				break missingId;
			recyclerViewMostPlayed = view12;

			id = AppResources.Id.recyclerView_power_usage;
			final RecyclerView recyclerViewPowerUsage;
			final RecyclerView view13 = ViewFinder.findChildView(rootView, id);
			if (view13 == null)
				break missingId;
			recyclerViewPowerUsage = view13;

			id = AppResources.Id.ringProportionView;
			final RingProportionView ringProportionView;
			final RingProportionView view14 = ViewFinder.findChildView(rootView, id);
			if (view14 == null)
				break missingId;
			ringProportionView = view14;

			id = AppResources.Id.tv_empty_most_played_games;
			final TextView tvEmptyMostPlayedGames;
			final TextView view15 = ViewFinder.findChildView(rootView, id);
			if (view15 == null)
				break missingId;
			tvEmptyMostPlayedGames = view15;

			id = AppResources.Id.tv_empty_power_usage;
			final TextView tvEmptyPowerUsage;
			final TextView view16 = ViewFinder.findChildView(rootView, id);
			if (view16 == null)
				break missingId;
			tvEmptyPowerUsage = view16;

			id = AppResources.Id.v_shadow_bottom;
			final View shadowBottom;
			final View view17 = ViewFinder.findChildView(rootView, id);
			if (view17 == null)
				break missingId;
			shadowBottom = view17;

			// This is the last lookup; reaching the return below means all eighteen views were
			// found non-null.
			id = AppResources.Id.v_shadow_top;
			final View shadowTop;
			final View view18 = ViewFinder.findChildView(rootView, id);
			if (view18 == null)
				break missingId;
			shadowTop = view18;

			// The cast requires the layout's root to be a NestedScrollView. Any other root type
			// fails here with ClassCastException, after every lookup has already succeeded.
			return new DataReportBinding2((NestedScrollView) rootView, histogramLast7Day,
					histogramToday, menuConsumePower, menuMostPlayedGames, menuPlayingTime,
					layoutMostPlayed, layoutPlayingTime, layoutRecyclerViewMostPlayed,
					pbHistogram, pbMostPlayedGames, pbPowerUsage, recyclerViewMostPlayed,
					recyclerViewPowerUsage, ringProportionView, tvEmptyMostPlayedGames,
					tvEmptyPowerUsage, shadowBottom, shadowTop);
		}
		// id holds the first required view that was not found
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	/**
	 * Inflates with no parent, so the root gets no layout parameters from a parent and is left
	 * unattached.
	 */
	@NonNull
	public static DataReportBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	@NonNull
	public static DataReportBinding2 inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false, so parent only supplies layout parameters. Attachment, if
		// requested, is done separately by addView, which needs a non-null parent.
		final View v = layoutInflater.inflate(AppResources.Layout2.activity_data_report_oos, parent, false);
		if (attachToParent) parent.addView(v);
		// bind runs after any addView, so a missing view throws with the inflated tree already
		// attached to parent.
		return bind(v);
	}
}
