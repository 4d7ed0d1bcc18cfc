/*
 * Wraps the list no-content text layout in a typed view holder with a single required TextView.
 * bind looks that view up and throws a NullPointerException naming it if absent. The inflate
 * overloads create the layout and then reuse bind.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class NoContentTextBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final TextView contentText;

    private NoContentTextBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                 @androidx.annotation.NonNull TextView content) {
        this.root = rootView;
        this.contentText = content;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static NoContentTextBinding bind(@androidx.annotation.NonNull View rootView) {
        // Kept outside the labeled block so the code after it can name the id that was searched,
        // here always content.
        int id;
        missingId:
        {
            id = ExploreResources.Id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds. A root that is not a
            // ConstraintLayout but holds the content view throws ClassCastException here.
            return new NoContentTextBinding((ConstraintLayout) rootView, content);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @androidx.annotation.NonNull
    public static NoContentTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent, no parent layout params are applied, and the caller attaches the
        // view.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NoContentTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation. Attaching happens below, and a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(ExploreResources.Layout2.op_list_no_content_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
