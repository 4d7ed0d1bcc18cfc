/*
 * Gives typed access to an image view and a text view inflated from
 * exp_community_popup_window_more2_item. The static factories inflate the layout and pass it to
 * bind, which looks up the image view first and the text view second. bind builds the binding only
 * if both exist, and otherwise throws a NullPointerException naming the first id not found.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

/**
 * A view binding to view {@link com.oplus.games.explore.ExploreResources.Layout2#exp_community_popup_window_more2_item} file.
 */
public final class CommunityPopupMoreItemBinding implements ViewBinding {
    /**
     * LinearLayout root returned by getRoot; bind's cast requires the inflated root to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final TextView moreText;

    /**
     * Parameter names follow the layout ids, while the fields use shorter names; moreImage and
     * moreText receive them in that order.
     */
    private CommunityPopupMoreItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView expCommunityPopupWindowMore2ImageView,
            @NonNull TextView expCommunityPopupWindowMore2TextView) {
        this.root = rootView;
        this.moreImage = expCommunityPopupWindowMore2ImageView;
        this.moreText = expCommunityPopupWindowMore2TextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommunityPopupMoreItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAttached(layoutInflater, null, false);
    }

    @NonNull
    public static CommunityPopupMoreItemBinding inflateAttached(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attachment happens only through the explicit addView,
        // which needs parent to be non-null.
        View view = layoutInflater.inflate(ExploreResources.Layout2.exp_community_popup_window_more2_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CommunityPopupMoreItemBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        // Order matters for the error: with the image view missing, the text view is never
        // searched and the message names the imageView id.
        missingId: {
            id = ExploreResources.Id.exp_community_popup_window_more2_imageView;
            ImageView expCommunityPopupWindowMore2ImageView = ViewBindings.findChildViewById(rootView, id);
            if (expCommunityPopupWindowMore2ImageView == null) {
                break missingId;
            }

            id = ExploreResources.Id.exp_community_popup_window_more2_textView;
            TextView expCommunityPopupWindowMore2TextView = ViewBindings.findChildViewById(rootView, id);
            if (expCommunityPopupWindowMore2TextView == null) {
                break missingId;
            }

            return new CommunityPopupMoreItemBinding((LinearLayout) rootView,
                    expCommunityPopupWindowMore2ImageView, expCommunityPopupWindowMore2TextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
