/*
 * Holds direct references to the views of the draft_activity layout so callers avoid repeated
 * lookups. Both inflate paths end in bind, which looks up eight required children by ID in a fixed
 * order. It builds the binding only when every one of them is found; the first missing view aborts
 * with a NullPointerException naming its resource. The layout root must be a ConstraintLayout, and
 * getRoot returns it.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.explore.R;

public final class DraftActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout delGroup;
    @NonNull
    public final ImageView imgAction;
    @NonNull
    public final ImageView imgCheckAll;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout titleBarGroup;
    @NonNull
    public final TextView tvDelBtn;
    @NonNull
    public final TextView tvEmptyPage;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private so instances come only from bind, which passes only non-null views found under
     * rootView.
     */
    private DraftActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout delGroup, @NonNull ImageView imgAction, @NonNull ImageView imgCheckAll, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout titleBarGroup, @NonNull TextView tvDelBtn, @NonNull TextView tvEmptyPage, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.delGroup = delGroup;
        this.imgAction = imgAction;
        this.imgCheckAll = imgCheckAll;
        this.recyclerView = recyclerView;
        this.titleBarGroup = titleBarGroup;
        this.tvDelBtn = tvDelBtn;
        this.tvEmptyPage = tvEmptyPage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with a null parent, so the root gets no layout params from a container until it is
     * attached somewhere.
     */
    @NonNull
    public static DraftActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DraftActivityBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false so the inflated root, not the parent, is
        // returned; parent still supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.draft_activity, parent, false);
        // A null parent with attachToParent true fails at addView, so callers must pass a parent
        // whenever they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sits inside the previous null check, so the first absent ID stops the search.
     * For example, if img_action is missing, id stays at R.id.img_action and no later view is
     * searched.
     */
    @NonNull
    public static DraftActivityBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so it names the missing one on failure
        int id = R.id.del_group;
        ConstraintLayout delGroup = ViewBindings.findChildViewById(rootView, id);
        if (delGroup != null) {
            id = R.id.img_action;
            ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
            if (imgAction != null) {
                id = R.id.img_check_all;
                ImageView imgCheckAll = ViewBindings.findChildViewById(rootView, id);
                if (imgCheckAll != null) {
                    // The field is named recyclerView, but the layout ID it binds is rec.
                    id = R.id.rec;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.title_bar_group;
                        ConstraintLayout titleBarGroup = ViewBindings.findChildViewById(rootView, id);
                        if (titleBarGroup != null) {
                            id = R.id.tv_del_btn;
                            TextView tvDelBtn = ViewBindings.findChildViewById(rootView, id);
                            if (tvDelBtn != null) {
                                id = R.id.tvEmptyPage;
                                TextView tvEmptyPage = ViewBindings.findChildViewById(rootView, id);
                                if (tvEmptyPage != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle != null) {
                                        // The cast throws ClassCastException if the layout root is
                                        // not a ConstraintLayout.
                                        return new DraftActivityBinding((ConstraintLayout) rootView, delGroup, imgAction, imgCheckAll, recyclerView, titleBarGroup, tvDelBtn, tvEmptyPage, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name turns the numeric ID into
        // readable text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
