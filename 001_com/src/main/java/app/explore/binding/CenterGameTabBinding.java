/*
 * Binds the center game tab layout to typed fields. bind takes a root that is already inflated,
 * looks up the one required child container, and returns a holder whose root and scroll content
 * are the same scroll view. inflate and inflateWithParent inflate the layout and then pass the
 * result to bind, so every path goes through the same lookup and the same missing-view failure.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.oplus.games.explore.ExploreResources;
import com.oplus.games.gamecenter.detail.widget.GameNestedScrollView;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class CenterGameTabBinding implements ViewBindingHolder {
    @NonNull
    private final GameNestedScrollView root;

    @NonNull
    public final LinearLayoutCompat llContainer;

    @NonNull
    public final GameNestedScrollView nsvContent;

    private CenterGameTabBinding(@NonNull final GameNestedScrollView rootView, @NonNull final LinearLayoutCompat llContainer, @NonNull final GameNestedScrollView nsvContent) {

        this.root = rootView;
        this.llContainer = llContainer;
        this.nsvContent = nsvContent;
    }
    @NonNull
    public static CenterGameTabBinding bind(@NonNull final View rootView) {
        int id;
        // The labeled block lets a failed lookup jump past the return to the throw below, with id
        // still holding the id that failed.
        missingId: {
        id = ExploreResources.Id.ll_container;
        final LinearLayoutCompat llContainerView = (LinearLayoutCompat) ViewFinder.findChildView(rootView, id);
        if (null == llContainerView) {
            break missingId;
        }

        // rootView is passed twice because the root itself is the scroll content; a root of any
        // other type fails here with a ClassCastException.
        return new CenterGameTabBinding((GameNestedScrollView) rootView, llContainerView, (GameNestedScrollView) rootView);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @NonNull
    public static CenterGameTabBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static CenterGameTabBinding inflateWithParent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it. Attaching
        // happens separately below, so bind receives the inflated root rather than the parent.
        final View root = inflater.inflate(ExploreResources.Layout2.center_game_tab_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public GameNestedScrollView getRoot() {
        return this.root;
    }
}
