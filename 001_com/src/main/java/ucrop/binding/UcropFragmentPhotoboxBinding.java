/*
 * Binds the fragment variant of the crop screen layout. Four required children are resolved from
 * the root RelativeLayout in a fixed order, and the first one missing aborts binding with an
 * exception naming its resource ID. inflate always builds the tree detached, attaches it to the
 * parent itself when asked, then binds the resulting root.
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

import com.yalantis.ucrop.view.UCropView;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class UcropFragmentPhotoboxBinding implements ViewBindingHolder {
    /**
     * The same object as rootLayout; both are the view given to bind.
     */
    private final RelativeLayout root;
    
    public final FrameLayout controlsWrapper;
    
    public final ImageView imageViewLogo;
    
    public final UCropView cropView;
    
    public final FrameLayout ucropFrame;
    
    public final RelativeLayout rootLayout;
    
    private UcropFragmentPhotoboxBinding(
            RelativeLayout root,
            FrameLayout controlsWrapper,
            ImageView imageViewLogo,
            UCropView cropView,
            FrameLayout ucropFrame,
            RelativeLayout rootLayout
    ) {
        this.root = root;
        this.controlsWrapper = controlsWrapper;
        this.imageViewLogo = imageViewLogo;
        this.cropView = cropView;
        this.ucropFrame = ucropFrame;
        this.rootLayout = rootLayout;
    }
    
    public static UcropFragmentPhotoboxBinding bind(@NonNull View view) {
        // The last ID tried. After a break it identifies which of controls_wrapper,
        // image_view_logo, ucrop and ucrop_frame was absent, checked in that order.
        int id;
        missingId:
        {
            id = com.yalantis.ucrop.R.id.controls_wrapper;
            FrameLayout controlsWrapper = ViewFinder.findChildView(view, id);
            if (controlsWrapper == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.image_view_logo;
            ImageView imageViewLogo = ViewFinder.findChildView(view, id);
            if (imageViewLogo == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.ucrop;
            UCropView cropView = ViewFinder.findChildView(view, id);
            if (cropView == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.ucrop_frame;
            FrameLayout ucropFrame = ViewFinder.findChildView(view, id);
            if (ucropFrame == null) break missingId;
            
            // The constructor receives the bound view twice, cast to RelativeLayout for both root
            // and rootLayout.
            return new UcropFragmentPhotoboxBinding(
                    ((RelativeLayout) view),
                    controlsWrapper,
                    imageViewLogo,
                    cropView,
                    ucropFrame,
                    ((RelativeLayout) view)
            );
        }
        // Reports the missing view's resource name instead of its integer ID.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    public static UcropFragmentPhotoboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static UcropFragmentPhotoboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent shape the layout params while the
        // returned view stays the layout's root, which bind requires.
        View root = inflater.inflate(com.yalantis.ucrop.R.layout.ucrop_fragment_photobox, parent, false);
        // parent must be non-null when attachToParent is true.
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
