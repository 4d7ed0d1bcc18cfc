/*
 * Binds fragment_reviews, whose ConstraintLayout root holds a FrameLayout, two ImageViews and an
 * OpRoundImageView. inflate builds the tree and passes its root to bind, which casts the root and
 * finds the four children by id. It returns the binding only when all four exist, and exposes the
 * root both through getRoot and as reviewsLayout.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.OpRoundImageView;
import com.oplus.games.explore.ExploreResources;

/**
 * {@link ViewBinding} for {@code fragment_reviews.xml}
 */
public final class ReviewsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Same object as root; both come from the one cast in bind.
     */
    @NonNull
    public final ConstraintLayout reviewsLayout;

    @NonNull
    public final FrameLayout cardHost;

    @NonNull
    public final ImageView notificationsImage;

    @NonNull
    public final ImageView notificationsRedDot;

    @NonNull
    public final OpRoundImageView loginAvatar;

    private ReviewsBinding(
            @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clReviews,
            @NonNull FrameLayout flCardHost, @NonNull ImageView ivNotifications,
            @NonNull ImageView ivNotificationsRedDot, @NonNull OpRoundImageView rivLogin) {
        this.root = rootView;
        this.reviewsLayout = clReviews;
        this.cardHost = flCardHost;
        this.notificationsImage = ivNotifications;
        this.notificationsRedDot = ivNotificationsRedDot;
        this.loginAvatar = rivLogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReviewsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReviewsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(ExploreResources.Layout2.fragment_reviews, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewsBinding bind(@NonNull View rootView) {
        int id;
        _missingId: {
            // The root view itself is the reviews layout
            ConstraintLayout clReviews = (ConstraintLayout) rootView;

            // The root cast above happens before any lookup, so a root that is not a
            // ConstraintLayout throws ClassCastException. Missing children instead reach the throw
            // below, named by their id.
            id = ExploreResources.Id.fl_card_host;
            FrameLayout flCardHost = ViewBindings.findChildViewById(rootView, id);
            if (flCardHost == null) {
                break _missingId;
            }

            id = ExploreResources.Id.iv_notifications;
            ImageView ivNotifications = ViewBindings.findChildViewById(rootView, id);
            if (ivNotifications == null) {
                break _missingId;
            }

            // id moves on before each lookup. If only iv_notifications_red_dot is absent, the
            // first two lookups succeed and the message names it.
            id = ExploreResources.Id.iv_notifications_red_dot;
            ImageView ivNotificationsRedDot = ViewBindings.findChildViewById(rootView, id);
            if (ivNotificationsRedDot == null) {
                break _missingId;
            }

            id = ExploreResources.Id.riv_login;
            OpRoundImageView rivLogin = ViewBindings.findChildViewById(rootView, id);
            if (rivLogin == null) {
                break _missingId;
            }

            // clReviews fills both root and reviewsLayout, so the two fields always refer to one
            // view.
            return new ReviewsBinding(clReviews, clReviews,
                    flCardHost, ivNotifications, ivNotificationsRedDot, rivLogin);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
