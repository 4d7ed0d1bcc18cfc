/*
 * Wraps the dynamic record fragment layout in a typed view holder exposing one RecyclerView. bind
 * looks that list up by id and throws a NullPointerException naming it if absent. The inflate
 * overloads create the layout and then reuse bind, so both paths apply the same check.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.ExploreResources;

public final class RecordFragmentBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    private RecordFragmentBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                             @androidx.annotation.NonNull RecyclerView expRecycle) {
        this.root = rootView;
        this.recyclerView = expRecycle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static RecordFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
        // Kept outside the labeled block so the code after it can name the searched id, here
        // always exp_recycle.
        int id;
        missingId:
        {
            id = ExploreResources.Id.exp_recycle;
            // The result is cast to RecyclerView on assignment. A view with this id of another
            // class throws ClassCastException instead of taking the break.
            RecyclerView expRecycle = ViewBindings.findChildViewById(rootView, id);
            if (expRecycle == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds. A root that is not a
            // ConstraintLayout but holds the list throws ClassCastException here.
            return new RecordFragmentBinding((ConstraintLayout) rootView, expRecycle);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @androidx.annotation.NonNull
    public static RecordFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent, no parent layout params are applied, and the caller must attach the
        // view.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RecordFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation. Attaching happens below, and a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(ExploreResources.Layout2.exp_uc_dynamic_record_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
