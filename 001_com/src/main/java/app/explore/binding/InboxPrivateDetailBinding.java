/*
 * Collects typed references to the views of exp_item_inbox_private_detail. Callers inflate through
 * inflate or inflateAttached, which both end in bind. bind searches the root for five required
 * children in a fixed order and builds the binding from them, or throws a NullPointerException
 * naming the first id it could not find. The root and the nested item layout are both
 * ConstraintLayouts but are distinct views.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.common.view.MirrorTextView;
import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;

/**
 * A view binding to view {@link com.oplus.games.explore.ExploreResources.Layout2#exp_item_inbox_private_detail} file.
 */
public final class InboxPrivateDetailBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout; it is separate from item, which is a
     * child found by id.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MirrorTextView content;

    @NonNull
    public final RoundImageView drawing;

    @NonNull
    public final ConstraintLayout item;

    @NonNull
    public final MirrorTextView time;

    /**
     * Filled from the inbox_news_detail_view id; the field name differs from the id.
     */
    @NonNull
    public final MirrorTextView viewCount;

    /**
     * Parameters arrive in bind's lookup order and map one to one onto the public fields.
     */
    private InboxPrivateDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull MirrorTextView inboxNewsDetailContent,
            @NonNull RoundImageView inboxNewsDetailDrawing,
            @NonNull ConstraintLayout inboxNewsDetailItem,
            @NonNull MirrorTextView inboxNewsDetailTime,
            @NonNull MirrorTextView inboxNewsDetailView) {
        this.root = rootView;
        this.content = inboxNewsDetailContent;
        this.drawing = inboxNewsDetailDrawing;
        this.item = inboxNewsDetailItem;
        this.time = inboxNewsDetailTime;
        this.viewCount = inboxNewsDetailView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static InboxPrivateDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Builds the layout with a null parent and without attaching it, leaving placement to the
        // caller.
        return inflateAttached(layoutInflater, null, false);
    }

    @NonNull
    public static InboxPrivateDetailBinding inflateAttached(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; when it is true, the view is added
        // afterwards with addView, which requires a non-null parent.
        View view = layoutInflater.inflate(ExploreResources.Layout2.exp_item_inbox_private_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static InboxPrivateDetailBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        // A break jumps past the return straight to the error path; if content and drawing are
        // found but inbox_news_detail_item is missing, time and view are never searched and the
        // message names inbox_news_detail_item.
        missingId: {
            id = ExploreResources.Id.inbox_news_detail_content;
            MirrorTextView inboxNewsDetailContent = ViewBindings.findChildViewById(rootView, id);
            if (inboxNewsDetailContent == null) {
                break missingId;
            }

            id = ExploreResources.Id.inbox_news_detail_drawing;
            RoundImageView inboxNewsDetailDrawing = ViewBindings.findChildViewById(rootView, id);
            if (inboxNewsDetailDrawing == null) {
                break missingId;
            }

            id = ExploreResources.Id.inbox_news_detail_item;
            ConstraintLayout inboxNewsDetailItem = ViewBindings.findChildViewById(rootView, id);
            if (inboxNewsDetailItem == null) {
                break missingId;
            }

            id = ExploreResources.Id.inbox_news_detail_time;
            MirrorTextView inboxNewsDetailTime = ViewBindings.findChildViewById(rootView, id);
            if (inboxNewsDetailTime == null) {
                break missingId;
            }

            id = ExploreResources.Id.inbox_news_detail_view;
            MirrorTextView inboxNewsDetailView = ViewBindings.findChildViewById(rootView, id);
            if (inboxNewsDetailView == null) {
                break missingId;
            }

            return new InboxPrivateDetailBinding((ConstraintLayout) rootView,
                    inboxNewsDetailContent, inboxNewsDetailDrawing, inboxNewsDetailItem,
                    inboxNewsDetailTime, inboxNewsDetailView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
