/*
 * View binding for a layout whose root is an Android5EmojiTextView, the only view it holds.
 * inflate and inflateWithParent load the layout, optionally add it to a parent and pass it to
 * bind, which casts the view and wraps it.
 */
package emojiitem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oplus.games.emoji.Android5EmojiTextView;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import emoji.R;

public final class EmojiItemBinding implements ViewBinding {
    @NonNull
    private final Android5EmojiTextView root;

    private EmojiItemBinding(@NonNull Android5EmojiTextView android5EmojiTextView) {
        this.root = android5EmojiTextView;
    }

    @NonNull
    public static EmojiItemBinding bind(@NonNull View view) {
        Objects.requireNonNull(view, "rootView");
        // Throws ClassCastException if the view is not an Android5EmojiTextView.
        return new EmojiItemBinding((Android5EmojiTextView) view);
    }

    @NonNull
    public static EmojiItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static EmojiItemBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z10) {
        // Inflates with attachToRoot false, so the parent only supplies layout params; attaching
        // happens by hand below, and when z10 is true the parent must be non-null.
        View inflate = layoutInflater.inflate(R.layout.android5_emoji_adapter_item, viewGroup, false);
        if (z10) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public Android5EmojiTextView getRoot() {
        return this.root;
    }
}
