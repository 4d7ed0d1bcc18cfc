/*
 * Binds the fragment_game_shock layout, whose FrameLayout root holds two sub-layouts found by id.
 * bind locates each sub-layout's root view and wraps it with the matching child binding's own
 * bind. It stores those child bindings rather than raw views, so callers reach nested views
 * through emptyView and loadingLayout. A missing id for either sub-layout raises
 * NullPointerException naming that id.
 */
package app.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oplus.games.mygames.AppResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * View binding for {@code AppResources.Layout2.fragment_game_shock}
 */
public final class FragmentCalbeVexBinding implements ViewBindingHolder {
    @NonNull
    private final FrameLayout root;

    /**
     * Holds a LayoutEmptyBinding built from the view with id empty_view, not the view itself.
     */
    @NonNull
    public final LayoutEmptyBinding emptyView;

    /**
     * Holds a LoadingContainerBinding built from the view with id loading_layout.
     */
    @NonNull
    public final LoadingContainerBinding loadingLayout;

    private FragmentCalbeVexBinding(@NonNull FrameLayout root, @NonNull LayoutEmptyBinding emptyView,
            @NonNull LoadingContainerBinding loadingLayout) {
        this.root = root;
        this.emptyView = emptyView;
        this.loadingLayout = loadingLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static FragmentCalbeVexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentCalbeVexBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only when attachToParent is true, and that case needs a
        // non-null parent.
        View view = inflater.inflate(AppResources.Layout2.fragment_game_shock, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentCalbeVexBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.Id.empty_view;
            View emptyView = ViewFinder.findChildView(rootView, AppResources.Id.empty_view);
            if (emptyView == null) {
                break missingId;
            }
            // The child bind runs before loading_layout is looked up, so anything it throws
            // surfaces before the second id is checked.
            LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

            id = AppResources.Id.loading_layout;
            View loadingLayout = ViewFinder.findChildView(rootView, AppResources.Id.loading_layout);
            if (loadingLayout == null) {
                break missingId;
            }
            LoadingContainerBinding binding_loadingLayout = LoadingContainerBinding.bind(loadingLayout);

            // The root cast requires a FrameLayout; a root of another type throws
            // ClassCastException after both child bindings are built.
            return new FragmentCalbeVexBinding((FrameLayout) rootView, binding_emptyView, binding_loadingLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
