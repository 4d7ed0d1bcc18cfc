/*
 * Binds one moments folder item: the LinearLayout root, which doubles as containerMomentsFolder,
 * plus a rounded image and two text views found by id. Callers either inflate item_moments_folder
 * through inflate or inflateAttached, or pass an already inflated root to bind. Either way, bind
 * checks every child before building the holder and throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.games.mygames.widget.RoundRectImageView;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;
import com.oplus.games.mygames.AppResources;

public final class ItemMomentsFolderBinding implements ViewBindingHolder {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout containerMomentsFolder;

    @NonNull
    public final RoundRectImageView imgItemMomentsFolder;

    @NonNull
    public final TextView tvItemMomentsFolderCount;

    @NonNull
    public final TextView tvItemMomentsFolderName;

    /**
     * Private, so bind is the only path that builds an instance, and it passes the same
     * LinearLayout for rootView and containerMomentsFolder.
     */
    private ItemMomentsFolderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerMomentsFolder,
            @NonNull RoundRectImageView imgItemMomentsFolder,
            @NonNull TextView tvItemMomentsFolderCount, @NonNull TextView tvItemMomentsFolderName) {
        this.rootView = rootView;
        this.containerMomentsFolder = containerMomentsFolder;
        this.imgItemMomentsFolder = imgItemMomentsFolder;
        this.tvItemMomentsFolderCount = tvItemMomentsFolderCount;
        this.tvItemMomentsFolderName = tvItemMomentsFolderName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMomentsFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ItemMomentsFolderBinding inflateAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here and the optional addView below does the attaching, so
        // a true attachToParent needs a non-null parent.
        final View root = inflater.inflate(AppResources.Layout.item_moments_folder, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMomentsFolderBinding bind(@NonNull View rootView) {
        // The folder container is the root view itself
        LinearLayout containerMomentsFolder = (LinearLayout)rootView;
        // The root cast above runs before any lookup, so a root of the wrong type fails with
        // ClassCastException even when every child exists. The lookups then go image, count, name.
        int id = AppResources.Id.img_item_moments_folder;
        RoundRectImageView imgItemMomentsFolder = (RoundRectImageView)ViewFinder.findChildView(rootView, id);
        if(imgItemMomentsFolder != null) {
            id = AppResources.Id.tv_item_moments_folder_count;
            TextView tvItemMomentsFolderCount = (TextView)ViewFinder.findChildView(rootView, id);
            if(tvItemMomentsFolderCount != null) {
                id = AppResources.Id.tv_item_moments_folder_name;
                TextView tvItemMomentsFolderName = (TextView)ViewFinder.findChildView(rootView, id);
                if(tvItemMomentsFolderName != null) {
                    return new ItemMomentsFolderBinding(containerMomentsFolder,
                            containerMomentsFolder,
                            imgItemMomentsFolder,
                            tvItemMomentsFolderCount,
                            tvItemMomentsFolderName);
                }
            }
        }
        // Reached only when a lookup returned null, and id then names that lookup. For example, if
        // the image and count are found but the name view is missing, id holds
        // AppResources.Id.tv_item_moments_folder_name and the message names that resource.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
