/*
 * Binds the views of the app-list-pick activity layout to typed fields, so callers reach them
 * without their own lookups. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up seven required children in a fixed order and throws on the first one it can't find. A
 * finished binding therefore holds every field non-null, and its root must be a RelativeLayout
 * because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.widget.quickindexbar.QuickIndexBar;

/**
 * Every field is final and set once in the private constructor, so instances come only from bind,
 * directly or through inflate.
 */
public final class ActivityAppListPickBinding implements ViewBinding {
    /**
     * Holds the inflated root that getRoot returns; bind's cast is what guarantees the
     * RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button appSelectDoneBtn;

    @NonNull
    public final RelativeLayout appSelectDoneLayout;

    @NonNull
    public final ConstraintLayout emptyGroup;

    @NonNull
    public final TextView expStateHint;

    @NonNull
    public final ImageView expStateImg;

    @NonNull
    public final RecyclerView opAppList;

    @NonNull
    public final QuickIndexBar quickIndexBar;

    /**
     * Private, so that no instance exists until bind has checked every view for null.
     */
    private ActivityAppListPickBinding(@NonNull RelativeLayout rootView,
            @NonNull Button appSelectDoneBtn, @NonNull RelativeLayout appSelectDoneLayout,
            @NonNull ConstraintLayout emptyGroup, @NonNull TextView expStateHint,
            @NonNull ImageView expStateImg, @NonNull RecyclerView opAppList,
            @NonNull QuickIndexBar quickIndexBar) {
        this.rootView = rootView;
        this.appSelectDoneBtn = appSelectDoneBtn;
        this.appSelectDoneLayout = appSelectDoneLayout;
        this.emptyGroup = emptyGroup;
        this.expStateHint = expStateHint;
        this.expStateImg = expStateImg;
        this.opAppList = opAppList;
        this.quickIndexBar = quickIndexBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout's root gets no layout params from a parent during
     * inflation.
     */
    @NonNull
    public static ActivityAppListPickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppListPickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false even when the caller asks to attach, so the view is added by hand
        // below; parent still supplies the root's layout params.
        View root = inflater.inflate(com.oplus.games.mygames.AppResources.Layout.
            activity_app_list_pick, parent, false);
        // Precondition: attachToParent true needs a non-null parent, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppListPickBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the id whose
        // lookup failed.
        int id;
        // Each lookup breaks out of this block on null and only the final return leaves it
        // normally, so reaching the code after the block means a required view is missing.
        missingId: {
            // Lookups run in this fixed order, so when several views are absent the error names
            // the first; a layout lacking both the done button and the list reports the button.
            id = com.oplus.games.mygames.AppResources.Id.app_select_done_btn;
            Button appSelectDoneBtn = ViewBindings.findChildViewById(rootView, id);
            if (appSelectDoneBtn == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.app_select_done_layout;
            RelativeLayout appSelectDoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (appSelectDoneLayout == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.empty_group;
            ConstraintLayout emptyGroup = ViewBindings.findChildViewById(rootView, id);
            if (emptyGroup == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.exp_state_hint;
            TextView expStateHint = ViewBindings.findChildViewById(rootView, id);
            if (expStateHint == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.exp_state_img;
            ImageView expStateImg = ViewBindings.findChildViewById(rootView, id);
            if (expStateImg == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.op_app_list;
            RecyclerView opAppList = ViewBindings.findChildViewById(rootView, id);
            if (opAppList == null) {
                break missingId;
            }

            id = com.oplus.games.mygames.AppResources.Id.quick_index_bar;
            // The returned view is cast to the declared type at this assignment, so a view of
            // another class under this id throws ClassCastException rather than being reported as
            // missing.
            QuickIndexBar quickIndexBar = ViewBindings.findChildViewById(rootView, id);
            if (quickIndexBar == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a RelativeLayout; any other root type throws
            // ClassCastException here, after every lookup has passed.
            return new ActivityAppListPickBinding((RelativeLayout) rootView, appSelectDoneBtn,
                    appSelectDoneLayout, emptyGroup, expStateHint, expStateImg, opAppList, quickIndexBar);
        }
        // Turns the numeric id into its resource name, in package:type/entry form, so the message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException whose message is the fixed prefix
        // followed by that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
