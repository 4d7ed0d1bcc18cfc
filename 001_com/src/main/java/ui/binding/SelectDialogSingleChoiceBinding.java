/*
 * Binds the single-choice dialog row layout, which is a single CheckedTextView. bind casts the
 * root and stores it as both root and text, without searching children.
 */
package ui.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.widget.CheckedTextView;

import com.oplus.games.core.CoreResources;

import app.viewbind.ViewBindingHolder;

import java.util.Objects;

public final class SelectDialogSingleChoiceBinding implements ViewBindingHolder {
	@NonNull
	private final CheckedTextView root;

	@NonNull
	public final CheckedTextView text;

	private SelectDialogSingleChoiceBinding(@NonNull CheckedTextView root,
			@NonNull CheckedTextView text
	) {
		this.root = root;
		this.text = text;
	}

	@NonNull
	@Override
	public CheckedTextView getRoot() {
		return this.root;
	}

	@NonNull
	public static SelectDialogSingleChoiceBinding bind(@NonNull android.view.View rootView) {
		// A null rootView fails here with the message rootView. A root of another view class fails
		// the cast below with ClassCastException.
		Objects.requireNonNull(rootView, "rootView");
		return new SelectDialogSingleChoiceBinding((CheckedTextView) rootView, (CheckedTextView) rootView);
	}

	@NonNull
	public static SelectDialogSingleChoiceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SelectDialogSingleChoiceBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup parent, boolean attachToRoot
	) {
		// Passing false makes inflate return the CheckedTextView itself, which bind requires.
		var rootView = inflater.inflate(CoreResources.layout.op_select_dialog_singlechoice_material, parent, false);
		if(attachToRoot) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}
}
