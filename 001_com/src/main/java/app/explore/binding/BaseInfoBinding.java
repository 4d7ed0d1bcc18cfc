/*
 * Exposes the sixteen child views of the exp_fragment_baseinfo_layout layout as typed final
 * fields, with the layout's RelativeLayout root returned by getRoot. The code reaches a holder in
 * one of two ways. Either it inflates the layout through an inflate overload, which then binds the
 * new root, or it binds an existing view tree directly. bind checks the children one at a time in
 * declaration order and builds the holder only when none is missing. If one is missing, it throws
 * a NullPointerException that names the resource entry of the first absent ID.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oplus.common.view.MirrorImageView;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.views.ORatingBar;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * Each public field is final and set once in the constructor, so code that holds a binding can
 * reuse these references without repeating lookups.
 */
public final class BaseInfoBinding implements ViewBindingHolder {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RelativeLayout appAboutGroup;

    @NonNull
    public final RelativeLayout baseInfoGroup;

    @NonNull
    public final RelativeLayout h5AboutGroup;

    @NonNull
    public final MirrorImageView h5RightArraw;

    @NonNull
    public final MirrorImageView imgRightArraw;

    @NonNull
    public final ORatingBar ratingBar;

    @NonNull
    public final TextView tvH5About;

    @NonNull
    public final TextView txtAboutValue;

    @NonNull
    public final TextView txtRate;

    @NonNull
    public final TextView txtTitleAbout;

    @NonNull
    public final TextView txtTitleDownloads;

    @NonNull
    public final TextView txtTitleDownloadsValue;

    @NonNull
    public final TextView txtTitlePublisher;

    @NonNull
    public final TextView txtTitlePublisherValue;

    @NonNull
    public final TextView txtTitleSize;

    @NonNull
    public final TextView txtTitleSizeValue;

