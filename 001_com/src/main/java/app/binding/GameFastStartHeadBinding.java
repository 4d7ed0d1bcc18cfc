/*
 * Binds the layout_game_fast_start_head layout to its LinearLayout root and one required TextView,
 * mTvDetail. inflate and inflateAndAttach both end in bind, which returns a binding only when
 * mTvDetail is found.
 */
package app.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.games.mygames.AppResources;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * View binding for {@code AppResources.Layout2.layout_game_fast_start_head}
 */
public final class GameFastStartHeadBinding implements ViewBindingHolder {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView mTvDetail;

    private GameFastStartHeadBinding(@NonNull LinearLayout root, @NonNull TextView mTvDetail) {
        this.root = root;
        this.mTvDetail = mTvDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GameFastStartHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static GameFastStartHeadBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view to parent only when attachToParent is true;
        // that case requires a non-null parent.
        View view = inflater.inflate(AppResources.Layout2.layout_game_fast_start_head, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static GameFastStartHeadBinding bind(@NonNull View rootView) {
        // With a single lookup there is no labelled block; the id is still held in a variable so
        // that the error message can name it.
        int id = AppResources.Id.mTvDetail;
        TextView mTvDetail = ViewFinder.findChildView(rootView, AppResources.Id.mTvDetail);
        // A null lookup result throws NullPointerException with the resource name of mTvDetail, so
        // callers never get a binding with a null field.
        if (mTvDetail == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast throws ClassCastException if the root is not a LinearLayout.
        return new GameFastStartHeadBinding((LinearLayout) rootView, mTvDetail);
    }
}
