/*
 * Binds exp_community_list_activity, whose root is a CoordinatorLayout, and keeps typed references
 * to nine child views. The inflate overloads build the tree and pass it to bind; bind resolves
 * each id in order, breaks at the first null, and throws with that id's resource name. Only a
 * complete lookup reaches the private constructor, so every field of a returned binding is set and
 * stays unchanged.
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

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

import annotation.NonNull;
import annotation.Nullable;

public final class CommunityListActivityBinding implements ViewBindingHolder {
    /**
     * Exposed only via getRoot, which returns it as a CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgBackHeader;

    @NonNull
    public final LinearLayout llFoldedHeader;

    /**
     * Field name differs from its id: it is filled from the view found under
     * ExploreResources.Id.rec.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvEmptyPage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleHeader;

    @NonNull
    public final View vStatusBarPlaceHolder;

    /**
     * The parameter rec is stored into recyclerView; bind is the only caller and passes only views
     * it has already checked for null.
     */
    private CommunityListActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout header, @NonNull ImageView imgBack,
            @NonNull ImageView imgBackHeader, @NonNull LinearLayout llFoldedHeader,
            @NonNull RecyclerView rec, @NonNull TextView tvEmptyPage, @NonNull TextView tvTitle,
            @NonNull TextView tvTitleHeader, @NonNull View vStatusBarPlaceHolder) {
        this.root = rootView;
        this.header = header;
        this.imgBack = imgBack;
        this.imgBackHeader = imgBackHeader;
        this.llFoldedHeader = llFoldedHeader;
        this.recyclerView = rec;
        this.tvEmptyPage = tvEmptyPage;
        this.tvTitle = tvTitle;
        this.tvTitleHeader = tvTitleHeader;
        this.vStatusBarPlaceHolder = vStatusBarPlaceHolder;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommunityListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root is returned detached and without parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true and a null parent, parent.addView throws NullPointerException after
     * the tree is inflated.
     */
    @NonNull
    public static CommunityListActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ExploreResources.Layout.exp_community_list_activity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Nine lookups run from header to v_status_bar_place_holder; if tv_title is absent, the six
     * before it have been found and the exception names tv_title.
     */
    @NonNull
    public static CommunityListActivityBinding bind(@NonNull View rootView) {

        int id = ExploreResources.Id.header;
        missingId: {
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

            // The id name rec is the one the layout must declare; renaming the field does not
            // change this lookup.
            id = ExploreResources.Id.rec;
            RecyclerView rec = ViewFinder.findChildView(rootView, id);
            if (rec == null) {
                break missingId;
            }

            // This id is spelled in camelCase, unlike the snake_case ids around it, and must match
            // the layout's id exactly.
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

            // The root is cast to CoordinatorLayout, so a layout with a different root type throws
            // ClassCastException here.
            return new CommunityListActivityBinding((CoordinatorLayout) rootView, header, imgBack,
                    imgBackHeader, llFoldedHeader, rec, tvEmptyPage, tvTitle, tvTitleHeader,
                    vStatusBarPlaceHolder);
        }
        // Only a break reaches this line, and id then holds the first id whose lookup returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
