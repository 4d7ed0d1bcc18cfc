package ucrop.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

/**
 * Typed handles to the views of ucrop_layout_scale_wheel. UcropControlsBinding also builds this
 * binding from its included layout.
 */
public final class UcropLayoutScaleWheelBinding implements ViewBindingHolder {
    private final RelativeLayout root;
    
    public final HorizontalProgressWheelView scaleScrollWheel;
    
    public final TextView textViewScale;
    
    private UcropLayoutScaleWheelBinding(
            RelativeLayout root,
            HorizontalProgressWheelView scaleScrollWheel,
            TextView textViewScale
    ) {
        this.root = root;
        this.scaleScrollWheel = scaleScrollWheel;
        this.textViewScale = textViewScale;
    }
    
    public static UcropLayoutScaleWheelBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = com.yalantis.ucrop.R.id.scale_scroll_wheel;
            HorizontalProgressWheelView scaleScrollWheel = ViewFinder.findChildView(view, id);
            if (scaleScrollWheel == null) break missingId;
            
            id = com.yalantis.ucrop.R.id.text_view_scale;
            TextView textViewScale = ViewFinder.findChildView(view, id);
            if (textViewScale == null) break missingId;
            
            return new UcropLayoutScaleWheelBinding(
                    ((RelativeLayout) view),
                    scaleScrollWheel,
                    textViewScale
            );
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    public static UcropLayoutScaleWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static UcropLayoutScaleWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.yalantis.ucrop.R.layout.ucrop_layout_scale_wheel, parent, false);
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
