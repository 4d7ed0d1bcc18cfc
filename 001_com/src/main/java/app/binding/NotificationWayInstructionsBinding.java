/*
 * Binds the pref_category_notification_way_instructions layout, a LinearLayout root holding two
 * text views, an image view and three Lottie animation views, to typed fields. inflate and
 * inflateWithParent build the tree detached, optionally add it to a parent, and pass its root to
 * bind. bind looks up the six children by ID in a fixed order and returns a binding only when all
 * are present. Otherwise it throws a NullPointerException that names the first missing ID.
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

public final class NotificationWayInstructionsBinding implements ViewBinding {
	/** The root view. */
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final LottieAnimationView barrageNoticeAnim;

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
	 * Arguments are matched by position, so the call in bind must follow this order: an animation,
	 * two text views, the image, then two more animations.
	 */
	private NotificationWayInstructionsBinding(@NonNull LinearLayout rootView,
			@NonNull LottieAnimationView barrageNoticeAnim,
			@NonNull TextView noficationWayPrimary,
			@NonNull TextView noficationWaySummary,
			@NonNull ImageView shieldingNotificationimageview,
			@NonNull LottieAnimationView suspensionNoticeAnim,
			@NonNull LottieAnimationView weakTextRemindingAnim) {
		this.rootView = rootView;
		this.barrageNoticeAnim = barrageNoticeAnim;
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
	public static NotificationWayInstructionsBinding bind(@NonNull View rootView) {
		// Set before each lookup so that, after a break, it holds the ID that failed. For example,
		// if the barrage animation and primary text are found but the summary is not, the message
		// names nofication_way_summary.
		int id;
		// A missing view breaks out of this block to the error below.
		missingId: {
			id = R.id.barrage_notice_anim;
			LottieAnimationView barrageNoticeAnim = ViewBindings.findChildViewById(rootView, id);
			if (barrageNoticeAnim == null) {
				break missingId;
			}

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

			// This line is only reached after all six lookups return non-null, so every field of
			// the binding is set; the cast still requires a LinearLayout root.
			return new NotificationWayInstructionsBinding((LinearLayout) rootView, barrageNoticeAnim,
					notificationWayPrimary, notificationWaySummary, shieldingNotificationImageView,
					suspensionNoticeAnim, weakTextRemindingAnim);
		}
		throw new NullPointerException("Missing required view with ID: "
				+ rootView.getResources().getResourceName(id));
	}

	@NonNull
	public static NotificationWayInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateWithParent(inflater, null, false);
	}

	@NonNull
	public static NotificationWayInstructionsBinding inflateWithParent(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,	boolean attachToParent) {
		// A true attachToParent requires a non-null parent because addView is called on it.
		// Otherwise parent only gives the detached root its layout params.
		View root = inflater.inflate(
				R.layout.pref_category_notification_way_instructions, parent, false
		);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

}
