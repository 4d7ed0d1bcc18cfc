/*
 * Binds the rotate wheel layout, exposing a HorizontalProgressWheelView, a TextView and two
 * FrameLayouts found under its RelativeLayout root. It is used both standalone through inflate and
 * as a nested binding that the controls binding's bind creates from the included subtree. In both
 * cases each of the four IDs must resolve, or binding fails with the missing ID's name.
 */
package ucrop.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class UcropLayoutRotateWheelBinding implements ViewBindingHolder {
    /**
     * The view given to bind, cast to RelativeLayout; returned by getRoot.
     */
    private final RelativeLayout root;
    
    public final HorizontalProgressWheelView rotateScrollWheel;
    
    public final TextView textViewRotate;
    
    public final FrameLayout wrapperResetRotate;
    
    public final FrameLayout wrapperRotateByAngle;
    
    private UcropLayoutRotateWheelBinding(
            RelativeLayout root,
            HorizontalProgressWheelView rotateScrollWheel,
            TextView textViewRotate,
            FrameLayout wrapperResetRotate,
            FrameLayout wrapperRotateByAngle
    ) {
        this.root = root;
        this.rotateScrollWheel = rotateScrollWheel;
        this.textViewRotate = textViewRotate;
        this.wrapperResetRotate = wrapperResetRotate;
        this.wrapperRotateByAngle = wrapperRotateByAngle;
    }
    
    public static UcropLayoutRotateWheelBinding bind(@NonNull View view) {
        // Holds the ID under lookup. For example, if text_view_rotate is absent, the break leaves
        // id set to that value, and the error path names text_view_rotate rather than a later ID.
        int id;
        missingId:
        {
            id = com.yalantis.ucrop.R.id.rotate_scroll_wheel;
            HorizontalProgressWheelView rotateScrollWheel = ViewFinder.findChildView(view, id);
            if (rotateScrollWheel == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.text_view_rotate;
            TextView textViewRotate = ViewFinder.findChildView(view, id);
            if (textViewRotate == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.wrapper_reset_rotate;
            FrameLayout wrapperResetRotate = ViewFinder.findChildView(view, id);
            if (wrapperResetRotate == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.wrapper_rotate_by_angle;
            FrameLayout wrapperRotateByAngle = ViewFinder.findChildView(view, id);
            if (wrapperRotateByAngle == null) break missingId;
            
            // Reached only after all four lookups return non-null views.
            return new UcropLayoutRotateWheelBinding(
                    ((RelativeLayout) view),
                    rotateScrollWheel,
                    textViewRotate,
                    wrapperResetRotate,
                    wrapperRotateByAngle
            );
        }
        // The message shows the resource name. The exception propagates to any enclosing bind,
        // such as the controls binding's.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    public static UcropLayoutRotateWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static UcropLayoutRotateWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is this layout's root, then attached explicitly;
        // a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(com.yalantis.ucrop.R.layout.ucrop_layout_rotate_wheel, parent, false);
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
