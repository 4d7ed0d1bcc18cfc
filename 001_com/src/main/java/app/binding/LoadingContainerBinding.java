/*
 * Binds the loading layout, exposing its root LinearLayout both through getRoot and as
 * loadingContainer, together with one required message TextView. Both inflate overloads lead to
 * bind, which casts the root, looks up the message view and throws with its resource name if it is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Is the same object as the root, so changes made through either reference affect one view.
     */
    @NonNull
    public final LinearLayout loadingContainer;

    @NonNull
    public final TextView loadingMessage;

    private LoadingContainerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout loadingContainer, @NonNull TextView loadingMessage) {
        this.rootView = rootView;
        this.loadingContainer = loadingContainer;
        this.loadingMessage = loadingMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout's own root; attaching, if requested,
        // happens below and needs a non-null parent.
        View root = inflater.inflate(com.oplus.games.mygames.AppResources.Layout.
            layout_loading_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root cast runs before any lookup, so a non-LinearLayout root fails with
     * ClassCastException first.
     */
    @NonNull
    public static LoadingContainerBinding bind(@NonNull View rootView) {
        // The root view itself is the loading container
        LinearLayout loadingContainer = (LinearLayout) rootView;

        // Only one id is checked, so the missing-view error can only ever name loading_message.
        int id;
        missingId: {
            id = com.oplus.games.mygames.AppResources.Id.loading_message;
            TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
            if (loadingMessage == null) {
                break missingId;
            }

            // Both root arguments are the same view, cast twice.
            return new LoadingContainerBinding((LinearLayout) rootView, loadingContainer,
                    loadingMessage);
        }
        // Turns the id into its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
