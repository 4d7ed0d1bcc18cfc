/*
 * Shows one forum thread as a card item with the media area on top and the text below it. bindData
 * picks an image or a video media delegate, depending on whether the thread has a video, and
 * inserts the delegate's view at the head of the content layout. It then sizes that view and fills
 * in the title, the counts and the author. The bound thread and the chosen delegate are kept in
 * fields that the video-control and stat methods read, so those methods only have an effect after
 * a bind. Touches are intercepted at the item level, so the item itself handles them rather than
 * its children.
 */
package com.nearme.cards.widget.card.impl.information;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.cdo.card.domain.dto.games.resource.UserDto;
import com.heytap.cdo.card.domain.dto.tribe.TribeThreadDto;
import com.nearme.cards.widget.card.impl.information.media.ImageMediaDelegate;
import com.nearme.cards.widget.card.impl.information.media.InfoMediaDelegate;
import com.nearme.cards.widget.card.impl.information.media.VideoMediaDelegate;
import com.nearme.core.AppResources;
import com.nearme.core.data.model.stat.CardInfo;
import com.nearme.core.data.model.stat.RealExposureHelper;
import com.nearme.core.data.model.stat.StatPageInfo;
import com.nearme.cardlib.util.card.video.media.image.ImageLoaderHelper;
import com.nearme.core.widget.card.CardActionBinder;
import com.nearme.core.widget.card.util.touch.TouchEffectHelper;
import com.nearme.imageloader.CornerTransform;
import com.nearme.widget.util.ColorUtils;

import framework.stat.exposure.api.core.model.collect.StatCollector;

import java.util.Map;

public class HorizontalInfoItemView extends RelativeLayout {
	/**
	 * Thread from the last bindData that was given a non-null value; fillStat reads it and
	 * buildStatMap passes it to the delegate. It stays null until then.
	 */
	private TribeThreadDto thread;
	/**
	 * Media strategy chosen anew on each bind. It is null before the first bind, and then every
	 * instanceof check below fails, so the video methods do nothing or return false.
	 */
	private InfoMediaDelegate delegate;
	private ConstraintLayout contentLayout;
	/**
	 * Media view created by the current delegate; it is replaced on every bind.
	 */
	private View contentView;
	private TextView titleView;
	private ImageView authorAvatar;
	private TextView authorNameView;
	private TextView likeCountView;
	private TextView commentCountView;
	private View userView;

	public HorizontalInfoItemView(Context context) {
		this(context, null);
	}

