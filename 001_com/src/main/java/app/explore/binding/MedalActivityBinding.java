/*
 * Binds the layout ExploreResources.Layout.exp_medal_activity, whose root is a CoordinatorLayout,
 * to nine child view references, among them a RecyclerView, two LinearLayouts, two ImageViews,
 * three TextViews and one plain View. Either inflate overload builds the layout without attaching
 * it, optionally adds the root to parent, and hands it to bind. bind looks up the children in
 * constructor order and throws NullPointerException naming the first absent id. Only a complete
 * set reaches the private constructor, so no public field is ever null.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class MedalActivityBinding implements ViewBindingHolder {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgBackHeader;

    @NonNull
    public final LinearLayout llFoldedHeader;

    @NonNull
    public final RecyclerView rec;

    @NonNull
    public final TextView tvEmptyPage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleHeader;

    /**
     * Typed as plain View, so any view class found under v_status_bar_place_holder satisfies the
     * lookup.
     */
    @NonNull
    public final View vStatusBarPlaceHolder;

    /**
     * Stores its arguments in the same order bind passes them; adding a view means changing the
     * fields, this signature, bind and the constructor call together.
     */
    private MedalActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout header,
            @NonNull ImageView imgBack, @NonNull ImageView imgBackHeader,
            @NonNull LinearLayout llFoldedHeader, @NonNull RecyclerView rec,
            @NonNull TextView tvEmptyPage, @NonNull TextView tvTitle,
            @NonNull TextView tvTitleHeader, @NonNull View vStatusBarPlaceHolder) {
        this.rootView = rootView;
        this.header = header;
        this.imgBack = imgBack;
        this.imgBackHeader = imgBackHeader;
        this.llFoldedHeader = llFoldedHeader;
        this.rec = rec;
        this.tvEmptyPage = tvEmptyPage;
        this.tvTitle = tvTitle;
        this.tvTitleHeader = tvTitleHeader;
        this.vStatusBarPlaceHolder = vStatusBarPlaceHolder;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, no container-specific layout parameters are created for the root, so
     * whoever later adds it to a container must supply them.
     */
    @NonNull
    public static MedalActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MedalActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, is returned; when
        // attachToParent is true, parent must be non-null, and the root is added before bind can
        // throw.
        View root = inflater.inflate(ExploreResources.Layout.exp_medal_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MedalActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with id still set to that view's id.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported when several views are
            // missing; header is checked first.
            id = ExploreResources.Id.header;
            LinearLayout header = ViewFinder.findChildView(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_back;
            ImageView imgBack = ViewFinder.findChildView(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_back_header;
            ImageView imgBackHeader = ViewFinder.findChildView(rootView, id);
            if (imgBackHeader == null) {
                break missingId;
            }

            id = ExploreResources.Id.ll_folded_header;
            LinearLayout llFoldedHeader = ViewFinder.findChildView(rootView, id);
            if (llFoldedHeader == null) {
                break missingId;
            }

            id = ExploreResources.Id.rec;
            RecyclerView rec = ViewFinder.findChildView(rootView, id);
            if (rec == null) {
                break missingId;
            }

            id = ExploreResources.Id.tvEmptyPage;
            TextView tvEmptyPage = ViewFinder.findChildView(rootView, id);
            if (tvEmptyPage == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_title;
            TextView tvTitle = ViewFinder.findChildView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_title_header;
            TextView tvTitleHeader = ViewFinder.findChildView(rootView, id);
            if (tvTitleHeader == null) {
                break missingId;
            }

            id = ExploreResources.Id.v_status_bar_place_holder;
            View vStatusBarPlaceHolder = ViewFinder.findChildView(rootView, id);
            if (vStatusBarPlaceHolder == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; a root that is not a CoordinatorLayout
            // throws ClassCastException at this cast.
            return new MedalActivityBinding((CoordinatorLayout) rootView, header, imgBack,
                    imgBackHeader, llFoldedHeader, rec, tvEmptyPage, tvTitle, tvTitleHeader,
                    vStatusBarPlaceHolder);
        }
        // For example, a layout without rec passes the first four lookups and breaks out with id
        // equal to ExploreResources.Id.rec. getResourceName then gives its full name for the
        // message, or throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
