/*
 * Wraps the layout inflated from AppResources.Layout2.op_about_activity in an object whose final
 * fields point at eleven of its child views: an icon, four text views, three buttons, two
 * LinearLayouts and two spacers. Callers either inflate a new tree through one of the inflate
 * overloads or pass an existing tree to bind, and both paths end in bind. bind looks up each child
 * by ID and calls the private constructor only when every lookup has found a view. If a view is
 * absent, no binding is produced and a NullPointerException names the first missing ID instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.games.mygames.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AboutActivityBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout aboutButtonPanel;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appName;

    @NonNull
    public final TextView appRightReserved;

    @NonNull
    public final TextView appVersion;

    @NonNull
    public final Button button1;

    @NonNull
    public final Button button2;

    @NonNull
    public final Button button3;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final Space buttonSpace;

    @NonNull
    public final Space buttonSpace2;

    /**
     * The top view of the layout, exposed only through getRoot, whose return type lets callers use
     * it as a RelativeLayout without a cast.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no field of a finished
     * binding is null.
     */
    private AboutActivityBinding2(@NonNull RelativeLayout rootView,
                                  @NonNull LinearLayout aboutButtonPanel, @NonNull ImageView appIcon,
                                  @NonNull TextView appName, @NonNull TextView appRightReserved,
                                  @NonNull TextView appVersion, @NonNull Button button1,
                                  @NonNull Button button2, @NonNull Button button3,
                                  @NonNull LinearLayout buttonLayout, @NonNull Space buttonSpace,
                                  @NonNull Space buttonSpace2) {
        this.root = rootView;
        this.aboutButtonPanel = aboutButtonPanel;
        this.appIcon = appIcon;
        this.appName = appName;
        this.appRightReserved = appRightReserved;
        this.appVersion = appVersion;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.buttonLayout = buttonLayout;
        this.buttonSpace = buttonSpace;
        this.buttonSpace2 = buttonSpace2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AboutActivityBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-specific layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutActivityBinding2 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When parent is non-null the inflater still uses it to
        // build matching LayoutParams for the root, and the explicit addView below does any
        // attaching.
        View root = inflater.inflate(AppResources.Layout2.op_about_activity, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutActivityBinding2 bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the ID of the view that was not
        // found.
        int id;
        // Any null lookup breaks out of this labelled block and skips the constructor. The lookups
        // run in field order, so if both app_name and button2 are missing, the error reports
        // app_name.
        missingId: {
            id = AppResources.Id.about_button_panel;
            LinearLayout aboutButtonPanel = ViewBindings.findChildViewById(rootView, id);
            if (aboutButtonPanel == null) {
                break missingId;
            }

            id = AppResources.Id.app_icon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = AppResources.Id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = AppResources.Id.app_right_reserved;
            TextView appRightReserved = ViewBindings.findChildViewById(rootView, id);
            if (appRightReserved == null) {
                break missingId;
            }

            id = AppResources.Id.app_version;
            TextView appVersion = ViewBindings.findChildViewById(rootView, id);
            if (appVersion == null) {
                break missingId;
            }

            // The three buttons use the platform's android.R.id IDs rather than IDs from
            // AppResources.
            id = android.R.id.button1;
            Button button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = android.R.id.button2;
            Button button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = android.R.id.button3;
            Button button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }

            id = AppResources.Id.button_layout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = AppResources.Id.button_space;
            Space buttonSpace = ViewBindings.findChildViewById(rootView, id);
            if (buttonSpace == null) {
                break missingId;
            }

            id = AppResources.Id.button_space2;
            Space buttonSpace2 = ViewBindings.findChildViewById(rootView, id);
            if (buttonSpace2 == null) {
                break missingId;
            }

            // Even when all children were found, this cast throws ClassCastException if the given
            // root is not a RelativeLayout.
            return new AboutActivityBinding2((RelativeLayout) rootView, aboutButtonPanel, appIcon,
                    appName, appRightReserved, appVersion, button1, button2, button3, buttonLayout,
                    buttonSpace, buttonSpace2);
        }
        // Reached only through a break. getResourceName turns the integer ID into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
