package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.oplus.games.explore.ExploreResources;
import com.oplus.games.gamecenter.detail.widget.GameNestedScrollView;

import a.m0_2;
import a.o0_2;
import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * The root scroll view is also exposed as nsvContent, so both fields point to one instance.
 */
public final class CenterGameTabBinding implements c_2 {
    @m0_2
    private final GameNestedScrollView root;

    @m0_2
    public final LinearLayoutCompat llContainer;

    @m0_2
    public final GameNestedScrollView nsvContent;

    private CenterGameTabBinding(@m0_2 final GameNestedScrollView rootView, @m0_2 final LinearLayoutCompat llContainer, @m0_2 final GameNestedScrollView nsvContent) {

        this.root = rootView;
        this.llContainer = llContainer;
        this.nsvContent = nsvContent;
    }
    @m0_2
    public static CenterGameTabBinding bind(@m0_2 final View rootView) {
        int id;
        // Only ll_container is looked up; the scroll view is the root and needs no search.
        missingId: {
        id = ExploreResources.Id.ll_container;
        final LinearLayoutCompat llContainerView = (LinearLayoutCompat) d_2.a(rootView, id);
        if (null == llContainerView) {
            break missingId;
        }

        // The root is passed twice, once as root and once as nsvContent, and the cast throws if it
        // is not a GameNestedScrollView.
        return new CenterGameTabBinding((GameNestedScrollView) rootView, llContainerView, (GameNestedScrollView) rootView);
        }

        // Reached only when ll_container is absent, since it is the single lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    @m0_2
    public static CenterGameTabBinding inflate(@m0_2 final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @m0_2
    public static CenterGameTabBinding inflateWithParent(@m0_2 final LayoutInflater inflater, @o0_2 final ViewGroup parent, final boolean attachToParent) {
        // Inflated detached; a null parent with attachToParent true fails on addView.
        final View root = inflater.inflate(ExploreResources.Layout2.center_game_tab_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    @Override
    public GameNestedScrollView getRoot() {
        return this.root;
    }
}
