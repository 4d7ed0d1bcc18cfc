package app.binding;

import a.m0_2;
import a.o0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.games.mygames.AppResources;

import app.viewbind.c_2;
import app.viewbind.d_2;

/**
 * View binding for {@code AppResources.Layout2.layout_game_fast_start_head}
 */
public final class GameFastStartHeadBinding implements c_2 {
    @m0_2
    private final LinearLayout root;

    @m0_2
    public final TextView mTvDetail;

    private GameFastStartHeadBinding(@m0_2 LinearLayout root, @m0_2 TextView mTvDetail) {
        this.root = root;
        this.mTvDetail = mTvDetail;
    }

    @Override
    @m0_2
    public LinearLayout getRoot() {
        return root;
    }

    @m0_2
    public static GameFastStartHeadBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @m0_2
    public static GameFastStartHeadBinding inflateAndAttach(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching, if asked for, happens through
        // addView.
        View view = inflater.inflate(AppResources.Layout2.layout_game_fast_start_head, parent, false);
        if (attachToParent) {
            // With attachToParent true a null parent throws here.
            parent.addView(view);
        }
        return bind(view);
    }

    @m0_2
    public static GameFastStartHeadBinding bind(@m0_2 View rootView) {
        // Only one child is required, so a plain if is used instead of a labelled block.
        int id = AppResources.Id.mTvDetail;
        TextView mTvDetail = d_2.a(rootView, AppResources.Id.mTvDetail);
        if (mTvDetail == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast needs the root to be a LinearLayout; it runs only after mTvDetail was found.
        return new GameFastStartHeadBinding((LinearLayout) rootView, mTvDetail);
    }
}
