/*
 * Binds the pop hint layout, a FrameLayout root with a close ImageView, a ConstraintLayout content
 * area, a content TextView and a triangle ImageView. bind looks up those four children in that
 * order and either returns a binding holding all of them or throws. inflate builds the tree from
 * exp_pop_hint_layout before calling bind.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class PopHintLayoutBinding implements ViewBinding {
    /**
     * The FrameLayout root is private and reached through getRoot. The four public fields are its
     * descendants, not the root.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView triangle;

    /**
     * Parameter names match the field names one to one, so the argument order in bind must follow
     * close, contentLayout, contentText, triangle.
     */
    private PopHintLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView contentText,
            @NonNull ImageView triangle) {
        this.root = rootView;
        this.close = close;
        this.contentLayout = contentLayout;
        this.contentText = contentText;
        this.triangle = triangle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopHintLayoutBinding bind(@NonNull View rootView) {
        ImageView close;
        ConstraintLayout contentLayout;
        TextView contentText;
        ImageView triangle;
        int id;
        // Each step writes id before the search, so a break leaves id holding the missing view.
        // With close and triangle both absent, only close is named.
        missingId: {
            id = ExploreResources.Id.close;
            close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = ExploreResources.Id.content_layout;
            contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ExploreResources.Id.content_text;
            contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = ExploreResources.Id.triangle;
            triangle = ViewBindings.findChildViewById(rootView, id);
            if (triangle == null) {
                break missingId;
            }

            return new PopHintLayoutBinding((FrameLayout) rootView, close, contentLayout, contentText,
                 triangle);
        }
        // getResourceName gives the full resource name, which is appended to the message of the
        // NullPointerException.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static PopHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = ExploreResources.Layout2.exp_pop_hint_layout;
        // attachToRoot false returns the FrameLayout root for bind's cast. Attachment happens only
        // when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
