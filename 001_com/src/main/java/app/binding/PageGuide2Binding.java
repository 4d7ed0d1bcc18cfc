/*
 * Holds typed references to the image, text container, title and summary of the second guide-page
 * layout, AppResources.Layout2.layout_page_guide2. inflate builds the tree and passes its root to
 * bind. bind looks up each view by id, in order, and returns a holder only when all four are
 * found, otherwise throwing with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.widget.OPImageView;

public final class PageGuide2Binding implements ViewBindingHolder {
	@NonNull
	private final LinearLayout root;

	@NonNull
	public final OPImageView guideImage;

	/**
	 * Typed as RelativeLayout, while PageGuide3Binding's textLayout is a LinearLayout.
	 */
	@NonNull
	public final RelativeLayout textLayout;

	@NonNull
	public final TextView summary;

	@NonNull
	public final TextView title;

	/**
	 * Parameters are renamed on assignment: imgGuide2 becomes guideImage, layoutText2 becomes
	 * textLayout, tvGuideSummary becomes summary and tvGuideTitle2 becomes title.
	 */
	private PageGuide2Binding(@NonNull LinearLayout rootView,
			@NonNull OPImageView imgGuide2, @NonNull RelativeLayout layoutText2,
			@NonNull TextView tvGuideSummary, @NonNull TextView tvGuideTitle2) {
		this.root = rootView;
		this.guideImage = imgGuide2;
		this.textLayout = layoutText2;
		this.summary = tvGuideSummary;
		this.title = tvGuideTitle2;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return this.root;
	}

	@NonNull
	public static PageGuide2Binding bind(@NonNull View rootView) {
		int id;
		// id is set before each lookup, so a null result that breaks out of this block leaves the
		// failing id for the message below.
		missingId: {
			id = AppResources.Id.img_guide2;
			final OPImageView guideImage;
			final OPImageView view1 = ViewFinder.findChildView(rootView, id);
			if (view1 == null)
				break missingId;
			guideImage = view1;

			id = AppResources.Id.layout_text2;
			final RelativeLayout textLayout;
			final RelativeLayout view2 = ViewFinder.findChildView(rootView, id);
			if (view2 == null)
				break missingId;
			textLayout = view2;

			id = AppResources.Id.tv_guide_summary;
			final TextView summary;
			final TextView view3 = ViewFinder.findChildView(rootView, id);
			if (view3 == null)
				break missingId;
			summary = view3;

			id = AppResources.Id.tv_guide_title2;
			final TextView title;
			final TextView view4 = ViewFinder.findChildView(rootView, id);
			if (view4 == null)
				break missingId;
			title = view4;

			// Requires the layout's root to be a LinearLayout; another root type fails this cast.
			return new PageGuide2Binding((LinearLayout) rootView, guideImage, textLayout, summary,
					title);
		}
		// id holds the first required view that was not found
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	@NonNull
	public static PageGuide2Binding inflate(@NonNull LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	@NonNull
	public static PageGuide2Binding inflate(@NonNull LayoutInflater layoutInflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false, so parent only supplies layout parameters. addView then
		// runs only when attachToParent is true, and it needs a non-null parent.
		final View v = layoutInflater.inflate(AppResources.Layout2.layout_page_guide2, parent, false);
		if (attachToParent) parent.addView(v);
		return bind(v);
	}
}
