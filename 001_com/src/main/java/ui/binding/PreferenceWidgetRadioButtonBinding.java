/*
 * Binds the preference radio button widget layout, whose root is the RadioButton itself. No child
 * lookup is done, and root and radioButton hold the same object.
 */
package ui.binding;

import annotation.NonNull;
import annotation.Nullable;

import android.widget.RadioButton;

import com.oplus.games.core.CoreResources;

import app.viewbind.ViewBindingHolder;

import java.util.Objects;

public final class PreferenceWidgetRadioButtonBinding implements ViewBindingHolder {
	@NonNull
	private final RadioButton root;

	@NonNull
	public final RadioButton radioButton;

	private PreferenceWidgetRadioButtonBinding(@NonNull RadioButton root,
			@NonNull RadioButton radioButton
	) {
		this.root = root;
		this.radioButton = radioButton;
	}

	@NonNull
	@Override
	public RadioButton getRoot() {
		return this.root;
	}

	@NonNull
	public static PreferenceWidgetRadioButtonBinding bind(@NonNull android.view.View rootView) {
		// With no child ids to check, a null root is rejected up front with a NullPointerException
		// carrying the message rootView. Otherwise the only failure is a ClassCastException when
		// the root is not a RadioButton.
		Objects.requireNonNull(rootView, "rootView");
		return new PreferenceWidgetRadioButtonBinding((RadioButton) rootView, (RadioButton) rootView);
	}

	@NonNull
	public static PreferenceWidgetRadioButtonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static PreferenceWidgetRadioButtonBinding inflate(@NonNull android.view.LayoutInflater inflater,
			@Nullable android.view.ViewGroup parent, boolean attachToRoot
	) {
		// false makes inflate return the RadioButton itself, which bind casts.
		var rootView = inflater.inflate(CoreResources.layout.preference_widget_radiobutton, parent, false);
		if(attachToRoot) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}
}
