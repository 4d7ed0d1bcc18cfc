/*
 * Binds the game detail information layout, whose root is a NestedScrollableHost, to its single
 * RecyclerView with id rvGallery. With only one required child, bind checks it directly instead of
 * using a labeled block, and inflate routes the inflated tree through bind.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;
import com.oplus.games.gamecenter.detail.information.NestedScrollableHost;

public final class GameDetailInformationBinding implements ViewBinding {
    @NonNull
    private final NestedScrollableHost root;

    @NonNull
    public final RecyclerView recyclerGallery;

    private GameDetailInformationBinding(@NonNull NestedScrollableHost rootView,
            @NonNull RecyclerView rvGallery) {
        this.root = rootView;
        this.recyclerGallery = rvGallery;
    }

    @Override
    @NonNull
    public NestedScrollableHost getRoot() {
        return root;
    }

    @NonNull
    public static GameDetailInformationBinding bind(@NonNull View rootView) {
        RecyclerView rvGallery;
        int id;
        // A missing rvGallery throws at once with its resource name, so no binding exists without
        // the gallery list.
        id = ExploreResources.Id.rvGallery;
        rvGallery = ViewBindings.findChildViewById(rootView, id);
        if (rvGallery == null) {
            String resName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }
        // The cast requires the inflated root to be a NestedScrollableHost; a different root type
        // throws a ClassCastException.
        return new GameDetailInformationBinding((NestedScrollableHost) rootView, rvGallery);
    }

    @NonNull
    public static GameDetailInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameDetailInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = ExploreResources.Layout2.exp_fragment_game_detail_information;
        // false keeps inflate returning this root rather than parent, so the cast in bind applies
        // to the right view.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
