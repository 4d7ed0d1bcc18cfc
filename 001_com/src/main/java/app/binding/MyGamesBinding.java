/*
 * Binds the views of a fragment layout whose root is a CoordinatorLayout into twenty-nine public
 * final fields plus the private root, so callers use typed references instead of repeated lookups.
 * Both inflate overloads inflate the layout unattached, optionally add it to a parent by hand, and
 * then call bind. bind fetches each required descendant by ID and throws NullPointerException
 * naming the first one that is missing. The root itself is cast rather than searched for and is
 * stored twice, once as the private root behind getRoot and once as the public mainLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.widget.RecyclerViewWithContextMenu;

/**
 * MyGamesBinding - ViewBinding for fragment_my_games.xml
 */
public final class MyGamesBinding implements ViewBinding {
    /**
     * Same object as mainLayout; it stays private so that getRoot is the ViewBinding route to it,
     * with the narrowed CoordinatorLayout return type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Apart from mainLayout, every public field is a descendant looked up by ID in bind, and each
     * one is non-null on a constructed instance because a failed lookup throws first.
     */
    @NonNull
    public final TextView btnNotNow;

    @NonNull
    public final TextView btnUpdate;

    @NonNull
    public final ConstraintLayout clMyGames;

    @NonNull
    public final ConstraintLayout clMyGamesHeader;

    @NonNull
    public final ConstraintLayout emptyGroup;

    @NonNull
    public final TextView expStateBtn;

    @NonNull
    public final TextView expStateHint;

    @NonNull
    public final ImageView expStateImg;

    @NonNull
    public final ImageView imgClock;

    @NonNull
    public final ImageView ivGameMode;

    @NonNull
    public final ImageView ivMoreRedDot;

    @NonNull
    public final ImageView ivNotificationsRedDot;

    @NonNull
    public final FrameLayout layoutNewVersion;

    @NonNull
    public final LinearLayout llGameMode;

    /**
     * Unlike the other public fields, this one is not found by ID: bind casts the root view and
     * stores that reference both here and in rootView.
     */
    @NonNull
    public final CoordinatorLayout mainLayout;

    @NonNull
    public final ImageView menuActionGameModeSwitch;

    @NonNull
    public final ImageView menuActionMore;

    @NonNull
    public final ImageView menuActionNotifications;

    @NonNull
    public final ImageView menuActionSearch;

    @NonNull
    public final ConstraintLayout playedTimeRemindGroup;

    @NonNull
    public final ConstraintLayout rlContent;

    @NonNull
    public final RecyclerView rvCard;

    @NonNull
    public final RecyclerViewWithContextMenu rvGrid;

    @NonNull
    public final TextView tvGameMode;

    @NonNull
    public final TextView tvMyGamesSubtitle;

    @NonNull
    public final TextView tvMyGamesSubtitle1;

    @NonNull
    public final TextView tvMyGamesTitle;

    @NonNull
    public final TextView tvPlayedTimeRecord;

    @NonNull
    public final TextView tvRecord;