    /**
     * Takes the root plus sixteen children in the same order bind finds them. A swapped argument
     * of the same type would compile but wire the wrong view to a field, so new views must be
     * added to the fields, this parameter list and bind together.
     */
    private BaseInfoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appAboutGroup,
                            @NonNull RelativeLayout baseInfoGroup, @NonNull RelativeLayout h5AboutGroup,
                            @NonNull MirrorImageView h5RightArraw, @NonNull MirrorImageView imgRightArraw,
                            @NonNull ORatingBar ratingBar, @NonNull TextView tvH5About,
                            @NonNull TextView txtAboutValue, @NonNull TextView txtRate,
                            @NonNull TextView txtTitleAbout, @NonNull TextView txtTitleDownloads,
                            @NonNull TextView txtTitleDownloadsValue, @NonNull TextView txtTitlePublisher,
                            @NonNull TextView txtTitlePublisherValue, @NonNull TextView txtTitleSize,
                            @NonNull TextView txtTitleSizeValue) {
        this.root = rootView;
        this.appAboutGroup = appAboutGroup;
        this.baseInfoGroup = baseInfoGroup;
        this.h5AboutGroup = h5AboutGroup;
        this.h5RightArraw = h5RightArraw;
        this.imgRightArraw = imgRightArraw;
        this.ratingBar = ratingBar;
        this.tvH5About = tvH5About;
        this.txtAboutValue = txtAboutValue;
        this.txtRate = txtRate;
        this.txtTitleAbout = txtTitleAbout;
        this.txtTitleDownloads = txtTitleDownloads;
        this.txtTitleDownloadsValue = txtTitleDownloadsValue;
        this.txtTitlePublisher = txtTitlePublisher;
        this.txtTitlePublisherValue = txtTitlePublisherValue;
        this.txtTitleSize = txtTitleSize;
        this.txtTitleSizeValue = txtTitleSizeValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The return type is narrowed to RelativeLayout, which lets callers use it without a cast.
        // It is the same object that was passed to bind.
        return root;
    }

    @NonNull
    public static BaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no container: the returned root is detached, and sizing
        // from a parent does not apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout's root view rather than the
        // parent, which is what bind expects to receive.
        View root = inflater.inflate(ExploreResources.Layout.exp_fragment_baseinfo_layout, parent, false);
        // This branch dereferences parent, so the caller must supply a non-null container whenever
        // it passes true.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added to the parent before binding, so if bind then throws for a missing
        // child, the root stays attached.
        return bind(root);
    }

    @NonNull
    public static BaseInfoBinding bind(@NonNull View rootView) {
        // id holds the last looked-up ID so a missing view can be named in the error.
        int id;
        // The first null result jumps past the constructor call to the error code after the block.
        // The checks are ordered, so only the first missing ID is reported even when several are
        // absent.
        missingId: {
            id = ExploreResources.Id.app_about_group;
            // The cast is checked before the null test, so a view with this ID but a different
            // class fails with a ClassCastException instead of the missing-view error.
            RelativeLayout appAboutGroup = (RelativeLayout) ViewFinder.findChildView(rootView, id);
            if (appAboutGroup == null) {
                break missingId;
            }

            id = ExploreResources.Id.base_info_group;
            RelativeLayout baseInfoGroup = (RelativeLayout) ViewFinder.findChildView(rootView, id);
            if (baseInfoGroup == null) {
                break missingId;
            }

            id = ExploreResources.Id.h5_about_group;
            RelativeLayout h5AboutGroup = (RelativeLayout) ViewFinder.findChildView(rootView, id);
            if (h5AboutGroup == null) {
                break missingId;
            }

            id = ExploreResources.Id.h5_right_arraw;
            MirrorImageView h5RightArraw = (MirrorImageView) ViewFinder.findChildView(rootView, id);
            if (h5RightArraw == null) {
                break missingId;
            }

            id = ExploreResources.Id.img_right_arraw;
            MirrorImageView imgRightArraw = (MirrorImageView) ViewFinder.findChildView(rootView, id);
            if (imgRightArraw == null) {
                break missingId;
            }

            id = ExploreResources.Id.rating_bar;
            // ORatingBar is a custom widget, so the found view must be that class or a subclass of
            // it for this cast to succeed.
            ORatingBar ratingBar = (ORatingBar) ViewFinder.findChildView(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = ExploreResources.Id.tv_h5_about;
            TextView tvH5About = (TextView) ViewFinder.findChildView(rootView, id);
            if (tvH5About == null) {
                break missingId;
            }

            id = ExploreResources.Id.txt_about_value;
            TextView txtAboutValue = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtAboutValue == null) {
                break missingId;
            }

            id = ExploreResources.Id.txt_rate;
            TextView txtRate = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtRate == null) {
                break missingId;
            }

            id = ExploreResources.Id.txt_title_about;
            TextView txtTitleAbout = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtTitleAbout == null) {
                break missingId;
            }

            id = ExploreResources.Id.txt_title_downloads;
            TextView txtTitleDownloads = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtTitleDownloads == null) {
                break missingId;
            }

            id = ExploreResources.Id.txt_title_downloads_value;
            TextView txtTitleDownloadsValue = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtTitleDownloadsValue == null) {
                break missingId;
            }

            id = ExploreResources.Id.txt_title_publisher;
            TextView txtTitlePublisher = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtTitlePublisher == null) {
                break missingId;
            }

            id = ExploreResources.Id.txt_title_publisher_value;
            TextView txtTitlePublisherValue = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtTitlePublisherValue == null) {
                break missingId;
            }

            id = ExploreResources.Id.txt_title_size;
            TextView txtTitleSize = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtTitleSize == null) {
                break missingId;
            }

            id = ExploreResources.Id.txt_title_size_value;
            TextView txtTitleSizeValue = (TextView) ViewFinder.findChildView(rootView, id);
            if (txtTitleSizeValue == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. The root is cast to RelativeLayout
            // at this point, after the children, so a wrong root type surfaces only once
            // everything else has been found.
            return new BaseInfoBinding((RelativeLayout) rootView, appAboutGroup, baseInfoGroup,
                    h5AboutGroup, h5RightArraw, imgRightArraw, ratingBar, tvH5About, txtAboutValue,
                    txtRate, txtTitleAbout, txtTitleDownloads, txtTitleDownloadsValue,
                    txtTitlePublisher, txtTitlePublisherValue, txtTitleSize, txtTitleSizeValue);
        }
        // id holds the value set just before the failed lookup, so the message names that entry.
        // Example: if txt_rate is absent, the earlier eight views were found and the error names
        // txt_rate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
