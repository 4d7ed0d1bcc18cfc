/*
 * Binds the views of the custom crop activity layout to typed fields. inflate builds the layout's
 * view tree, optionally adds it to a parent, and hands the tree's root to bind. bind looks up each
 * required child by resource ID and fails fast if any is absent. The returned object keeps final
 * references, so it reflects only the views found at bind time, and it stores the root twice: as
 * the private root returned by getRoot and as the public rootLayout.
 */
package ucrop.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

import com.yalantis.ucrop.view.UCropView;

public final class UcropActCustomBinding implements ViewBindingHolder {
    private final RelativeLayout root;
    
    public final RelativeLayout controlsWrapper;
    
    public final ImageView imageViewLogo;
    
    public final Toolbar toolbar;
    
    public final TextView toolbarTitle;
    
    public final TextView tvCropPreview;
    
    public final UCropView cropView;
    
    public final FrameLayout ucropFrame;
    
    public final RelativeLayout rootLayout;
    
    private UcropActCustomBinding(
            RelativeLayout root,
            RelativeLayout controlsWrapper,
            ImageView imageViewLogo,
            Toolbar toolbar,
            TextView toolbarTitle,
            TextView tvCropPreview,
            UCropView cropView,
            FrameLayout ucropFrame,
            RelativeLayout rootLayout
    ) {
        this.root = root;
        this.controlsWrapper = controlsWrapper;
        this.imageViewLogo = imageViewLogo;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvCropPreview = tvCropPreview;
        this.cropView = cropView;
        this.ucropFrame = ucropFrame;
        this.rootLayout = rootLayout;
    }
    
    public static UcropActCustomBinding bind(@NonNull View view) {
        // Holds the ID of the lookup in progress, so after a break it names the first child that
        // was not found.
        int id;
        // Every null lookup breaks out of this labeled block to the shared error path below; the
        // return is reached only when all seven children were found.
        missingId:
        {
            id = com.yalantis.ucrop.R.id.controls_wrapper;
            RelativeLayout controlsWrapper = ViewFinder.findChildView(view, id);
            if (controlsWrapper == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.image_view_logo;
            ImageView imageViewLogo = ViewFinder.findChildView(view, id);
            if (imageViewLogo == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.toolbar;
            Toolbar toolbar = ViewFinder.findChildView(view, id);
            if (toolbar == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.toolbar_title;
            TextView toolbarTitle = ViewFinder.findChildView(view, id);
            if (toolbarTitle == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.tv_crop_preview;
            TextView tvCropPreview = ViewFinder.findChildView(view, id);
            if (tvCropPreview == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.ucrop;
            UCropView cropView = ViewFinder.findChildView(view, id);
            if (cropView == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.ucrop_frame;
            FrameLayout ucropFrame = ViewFinder.findChildView(view, id);
            if (ucropFrame == null) break missingId;
            
            // The bound view becomes both root and rootLayout; the cast throws ClassCastException
            // if it is not a RelativeLayout.
            return new UcropActCustomBinding(
                    ((RelativeLayout) view),
                    controlsWrapper,
                    imageViewLogo,
                    toolbar,
                    toolbarTitle,
                    tvCropPreview,
                    cropView,
                    ucropFrame,
                    ((RelativeLayout) view)
            );
        }
        // Converts the numeric ID into its resource name, so the exception text names the missing
        // view rather than a bare integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
     */
    public static UcropActCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static UcropActCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching: parent only supplies layout params, and the returned view
        // stays this layout's own root, which is what bind expects. Attachment, when requested,
        // happens explicitly below.
        View root = inflater.inflate(com.yalantis.ucrop.R.layout.ucrop_act_custom, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
