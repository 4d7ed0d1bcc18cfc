/*
 * Binds the pref_category_notification_way_instructions_oos layout, a LinearLayout root holding
 * two text views, an image view and two Lottie animation views, to typed fields. It mirrors
 * NotificationWayInstructionsBinding without the barrage animation view, using the same IDs for
 * the five views the two share. The inflate methods produce a detached tree, optionally add it to
 * a parent, and hand the root to bind, which needs all five children before it builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.games.mygames.R;

public final class NotificationWayInstructionsOosBinding implements ViewBinding {
	/** The root view. */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView notificationWayPrimary;

	@NonNull
	public final TextView notificationWaySummary;

	@NonNull
	public final ImageView shieldingNotificationImageView;

	@NonNull
	public final LottieAnimationView suspensionNoticeAnim;

	@NonNull
	public final LottieAnimationView weakTextRemindingAnim;

	/**
	 * Arguments are matched by position, so bind must pass the two text views, the image view and
	 * then the two animations in this order.
	 */
	private NotificationWayInstructionsOosBinding(@NonNull LinearLayout rootView,
			@NonNull TextView noficationWayPrimary,
			@NonNull TextView noficationWaySummary,
			@NonNull ImageView shieldingNotificationimageview,
			@NonNull LottieAnimationView suspensionNoticeAnim,
			@NonNull LottieAnimationView weakTextRemindingAnim) {
		this.rootView = rootView;
		this.notificationWayPrimary = noficationWayPrimary;
		this.notificationWaySummary = noficationWaySummary;
		this.shieldingNotificationImageView = shieldingNotificationimageview;
		this.suspensionNoticeAnim = suspensionNoticeAnim;
		this.weakTextRemindingAnim = weakTextRemindingAnim;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static NotificationWayInstructionsOosBinding bind(@NonNull View rootView) {
		// After a failed lookup this holds that view's ID. The lookups run primary text, summary
		// text, image, suspension animation, then weak text animation, so the earliest missing
		// view in that order is reported.
		int id;
		// A missing view breaks out of this block to the error below.
		missingId: {
			id = R.id.nofication_way_primary;
			TextView notificationWayPrimary = ViewBindings.findChildViewById(rootView, id);
			if (notificationWayPrimary == null) {
				break missingId;
			}

			id = R.id.nofication_way_summary;
			TextView notificationWaySummary = ViewBindings.findChildViewById(rootView, id);
			if (notificationWaySummary == null) {
				break missingId;
			}

			id = R.id.shielding_notificationimageview;
			ImageView shieldingNotificationImageView = ViewBindings.findChildViewById(rootView, id);
			if (shieldingNotificationImageView == null) {
				break missingId;
			}

			id = R.id.suspension_notice_anim;
			LottieAnimationView suspensionNoticeAnim = ViewBindings.findChildViewById(rootView, id);
			if (suspensionNoticeAnim == null) {
				break missingId;
			}

			id = R.id.weak_text_reminding_anim;
			LottieAnimationView weakTextRemindingAnim = ViewBindings.findChildViewById(rootView, id);
			if (weakTextRemindingAnim == null) {
				break missingId;
			}

			// The cast requires a LinearLayout root; any other root type throws ClassCastException
			// here rather than the missing-view error.
			return new NotificationWayInstructionsOosBinding((LinearLayout) rootView,
					notificationWayPrimary, notificationWaySummary, shieldingNotificationImageView,
					suspensionNoticeAnim, weakTextRemindingAnim);
		}
		throw new NullPointerException("Missing required view with ID: "
				+ rootView.getResources().getResourceName(id));
	}

	@NonNull
	public static NotificationWayInstructionsOosBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithParent(inflater, null, false);
	}

	@NonNull
	public static NotificationWayInstructionsOosBinding inflateWithParent(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,	boolean attachToParent) {
		// A true attachToParent requires a non-null parent, since addView is called on it.
		View root = inflater.inflate(
				R.layout.pref_category_notification_way_instructions_oos, parent, false
		);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

}
