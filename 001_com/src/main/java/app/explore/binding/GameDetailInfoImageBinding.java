/*
 * Binds the game detail info image item, a LinearLayoutCompat root with a RoundImageView and a
 * title TextView. bind finds ivImage, then tvTitle, and builds the binding only when both exist;
 * otherwise it throws a NullPointerException naming the first one missing. inflate uses the
 * exp_item_game_detail_info_image layout and funnels through bind.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.oplus.common.view.RoundImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class GameDetailInfoImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat root;

    /**
     * bind assigns whatever view carries id ivImage to this type, so a view of another class under
     * that id fails the assignment with a ClassCastException.
     */
    @NonNull
    public final RoundImageView image;

    @NonNull
    public final TextView title;

    private GameDetailInfoImageBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RoundImageView ivImage, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.image = ivImage;
        this.title = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static GameDetailInfoImageBinding bind(@NonNull View rootView) {
        RoundImageView ivImage;
        TextView tvTitle;
        int id;
        // id is updated before each search, so after a break it names the view that was not found.
        missingId: {
            id = ExploreResources.Id.ivImage;
            ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = ExploreResources.Id.tvTitle;
            tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new GameDetailInfoImageBinding((LinearLayoutCompat) rootView, ivImage,
                 tvTitle);
        }
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static GameDetailInfoImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameDetailInfoImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = ExploreResources.Layout2.exp_item_game_detail_info_image;
        // attachToRoot false keeps the returned view as the LinearLayoutCompat root that bind
        // casts, while parent still supplies layout params. Adding the root to parent is left to
        // the attachToParent branch.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
