/*
 * Binds the "more" popup layout: the root LinearLayout plus the add game, game captures, game
 * data, settings and switch view layouts, a settings red dot view and the add games label. inflate
 * and inflateAttached inflate popup_window_more and pass the root to bind. bind looks each child
 * up by id in a fixed order and builds the holder only when all were found. A missing child ends
 * binding with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;
import com.oplus.games.mygames.AppResources;

/**
 * Unlike the other holders, no field besides rootView refers to the root, so code needing the
 * popup's root goes through getRoot.
 */
public final class PopupWindowMoreBinding implements ViewBindingHolder {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout addGameLayout;

    @NonNull
    public final LinearLayout gameCapturesLayout;

    @NonNull
    public final LinearLayout gameDataLayout;

    @NonNull
    public final LinearLayout settingsLayout;

    /**
     * Kept as a plain View, so bind accepts any view type at settings_red_dot, and no cast can
     * fail for this field.
     */
    @NonNull
    public final View settingsRedDot;

    @NonNull
    public final LinearLayout switchViewLayout;

    @NonNull
    public final TextView tvAddGames;

    /**
     * Private, so bind is the only caller, and rootView is the root passed to bind after it is
     * cast to LinearLayout.
     */
    private PopupWindowMoreBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout addGameLayout, @NonNull LinearLayout gameCapturesLayout,
            @NonNull LinearLayout gameDataLayout, @NonNull LinearLayout settingsLayout,
            @NonNull View settingsRedDot, @NonNull LinearLayout switchViewLayout,
            @NonNull TextView tvAddGames) {
        this.rootView = rootView;
        this.addGameLayout = addGameLayout;
        this.gameCapturesLayout = gameCapturesLayout;
        this.gameDataLayout = gameDataLayout;
        this.settingsLayout = settingsLayout;
        this.settingsRedDot = settingsRedDot;
        this.switchViewLayout = switchViewLayout;
        this.tvAddGames = tvAddGames;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupWindowMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the returned root is standalone and the caller decides
        // where it goes.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static PopupWindowMoreBinding inflateAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // addView below does the attaching, so a true attachToParent with a null parent throws
        // NullPointerException before bind runs.
        final View root = inflater.inflate(AppResources.Layout.popup_window_more, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupWindowMoreBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the throw below can name it. The order is add game,
        // captures, data, settings, red dot, switch view, then the add games label.
        int id = AppResources.Id.add_game_layout;
        LinearLayout addGameLayout = (LinearLayout)ViewFinder.findChildView(rootView, id);
        if(addGameLayout != null) {
            id = AppResources.Id.game_captures_layout;
            LinearLayout gameCapturesLayout = (LinearLayout)ViewFinder.findChildView(rootView, id);
            if(gameCapturesLayout != null) {
                id = AppResources.Id.game_data_layout;
                LinearLayout gameDataLayout = (LinearLayout)ViewFinder.findChildView(rootView, id);
                if(gameDataLayout != null) {
                    id = AppResources.Id.settings_layout;
                    LinearLayout settingsLayout = (LinearLayout)ViewFinder.findChildView(rootView, id);
                    if(settingsLayout != null) {
                        id = AppResources.Id.settings_red_dot;
                        // No cast here, unlike the neighbouring lookups, so only a missing view at
                        // settings_red_dot can stop binding at this step.
                        View settingsRedDot = ViewFinder.findChildView(rootView, id);
                        if(settingsRedDot != null) {
                            id = AppResources.Id.switch_view_layout;
                            LinearLayout switchViewLayout = (LinearLayout)ViewFinder.findChildView(rootView, id);
                            if(switchViewLayout != null) {
                                id = AppResources.Id.tv_add_games;
                                TextView tvAddGames = (TextView)ViewFinder.findChildView(rootView, id);
                                if(tvAddGames != null) {
                                    // The root is cast here, after all child lookups, so a root
                                    // that is not a LinearLayout fails with ClassCastException
                                    // only when every child exists. A missing child is reported
                                    // first as NullPointerException.
                                    return new PopupWindowMoreBinding((LinearLayout)rootView,
                                            addGameLayout,
                                            gameCapturesLayout,
                                            gameDataLayout,
                                            settingsLayout,
                                            settingsRedDot,
                                            switchViewLayout,
                                            tvAddGames);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. For example, when only tv_add_games is missing,
        // every earlier check passed and id holds AppResources.Id.tv_add_games, so the message
        // ends with that resource's name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
