/*
 * Holds typed references to the image, text container, title and summary of the third guide page,
 * inflated from AppResources.Layout2.layout_page_guide3. It mirrors PageGuide2Binding, except that
 * textLayout is a LinearLayout and every id carries a 3 suffix. bind looks up all four views by id
 * and throws naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.widget.OPImageView;

public final class PageGuide3Binding implements ViewBindingHolder {
	@NonNull
	private final LinearLayout root;

	@NonNull
	public final OPImageView guideImage;

	@NonNull
	public final LinearLayout textLayout;

	@NonNull
	public final TextView summary;

	@NonNull
	public final TextView title;

	/**
	 * Parameters map onto fields in the same order as bind's lookups: image, text container,
	 * summary, then title.
	 */
	private PageGuide3Binding(@NonNull LinearLayout rootView,
			@NonNull OPImageView imgGuide3, @NonNull LinearLayout layoutText3,
			@NonNull TextView tvGuideSummary3, @NonNull TextView tvGuideTitle3) {
		this.root = rootView;
		this.guideImage = imgGuide3;
		this.textLayout = layoutText3;
		this.summary = tvGuideSummary3;
		this.title = tvGuideTitle3;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return this.root;
	}

	@NonNull
	public static PageGuide3Binding bind(@NonNull View rootView) {
		int id;
		// Because id is set before each lookup, a layout lacking only tv_guide_title3 passes three
		// checks and then throws naming that id.
		missingId: {
			id = AppResources.Id.img_guide3;
			final OPImageView guideImage;
			final OPImageView view1 = ViewFinder.findChildView(rootView, id);
			if (view1 == null)
				break missingId;
			guideImage = view1;

			id = AppResources.Id.layout_text3;
			final LinearLayout textLayout;
			final LinearLayout view2 = ViewFinder.findChildView(rootView, id);
			if (view2 == null)
				break missingId;
			textLayout = view2;

			id = AppResources.Id.tv_guide_summary3;
			final TextView summary;
			final TextView view3 = ViewFinder.findChildView(rootView, id);
			if (view3 == null)
				break missingId;
			summary = view3;

			id = AppResources.Id.tv_guide_title3;
			final TextView title;
			final TextView view4 = ViewFinder.findChildView(rootView, id);
			if (view4 == null)
				break missingId;
			title = view4;

			// The layout's root must be a LinearLayout; otherwise this cast throws
			// ClassCastException.
			return new PageGuide3Binding((LinearLayout) rootView, guideImage, textLayout, summary,
					title);
		}
		// id holds the first required view that was not found
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	@NonNull
	public static PageGuide3Binding inflate(@NonNull LayoutInflater layoutInflater) {
		// Passes a null parent, so the root is inflated without a parent's layout parameters.
		return inflate(layoutInflater, null, false);
	}

	@NonNull
	public static PageGuide3Binding inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is fixed at false; attachment is a separate addView that needs a non-null
		// parent.
		final View v = layoutInflater.inflate(AppResources.Layout2.layout_page_guide3, parent, false);
		if (attachToParent) parent.addView(v);
		return bind(v);
	}
}
