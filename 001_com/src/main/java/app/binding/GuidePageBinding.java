/*
 * Binds a guide page layout with a LinearLayout root into four public final view references. The
 * inflate overloads feed bind, which looks each view up by ID, throws NullPointerException naming
 * the first one that is missing, and then casts the root to LinearLayout.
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

import com.oplus.games.mygames.widget.OPImageView;

/**
 * GuidePageBinding - ViewBinding for layout_page_guide1.xml
 */
public final class GuidePageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final OPImageView imgGuide1;

    @NonNull
    public final LinearLayout layoutText1;

    @NonNull
    public final TextView tvGuideSummary;

    @NonNull
    public final TextView tvGuideTitle1;

    /**
     * Reached only from bind, which has already confirmed all four views exist, so no arguments
     * are checked here.
     */
    private GuidePageBinding(@NonNull LinearLayout rootView,
            @NonNull OPImageView imgGuide1, @NonNull LinearLayout layoutText1,
            @NonNull TextView tvGuideSummary, @NonNull TextView tvGuideTitle1) {
        this.rootView = rootView;
        this.imgGuide1 = imgGuide1;
        this.layoutText1 = layoutText1;
        this.tvGuideSummary = tvGuideSummary;
        this.tvGuideTitle1 = tvGuideTitle1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuidePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-derived layout parameters; the caller
        // attaches getRoot() itself.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static GuidePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind always gets the layout's own root; when attachToParent
        // is true, the explicit addView then needs a non-null parent or it throws
        // NullPointerException.
        View root = inflater.inflate(com.oplus.games.mygames.AppResources.Layout2.layout_page_guide1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuidePageBinding bind(@NonNull View rootView) {
        int id;
        
        // Checked in order: image, text container, summary, title; the first absent one is the
        // only one reported, as "Missing required view with ID: <package>:id/img_guide1" when the
        // image is missing.
        id = com.oplus.games.mygames.AppResources.Id.img_guide1;
        OPImageView imgGuide1 = ViewBindings.findChildViewById(rootView, id);
        if (imgGuide1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.layout_text1;
        LinearLayout layoutText1 = ViewBindings.findChildViewById(rootView, id);
        if (layoutText1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.tv_guide_summary;
        TextView tvGuideSummary = ViewBindings.findChildViewById(rootView, id);
        if (tvGuideSummary == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.oplus.games.mygames.AppResources.Id.tv_guide_title1;
        TextView tvGuideTitle1 = ViewBindings.findChildViewById(rootView, id);
        if (tvGuideTitle1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // A root that is not a LinearLayout fails here with ClassCastException, after the four
        // lookups have already passed.
        return new GuidePageBinding((LinearLayout) rootView, imgGuide1, layoutText1, tvGuideSummary,
                tvGuideTitle1);
    }
}
