package app.binding;

import a.m0_2;
import a.o0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oplus.games.mygames.AppResources;

import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * View binding for {@code AppResources.Layout2.fragment_game_shock}
 */
public final class FragmentCalbeVexBinding implements c_2 {
    /**
     * The root is a FrameLayout, unlike the other bindings here, so getRoot returns FrameLayout.
     */
    @m0_2
    private final FrameLayout root;

    /**
     * This field holds a nested binding, not a raw View, so it can only be set after the included
     * layout's own required children are bound.
     */
    @m0_2
    public final LayoutEmptyBinding emptyView;

    @m0_2
    public final LoadingContainerBinding loadingLayout;

    private FragmentCalbeVexBinding(@m0_2 FrameLayout root, @m0_2 LayoutEmptyBinding emptyView,
            @m0_2 LoadingContainerBinding loadingLayout) {
        this.root = root;
        this.emptyView = emptyView;
        this.loadingLayout = loadingLayout;
    }

    @Override
    @m0_2
    public FrameLayout getRoot() {
        return root;
    }

    @m0_2
    public static FragmentCalbeVexBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @m0_2
    public static FragmentCalbeVexBinding inflateAndAttach(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; attaching happens only through addView below.
        View view = inflater.inflate(AppResources.Layout2.fragment_game_shock, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(view);
        }
        return bind(view);
    }

    @m0_2
    public static FragmentCalbeVexBinding bind(@m0_2 View rootView) {
        int id;
        missingId: {
            id = AppResources.Id.empty_view;
            // Looked up as a plain View because an included layout is bound through its own
            // binding class.
            View emptyView = d_2.a(rootView, AppResources.Id.empty_view);
            if (emptyView == null) {
                break missingId;
            }
            // The nested bind can throw for a view missing inside the included layout, so the
            // error may name a child of empty_view rather than an id checked here.
            LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

            id = AppResources.Id.loading_layout;
            View loadingLayout = d_2.a(rootView, AppResources.Id.loading_layout);
            if (loadingLayout == null) {
                break missingId;
            }
            // Bound only after empty_view succeeded, so a failure inside empty_view is raised
            // before loading_layout is even looked up.
            LoadingContainerBinding binding_loadingLayout = LoadingContainerBinding.bind(loadingLayout);

            // The cast needs a FrameLayout root and runs only after both nested bindings succeed.
            return new FragmentCalbeVexBinding((FrameLayout) rootView, binding_emptyView, binding_loadingLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