    /**
     * Private and unchecked; bind is the only caller and supplies the root twice, as the first and
     * the sixteenth argument, so the argument order must match the field list exactly.
     */
    private MyGamesBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView btnNotNow, @NonNull TextView btnUpdate,
            @NonNull ConstraintLayout clMyGames, @NonNull ConstraintLayout clMyGamesHeader,
            @NonNull ConstraintLayout emptyGroup, @NonNull TextView expStateBtn,
            @NonNull TextView expStateHint, @NonNull ImageView expStateImg,
            @NonNull ImageView imgClock, @NonNull ImageView ivGameMode,
            @NonNull ImageView ivMoreRedDot, @NonNull ImageView ivNotificationsRedDot,
            @NonNull FrameLayout layoutNewVersion, @NonNull LinearLayout llGameMode,
            @NonNull CoordinatorLayout mainLayout, @NonNull ImageView menuActionGameModeSwitch,
            @NonNull ImageView menuActionMore, @NonNull ImageView menuActionNotifications,
            @NonNull ImageView menuActionSearch, @NonNull ConstraintLayout playedTimeRemindGroup,
            @NonNull ConstraintLayout rlContent, @NonNull RecyclerView rvCard,
            @NonNull RecyclerViewWithContextMenu rvGrid, @NonNull TextView tvGameMode,
            @NonNull TextView tvMyGamesSubtitle, @NonNull TextView tvMyGamesSubtitle1,
            @NonNull TextView tvMyGamesTitle, @NonNull TextView tvPlayedTimeRecord,
            @NonNull TextView tvRecord) {
        this.rootView = rootView;
        this.btnNotNow = btnNotNow;
        this.btnUpdate = btnUpdate;
        this.clMyGames = clMyGames;
        this.clMyGamesHeader = clMyGamesHeader;
        this.emptyGroup = emptyGroup;
        this.expStateBtn = expStateBtn;
        this.expStateHint = expStateHint;
        this.expStateImg = expStateImg;
        this.imgClock = imgClock;
        this.ivGameMode = ivGameMode;
        this.ivMoreRedDot = ivMoreRedDot;
        this.ivNotificationsRedDot = ivNotificationsRedDot;
        this.layoutNewVersion = layoutNewVersion;
        this.llGameMode = llGameMode;
        this.mainLayout = mainLayout;
        this.menuActionGameModeSwitch = menuActionGameModeSwitch;
        this.menuActionMore = menuActionMore;
        this.menuActionNotifications = menuActionNotifications;
        this.menuActionSearch = menuActionSearch;
        this.playedTimeRemindGroup = playedTimeRemindGroup;
        this.rlContent = rlContent;
        this.rvCard = rvCard;
        this.rvGrid = rvGrid;
        this.tvGameMode = tvGameMode;
        this.tvMyGamesSubtitle = tvMyGamesSubtitle;
        this.tvMyGamesSubtitle1 = tvMyGamesSubtitle1;
        this.tvMyGamesTitle = tvMyGamesTitle;
        this.tvPlayedTimeRecord = tvPlayedTimeRecord;
        this.tvRecord = tvRecord;
    }

    /**
     * Returns the view that was passed to bind, which for either inflate overload is the freshly
     * inflated layout root.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied and the caller
     * must attach getRoot() itself.
     */
    @NonNull
    public static MyGamesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MyGamesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that bind receives the layout's root; letting
        // LayoutInflater attach would make it return the parent instead.
        View root = inflater.inflate(com.oplus.games.mygames.AppResources.Layout2.fragment_my_games, parent, false);
        // Attaching by hand needs a non-null parent; attachToParent true with parent null throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs twenty-eight ID lookups and one root cast, in a fixed order that decides which
     * failure a malformed layout reports first.
     */
    @NonNull
    public static MyGamesBinding bind(@NonNull View rootView) {
        // Reused by every lookup so that the message in each error branch names the ID just
        // searched for.
        int id;
        
        // The first required view; if the layout lacks it, the error reads "Missing required view
        // with ID: <package>:id/btn_not_now" and no later view is checked.
        id = com.oplus.games.mygames.AppResources.Id.btn_not_now;
        TextView btnNotNow = ViewBindings.findChildViewById(rootView, id);
        if (btnNotNow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.btn_update;
        TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
        if (btnUpdate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.cl_my_games;
        ConstraintLayout clMyGames = ViewBindings.findChildViewById(rootView, id);
        if (clMyGames == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.cl_my_games_header;
        ConstraintLayout clMyGamesHeader = ViewBindings.findChildViewById(rootView, id);
        if (clMyGamesHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.empty_group;
        ConstraintLayout emptyGroup = ViewBindings.findChildViewById(rootView, id);
        if (emptyGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.exp_state_btn;
        TextView expStateBtn = ViewBindings.findChildViewById(rootView, id);
        if (expStateBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.exp_state_hint;
        TextView expStateHint = ViewBindings.findChildViewById(rootView, id);
        if (expStateHint == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.exp_state_img;
        // The generic lookup is assigned to ImageView, so a view with this ID that is not an
        // ImageView or a subclass throws ClassCastException instead of the missing-view error.
        ImageView expStateImg = ViewBindings.findChildViewById(rootView, id);
        if (expStateImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.img_clock;
        ImageView imgClock = ViewBindings.findChildViewById(rootView, id);
        if (imgClock == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.iv_game_mode;
        ImageView ivGameMode = ViewBindings.findChildViewById(rootView, id);
        if (ivGameMode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.iv_more_red_dot;
        ImageView ivMoreRedDot = ViewBindings.findChildViewById(rootView, id);
        if (ivMoreRedDot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.iv_notifications_red_dot;
        ImageView ivNotificationsRedDot = ViewBindings.findChildViewById(rootView, id);
        if (ivNotificationsRedDot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.layout_new_version;
        // Only the view's type is checked against FrameLayout; its children are not inspected or
        // bound here.
        FrameLayout layoutNewVersion = ViewBindings.findChildViewById(rootView, id);
        if (layoutNewVersion == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.ll_game_mode;
        LinearLayout llGameMode = ViewBindings.findChildViewById(rootView, id);
        if (llGameMode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root cast sits between the lookups: if the root is not a CoordinatorLayout,
        // ClassCastException is raised after the first fourteen lookups succeed and before the
        // remaining fourteen run, so missing views later in the list are never reported.
        CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

        // Lookups resume in the same pattern after the cast; each must succeed for the method to
        // reach the constructor.
        id = com.oplus.games.mygames.AppResources.Id.menu_action_game_mode_switch;
        ImageView menuActionGameModeSwitch = ViewBindings.findChildViewById(rootView, id);
        if (menuActionGameModeSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.menu_action_more;
        ImageView menuActionMore = ViewBindings.findChildViewById(rootView, id);
        if (menuActionMore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.menu_action_notifications;
        ImageView menuActionNotifications = ViewBindings.findChildViewById(rootView, id);
        if (menuActionNotifications == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.menu_action_search;
        ImageView menuActionSearch = ViewBindings.findChildViewById(rootView, id);
        if (menuActionSearch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.played_time_remind_group;
        ConstraintLayout playedTimeRemindGroup = ViewBindings.findChildViewById(rootView, id);
        if (playedTimeRemindGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.rlContent;
        // The variable's type, not its ID, sets the requirement: the view found here must be a
        // ConstraintLayout or a subclass of it.
        ConstraintLayout rlContent = ViewBindings.findChildViewById(rootView, id);
        if (rlContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.rv_card;
        RecyclerView rvCard = ViewBindings.findChildViewById(rootView, id);
        if (rvCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.rv_grid;
        // Assigned to RecyclerViewWithContextMenu, so a plain RecyclerView under this ID would
        // fail with ClassCastException, while the rv_card lookup above accepts any RecyclerView.
        RecyclerViewWithContextMenu rvGrid = ViewBindings.findChildViewById(rootView, id);
        if (rvGrid == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.tv_game_mode;
        TextView tvGameMode = ViewBindings.findChildViewById(rootView, id);
        if (tvGameMode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.tv_my_games_subtitle;
        TextView tvMyGamesSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (tvMyGamesSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.tv_my_games_subtitle1;
        TextView tvMyGamesSubtitle1 = ViewBindings.findChildViewById(rootView, id);
        if (tvMyGamesSubtitle1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.tv_my_games_title;
        TextView tvMyGamesTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvMyGamesTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.tv_played_time_record;
        TextView tvPlayedTimeRecord = ViewBindings.findChildViewById(rootView, id);
        if (tvPlayedTimeRecord == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The last lookup; once it passes, every field has a non-null view and construction cannot
        // fail.
        id = com.oplus.games.mygames.AppResources.Id.tv_record;
        TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
        if (tvRecord == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // mainLayout is passed as both the root and the mainLayout argument, so getRoot() and the
        // public mainLayout field always refer to the same CoordinatorLayout.
        return new MyGamesBinding(mainLayout, btnNotNow, btnUpdate, clMyGames, clMyGamesHeader,
                emptyGroup, expStateBtn, expStateHint, expStateImg, imgClock, ivGameMode,
                ivMoreRedDot, ivNotificationsRedDot, layoutNewVersion, llGameMode, mainLayout,
                menuActionGameModeSwitch, menuActionMore, menuActionNotifications, menuActionSearch,
                playedTimeRemindGroup, rlContent, rvCard, rvGrid, tvGameMode, tvMyGamesSubtitle,
                tvMyGamesSubtitle1, tvMyGamesTitle, tvPlayedTimeRecord, tvRecord);
    }
}
