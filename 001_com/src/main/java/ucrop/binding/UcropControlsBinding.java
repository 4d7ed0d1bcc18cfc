/*
 * Binds the crop controls layout, a RelativeLayout holding image views, linear layouts, text
 * views, frame layouts and two embedded wheel layouts. inflate builds the tree and passes its root
 * to bind, which resolves fifteen children by resource ID in a fixed order. The two wheel children
 * are wrapped in their own binding objects by calling those classes' bind methods, so their inner
 * views are reachable through nested fields. Any missing child aborts binding with an exception
 * naming its ID.
 */
package ucrop.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class UcropControlsBinding implements ViewBindingHolder {
    /**
     * The same RelativeLayout that bind received; exposed only through getRoot.
     */
    private final RelativeLayout root;
    
    public final ImageView controlsShadow;
    
    public final ImageView imageViewStateAspectRatio;
    
    public final ImageView imageViewStateRotate;
    
    public final ImageView imageViewStateScale;
    
    public final LinearLayout layoutAspectRatio;
    
    /**
     * Not a view but a nested binding over the included rotate-wheel subtree; its own fields give
     * access to that subtree's children.
     */
    public final UcropLayoutRotateWheelBinding layoutRotateWheel;
    
    public final UcropLayoutScaleWheelBinding layoutScaleWheel;
    
    public final LinearLayout stateAspectRatio;
    
    public final LinearLayout stateRotate;
    
    public final LinearLayout stateScale;
    
    public final TextView textViewCrop;
    
    public final TextView textViewRotate;
    
    public final TextView textViewScale;
    
    public final FrameLayout wrapperControls;
    
    public final LinearLayout wrapperStates;
    
    private UcropControlsBinding(
            RelativeLayout root,
            ImageView controlsShadow,
            ImageView imageViewStateAspectRatio,
            ImageView imageViewStateRotate,
            ImageView imageViewStateScale,
            LinearLayout layoutAspectRatio,
            UcropLayoutRotateWheelBinding layoutRotateWheel,
            UcropLayoutScaleWheelBinding layoutScaleWheel,
            LinearLayout stateAspectRatio,
            LinearLayout stateRotate,
            LinearLayout stateScale,
            TextView textViewCrop,
            TextView textViewRotate,
            TextView textViewScale,
            FrameLayout wrapperControls,
            LinearLayout wrapperStates
    ) {
        this.root = root;
        this.controlsShadow = controlsShadow;
        this.imageViewStateAspectRatio = imageViewStateAspectRatio;
        this.imageViewStateRotate = imageViewStateRotate;
        this.imageViewStateScale = imageViewStateScale;
        this.layoutAspectRatio = layoutAspectRatio;
        this.layoutRotateWheel = layoutRotateWheel;
        this.layoutScaleWheel = layoutScaleWheel;
        this.stateAspectRatio = stateAspectRatio;
        this.stateRotate = stateRotate;
        this.stateScale = stateScale;
        this.textViewCrop = textViewCrop;
        this.textViewRotate = textViewRotate;
        this.textViewScale = textViewScale;
        this.wrapperControls = wrapperControls;
        this.wrapperStates = wrapperStates;
    }
    
    public static UcropControlsBinding bind(@NonNull View view) {
        // Tracks the ID being resolved so the error path can report the first one not found.
        // Because lookups run in declaration order, a layout missing both wrapper_controls and
        // controls_shadow is reported as missing controls_shadow.
        int id;
        missingId:
        {
            id = com.yalantis.ucrop.R.id.controls_shadow;
            ImageView controlsShadow = ViewFinder.findChildView(view, id);
            if (controlsShadow == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.image_view_state_aspect_ratio;
            ImageView imageViewStateAspectRatio = ViewFinder.findChildView(view, id);
            if (imageViewStateAspectRatio == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.image_view_state_rotate;
            ImageView imageViewStateRotate = ViewFinder.findChildView(view, id);
            if (imageViewStateRotate == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.image_view_state_scale;
            ImageView imageViewStateScale = ViewFinder.findChildView(view, id);
            if (imageViewStateScale == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.layout_aspect_ratio;
            LinearLayout layoutAspectRatio = ViewFinder.findChildView(view, id);
            if (layoutAspectRatio == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.layout_rotate_wheel;
            // The wheel root is fetched as a plain View; the rotate-wheel bind casts it to
            // RelativeLayout itself.
            View layoutRotateWheel_ = ViewFinder.findChildView(view, id);
            if (layoutRotateWheel_ == null) break missingId;
            // A missing view inside the wheel layout throws from the nested bind with that
            // layout's own ID, bypassing the error path at the end of this method.
            UcropLayoutRotateWheelBinding layoutRotateWheel = UcropLayoutRotateWheelBinding.bind(layoutRotateWheel_);
            
            id = com.yalantis.ucrop.R.id.layout_scale_wheel;
            View layoutScaleWheel_ = ViewFinder.findChildView(view, id);
            if (layoutScaleWheel_ == null) break missingId;
            // The scale wheel is handled the same way; any exception thrown by its bind propagates
            // out uncaught.
            UcropLayoutScaleWheelBinding layoutScaleWheel = UcropLayoutScaleWheelBinding.bind(layoutScaleWheel_);
            
            id = com.yalantis.ucrop.R.id.state_aspect_ratio;
            LinearLayout stateAspectRatio = ViewFinder.findChildView(view, id);
            if (stateAspectRatio == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.state_rotate;
            LinearLayout stateRotate = ViewFinder.findChildView(view, id);
            if (stateRotate == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.state_scale;
            LinearLayout stateScale = ViewFinder.findChildView(view, id);
            if (stateScale == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.text_view_crop;
            TextView textViewCrop = ViewFinder.findChildView(view, id);
            if (textViewCrop == null) break missingId;
            
            // R.id.text_view_rotate is also resolved by the nested rotate-wheel binding. This
            // lookup runs on the outer view, so whether the two fields hold the same TextView
            // depends on the layout and on how ViewFinder searches.
            id = com.yalantis.ucrop.R.id.text_view_rotate;
            TextView textViewRotate = ViewFinder.findChildView(view, id);
            if (textViewRotate == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.text_view_scale;
            TextView textViewScale = ViewFinder.findChildView(view, id);
            if (textViewScale == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.wrapper_controls;
            FrameLayout wrapperControls = ViewFinder.findChildView(view, id);
            if (wrapperControls == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.wrapper_states;
            LinearLayout wrapperStates = ViewFinder.findChildView(view, id);
            if (wrapperStates == null) break missingId;
            
            // Reached only when all fifteen lookups succeeded; the root cast throws
            // ClassCastException for a view that is not a RelativeLayout.
            return new UcropControlsBinding(
                    ((RelativeLayout) view),
                    controlsShadow,
                    imageViewStateAspectRatio,
                    imageViewStateRotate,
                    imageViewStateScale,
                    layoutAspectRatio,
                    layoutRotateWheel,
                    layoutScaleWheel,
                    stateAspectRatio,
                    stateRotate,
                    stateScale,
                    textViewCrop,
                    textViewRotate,
                    textViewScale,
                    wrapperControls,
                    wrapperStates
            );
        }
        // Turns the failing ID into its resource name so the message identifies the view; the
        // exception type is NullPointerException even though no null was dereferenced.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    /**
     * Convenience form: with no parent, inflation gets no parent layout params and nothing is
     * attached.
     */
    public static UcropControlsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static UcropControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; the parent, if any, only supplies layout params. Attachment
        // happens through addView, so bind receives the layout's own root rather than the parent.
        View root = inflater.inflate(com.yalantis.ucrop.R.layout.ucrop_controls, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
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
