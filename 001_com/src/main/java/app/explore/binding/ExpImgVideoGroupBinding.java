/*
 * Binds the image and video group layout: inflate creates the tree and bind collects nine required
 * children plus the root into final fields. The lookups run one after another in a nested chain.
 * The first null stops the chain and turns into a NullPointerException that names that id. The
 * root also fills imgGroup, so work done through imgGroup acts on the root itself.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.common.view.RoundImageView;
import com.oplus.games.explore.ExploreResources;

import annotation.NonNull;
import annotation.Nullable;
import app.viewbind.ViewBindingHolder;
import app.viewbind.ViewFinder;

public final class ExpImgVideoGroupBinding implements ViewBindingHolder {
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * Same object as rootView: bind passes the root in for this field rather than looking up a
	 * child.
	 */
	@NonNull
	public final ConstraintLayout imgGroup;

	@NonNull
	public final ConstraintLayout localVideoPicGroup;

	@NonNull
	public final LinearLayout playBtnGroup;

	@NonNull
	public final RecyclerView recImg;

	@NonNull
	public final RoundImageView singleImg;

	@NonNull
	public final TextView tvPicNum;

	@NonNull
	public final TextView tvVideoDuration;

	@NonNull
	public final TextView tvVideoNum;

	@NonNull
	public final LinearLayout videoImgInfoGroup;

	@NonNull
	public final ConstraintLayout youtubeGroup;

	private ExpImgVideoGroupBinding(@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout imgGroup, @NonNull ConstraintLayout localVideoPicGroup,
			@NonNull LinearLayout playBtnGroup, @NonNull RecyclerView recImg,
			@NonNull RoundImageView singleImg, @NonNull TextView tvPicNum,
			@NonNull TextView tvVideoDuration, @NonNull TextView tvVideoNum,
			@NonNull LinearLayout videoImgInfoGroup, @NonNull ConstraintLayout youtubeGroup) {
		this.rootView = rootView;
		this.imgGroup = imgGroup;
		this.localVideoPicGroup = localVideoPicGroup;
		this.playBtnGroup = playBtnGroup;
		this.recImg = recImg;
		this.singleImg = singleImg;
		this.tvPicNum = tvPicNum;
		this.tvVideoDuration = tvVideoDuration;
		this.tvVideoNum = tvVideoNum;
		this.videoImgInfoGroup = videoImgInfoGroup;
		this.youtubeGroup = youtubeGroup;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		// Returns the root given to the constructor, which is also the object held in imgGroup.
		return this.rootView;
	}

	@NonNull
	public static ExpImgVideoGroupBinding bind(@NonNull View rootView) {
		int resId;
		// The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
		// ClassCastException before any missing child is reported.
		ConstraintLayout rootView2 = (ConstraintLayout) rootView;
		// Each level reassigns resId before its lookup, and on failure control falls out of all
		// the open ifs to the throw, which reads the id of the level that failed. For example, if
		// rec_img is missing, resId still holds rec_img and the ids after it are never tried.
		resId = ExploreResources.Id.local_video_pic_group;
		ConstraintLayout localVideoPicGroup = ViewFinder.findChildView(rootView, resId);
		if (localVideoPicGroup != null) {
			resId = ExploreResources.Id.play_btn_group;
			LinearLayout playBtnGroup = ViewFinder.findChildView(rootView, resId);
			if (playBtnGroup != null) {
				resId = ExploreResources.Id.rec_img;
				RecyclerView recImg = ViewFinder.findChildView(rootView, resId);
				if (recImg != null) {
					resId = ExploreResources.Id.single_img;
					RoundImageView singleImg = ViewFinder.findChildView(rootView, resId);
					if (singleImg != null) {
						resId = ExploreResources.Id.tv_pic_num;
						TextView tvPicNum = ViewFinder.findChildView(rootView, resId);
						if (tvPicNum != null) {
							resId = ExploreResources.Id.tv_video_duration;
							TextView tvVideoDuration = ViewFinder.findChildView(rootView, resId);
							if (tvVideoDuration != null) {
								resId = ExploreResources.Id.tv_video_num;
								TextView tvVideoNum = ViewFinder.findChildView(rootView, resId);
								if (tvVideoNum != null) {
									resId = ExploreResources.Id.video_img_info_group;
									LinearLayout videoImgInfoGroup = ViewFinder.findChildView(rootView,
											resId);
									if (videoImgInfoGroup != null) {
										resId = ExploreResources.Id.youtube_group;
										ConstraintLayout youtubeGroup = ViewFinder.findChildView(rootView,
												resId);
										if (youtubeGroup != null) {
											// rootView2 is passed twice, filling both the private
											// root and the public imgGroup field.
											return new ExpImgVideoGroupBinding(rootView2, rootView2,
													localVideoPicGroup, playBtnGroup, recImg, singleImg, tvPicNum,
													tvVideoDuration, tvVideoNum, videoImgInfoGroup, youtubeGroup);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// getResourceName turns the numeric id into its package:type/name form for the message.
		String missingId = rootView.getResources().getResourceName(resId);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ExpImgVideoGroupBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ExpImgVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches by itself, and attaching is done through addView instead.
		// This way bind always receives the inflated root, not parent.
		View root = inflater.inflate(ExploreResources.Layout2.exp_img_video_group_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