	public HorizontalInfoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Returning true claims every touch gesture for this item, so its child views receive no touch
	 * events and the item's own touch handling deals with taps.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	private void initView(Context context) {
		inflate(context, AppResources.LayoutRes.item_horizontal_info, this);
		contentLayout = findViewById(AppResources.IdRes.cl_content);
		titleView = findViewById(AppResources.IdRes.tv_title);
		authorAvatar = findViewById(AppResources.IdRes.iv_author_avatar);
		authorNameView = findViewById(AppResources.IdRes.tv_author_name);
		userView = findViewById(AppResources.IdRes.view_user);
		likeCountView = findViewById(AppResources.IdRes.tv_like_count);
		commentCountView = findViewById(AppResources.IdRes.tv_comment_count);
		TouchEffectHelper.setTouchEffect(this, new View[]{this}, true);
	}

	/**
	 * Each call builds a fresh delegate and media view instead of reusing the old ones, so the
	 * item can be rebound to another thread. A null thread returns at once and leaves the previous
	 * binding and fields as they were.
	 */
	public void bindData(CardActionBinder actionBinder, TribeThreadDto bean,
											 Map<String, String> statMap, CardInfo cardInfo, StatPageInfo statPageInfo, int positionInCard) {
		if (bean == null) {
			return;
		}
		thread = bean;
		if (bean.getVideo() == null) {
			delegate = new ImageMediaDelegate();
		} else {
			delegate = new VideoMediaDelegate(actionBinder, statMap, cardInfo, statPageInfo);
		}
		// Removes the media view from the previous bind, so repeated binds keep only one media
		// child.
		contentLayout.removeView(contentView);
		contentView = delegate.createView(getContext());
		// Index 0 puts the media first among the layout's children, so it is drawn beneath the
		// views added after it.
		contentLayout.addView(contentView, 0);
		// The layout params are set after the view is added, so they override whatever params the
		// delegate gave the view.
		applyCoverLayout(contentView);
		delegate.bindView(contentView, bean, positionInCard, 12.0F, 3);
		titleView.setText(bean.getTitle());
		// The title's top is anchored to the bottom of the view with id v_media, which places the
		// text under the cover.
		ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
		titleLayoutParams.topToBottom = AppResources.IdRes.v_media;
		titleView.setLayoutParams(titleLayoutParams);
		likeCountView.setText(String.valueOf(bean.getPraiseNum()));
		commentCountView.setText(String.valueOf(bean.getReplies()));
		UserDto userDto = bean.getUser();
		// When there is no user, the author name, avatar and user-area action keep whatever an
		// earlier bind set on these recycled views.
		if (userDto != null) {
			authorNameView.setText(userDto.getUsername());
			CornerTransform cornerTransform = new CornerTransform.Builder(4.43F).build();
			ImageLoaderHelper.loadImage(userDto.getAvatar(), authorAvatar, cornerTransform);
			actionBinder.bindAction(userView, userDto.getActionParam(), statMap, bean.getTid(), 20, positionInCard, statPageInfo);
		}
		// The whole item gets the thread's own action; the user area above gets a separate binding
		// with a different code.
		actionBinder.bindAction(this, bean.getActionParam(), statMap, bean.getTid(), 7, positionInCard, statPageInfo);
	}

	private void applyCoverLayout(View videoView) {
		if (videoView != null) {
			// Full width and 117 dp tall, with the height converted to pixels for the display
			// density, and pinned to the top of cl_content.
			ConstraintLayout.LayoutParams videoLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ColorUtils.dpToPx(getContext(), 117.0F));
			videoLayoutParams.topToTop = AppResources.IdRes.cl_content;
			videoView.setLayoutParams(videoLayoutParams);
		}
	}

	/**
	 * Returns true whenever the current media is a video, whether or not playback actually starts.
	 * It returns false for image media or before any bind.
	 */
	public boolean startVideo() {
		if (delegate instanceof VideoMediaDelegate) {
			((VideoMediaDelegate) delegate).startPlay();
			return true;
		}
		return false;
	}

	public boolean canPlayVideo() {
		if (delegate instanceof VideoMediaDelegate) {
			return ((VideoMediaDelegate) delegate).canPlay();
		}
		return false;
	}

	/**
	 * Ready means the delegate's player is prepared.
	 */
	public boolean isVideoReady() {
		if (delegate instanceof VideoMediaDelegate) {
			return ((VideoMediaDelegate) delegate).isPrepared();
		}
		return false;
	}

	/**
	 * Like startVideo, this reports only that a video delegate exists, not whether playback
	 * resumed.
	 */
	public boolean resumeVideoIfPossible() {
		if (delegate instanceof VideoMediaDelegate) {
			((VideoMediaDelegate) delegate).resumePlay();
			return true;
		}
		return false;
	}

	public void pauseVideo() {
		if (delegate instanceof VideoMediaDelegate) {
			((VideoMediaDelegate) delegate).pausePlay();
		}
	}

	/**
	 * Stopping is done by pausing the delegate.
	 */
	public void stopVideo() {
		pauseVideo();
	}

	public void onVisible() {
		if (delegate instanceof VideoMediaDelegate) {
			((VideoMediaDelegate) delegate).onShow();
		}
	}

	public void onInvisible() {
		if (delegate instanceof VideoMediaDelegate) {
			((VideoMediaDelegate) delegate).onHide();
		}
	}

	/**
	 * Forwards the item's new position and exposure helper to a video delegate; image media
	 * ignores the call.
	 */
	public void setDataChange(int positionInCard, RealExposureHelper realExposureHelper) {
		if (delegate instanceof VideoMediaDelegate) {
			((VideoMediaDelegate) delegate).onDataChange(positionInCard, realExposureHelper);
		}
	}

	/**
	 * For video media the map returned by the delegate replaces the input; otherwise the input map
	 * comes back unchanged.
	 */
	public Map buildStatMap(Map statMap) {
		if (delegate instanceof VideoMediaDelegate) {
			statMap = delegate.fillStatMap(statMap, thread);
		}
		return statMap;
	}

	/**
	 * Adds the bound thread's own stat data. It does nothing before a bind or when the thread
	 * carries no stat.
	 */
	public void fillStat(StatCollector stat) {
		if (thread != null && thread.getStat() != null) {
			stat.addStat(thread.getStat());
		}
	}
}
