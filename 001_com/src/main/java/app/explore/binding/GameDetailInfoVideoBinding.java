/*
 * Binds the game detail info video item, a LinearLayoutCompat root holding a title TextView and a
 * CardView container, to typed fields. inflate builds the tree from
 * exp_item_game_detail_info_video and calls bind. bind resolves tvTitle, then videoContainer, and
 * returns a binding only when both are present.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class GameDetailInfoVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat root;

    @NonNull
    public final TextView title;

    /**
     * bind resolves nothing inside this container, so views placed in it are not reachable through
     * this binding.
     */
    @NonNull
    public final CardView videoContainer;

    private GameDetailInfoVideoBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvTitle,
            @NonNull CardView videoContainer) {
        this.root = rootView;
        this.title = tvTitle;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static GameDetailInfoVideoBinding bind(@NonNull View rootView) {
        TextView tvTitle;
        CardView videoContainer;
        int id;
        // If tvTitle is missing, the block exits before videoContainer is searched, so the message
        // names tvTitle in that case.
        missingId: {
            id = ExploreResources.Id.tvTitle;
            tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ExploreResources.Id.videoContainer;
            videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // A root other than LinearLayoutCompat fails here with a ClassCastException, not the
            // missing-view exception.
            return new GameDetailInfoVideoBinding((LinearLayoutCompat) rootView, tvTitle,
                 videoContainer);
        }
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static GameDetailInfoVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameDetailInfoVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = ExploreResources.Layout2.exp_item_game_detail_info_video;
        // Inflating with attachToRoot false returns the item root itself. A true attachToParent
        // then adds it to parent, which must be non-null.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
