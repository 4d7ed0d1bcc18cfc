/*
 * Wraps the aspect ratio layout and exposes only its root FrameLayout. inflate builds the layout
 * and passes it to bind, which null-checks and casts the root but looks up no children.
 */
package ucrop.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.viewbind.ViewBindingHolder;

public final class UcropAspectRatioBinding implements ViewBindingHolder {
    private final FrameLayout root;
    
    private UcropAspectRatioBinding(FrameLayout root) {
        this.root = root;
    }
    
    public static UcropAspectRatioBinding bind(@NonNull View rootView) {
        // The explicit null check is needed because, with no child lookups, nothing else touches
        // rootView before the cast, and casting null succeeds.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        return new UcropAspectRatioBinding(((FrameLayout) rootView));
    }
    
    public static UcropAspectRatioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static UcropAspectRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.yalantis.ucrop.R.layout.ucrop_aspect_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
