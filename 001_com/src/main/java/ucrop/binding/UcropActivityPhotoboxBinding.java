/*
 * Binds the crop activity layout's views to typed fields. inflate creates the view tree,
 * optionally attaches it to a parent, and passes the tree's root to bind. bind resolves six
 * required children by resource ID in a fixed order and stops at the first one not found, throwing
 * with that view's resource name. Otherwise it returns an object whose final fields reference the
 * found views and the root.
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

public final class UcropActivityPhotoboxBinding implements ViewBindingHolder {
    /**
     * Holds the same RelativeLayout as rootLayout, namely the view passed to bind; getRoot returns
     * it.
     */
    private final RelativeLayout root;
    
    public final FrameLayout controlsWrapper;
    
    public final ImageView imageViewLogo;
    
    public final Toolbar toolbar;
    
    public final TextView toolbarTitle;
    
    public final UCropView cropView;
    
    public final FrameLayout ucropFrame;
    
    public final RelativeLayout rootLayout;
    
    private UcropActivityPhotoboxBinding(
            RelativeLayout root,
            FrameLayout controlsWrapper,
            ImageView imageViewLogo,
            Toolbar toolbar,
            TextView toolbarTitle,
            UCropView cropView,
            FrameLayout ucropFrame,
            RelativeLayout rootLayout
    ) {
        this.root = root;
        this.controlsWrapper = controlsWrapper;
        this.imageViewLogo = imageViewLogo;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.cropView = cropView;
        this.ucropFrame = ucropFrame;
        this.rootLayout = rootLayout;
    }
    
    public static UcropActivityPhotoboxBinding bind(@NonNull View view) {
        // Holds the ID of the current lookup, so when a break fires it still names the child that
        // failed. For example, a layout that has the three views before toolbar_title but lacks
        // toolbar_title reports toolbar_title.
        int id;
        // Each failed lookup breaks to the shared error path after this block; the return inside
        // is reached only once all six lookups succeed.
        missingId:
        {
            id = com.yalantis.ucrop.R.id.controls_wrapper;
            // The field type is FrameLayout here, while UcropActCustomBinding binds the same
            // controls_wrapper ID as a RelativeLayout.
            FrameLayout controlsWrapper = ViewFinder.findChildView(view, id);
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
            
            id = com.yalantis.ucrop.R.id.ucrop;
            UCropView cropView = ViewFinder.findChildView(view, id);
            if (cropView == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.ucrop_frame;
            FrameLayout ucropFrame = ViewFinder.findChildView(view, id);
            if (ucropFrame == null) break missingId;
            
            // The bound view fills both root and rootLayout and must be a RelativeLayout, or the
            // cast throws.
            return new UcropActivityPhotoboxBinding(
                    ((RelativeLayout) view),
                    controlsWrapper,
                    imageViewLogo,
                    toolbar,
                    toolbarTitle,
                    cropView,
                    ucropFrame,
                    ((RelativeLayout) view)
            );
        }
        // Turns the failing ID into a readable resource name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    public static UcropActivityPhotoboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static UcropActivityPhotoboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, using parent only for layout params, so bind gets the layout's own
        // root; attachment is done below when requested.
        View root = inflater.inflate(com.yalantis.ucrop.R.layout.ucrop_activity_photobox, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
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
