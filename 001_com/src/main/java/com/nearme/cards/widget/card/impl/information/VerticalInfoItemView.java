/*
 * Shows one forum thread as a row item: a fixed-size media cover at the start side, with the title
 * running beside it. bindData chooses an image or a video media delegate depending on whether the
 * thread has a video, then swaps the delegate's view into the content layout and fills in the
 * counts, the title and the author. The thread and delegate fields are shared with the
 * video-control and stat methods, which therefore act only after a bind. Compared with the
 * horizontal item, this one also exposes playing and completed checks.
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

public class VerticalInfoItemView extends RelativeLayout {
	private static final int SPAN_COUNT = 6;
	/**
	 * Thread from the last bind with a non-null value; fillStat and buildStatMap read it. It stays
	 * null until then.
	 */
	private TribeThreadDto thread;
	/**
	 * Media strategy chosen per bind. While it is null or image-based, every video method below
	 * does nothing or returns false.
	 */
	private InfoMediaDelegate delegate;
	private ConstraintLayout contentLayout;
	private View contentView;
	private TextView titleView;
	private ImageView authorAvatar;
	private TextView authorNameView;
	private TextView likeCountView;
	private TextView commentCountView;
	private View userView;

	public VerticalInfoItemView(Context context) {
		this(context, null);
	}

	public VerticalInfoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Claims every touch gesture, so child views get no touch events and the item handles taps
	 * itself.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	private void initView(Context context) {
		inflate(context, AppResources.LayoutRes.item_vertical_info, this);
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
	 * Each call builds a new delegate and media view, so a recycled item can be rebound to another
	 * thread. A null thread leaves the earlier binding in place.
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
			// Unlike the horizontal item, this item passes two extra integer settings to the video
			// delegate.
			delegate = new VideoMediaDelegate(actionBinder, statMap, cardInfo, statPageInfo, 2, 4);
		}
		// Removes the previous bind's media view, so repeated binds keep one media child.
		contentLayout.removeView(contentView);
		contentView = delegate.createView(getContext());
		// Index 0 places the media first in child order, so later children draw over it.
		contentLayout.addView(contentView, 0);
		// The params set here replace any layout params the delegate gave the view.
		applyCoverLayout(contentView);
		delegate.bindView(contentView, bean, positionInCard, 10.0F, 15);
		likeCountView.setText(String.valueOf(bean.getPraiseNum()));
		commentCountView.setText(String.valueOf(bean.getReplies()));
		titleView.setText(bean.getTitle());
		ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
		// The title starts at the end edge of the view with id v_media, which puts the text beside
		// the cover instead of below it.
		titleLayoutParams.startToEnd = AppResources.IdRes.v_media;
		titleView.setLayoutParams(titleLayoutParams);
		UserDto userDto = bean.getUser();
		// When there is no user, the author views and user-area action keep the values from an
		// earlier bind.
		if (userDto != null) {
			authorNameView.setText(userDto.getUsername());
			CornerTransform cornerTransform = new CornerTransform.Builder(4.43F).build();
			ImageLoaderHelper.loadImage(userDto.getAvatar(), authorAvatar, cornerTransform);
			actionBinder.bindAction(userView, userDto.getActionParam(), statMap, bean.getTid(), 20, positionInCard, statPageInfo);
		}
		// The item-wide action uses the thread's action params with a different code from the
		// user-area binding above.
		actionBinder.bindAction(this, bean.getActionParam(), statMap, bean.getTid(), 7, positionInCard, statPageInfo);
	}

	private void applyCoverLayout(View videoView) {
		if (videoView != null) {
			// 130 by 80 dp, converted to pixels for the display density.
			ConstraintLayout.LayoutParams videoLayoutParams = new ConstraintLayout.LayoutParams(ColorUtils.dpToPx(getContext(), 130.0F),
					ColorUtils.dpToPx(getContext(), 80.0F));
			// The chained assignment pins both the top and the start edge to cl_content, so the
			// cover sits in the top-start corner.
			videoLayoutParams.topToTop = videoLayoutParams.startToStart = AppResources.IdRes.cl_content;
			videoView.setLayoutParams(videoLayoutParams);
		}
	}

	/**
	 * True means only that the media is a video, not that playback began.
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

	public boolean isVideoReady() {
		if (delegate instanceof VideoMediaDelegate) {
			return ((VideoMediaDelegate) delegate).isPrepared();
		}
		return false;
	}

	/**
	 * Both the playing and the completed checks report false for image media or before any bind.
	 */
	public boolean isVideoPlaying() {
		if (delegate instanceof VideoMediaDelegate) {
			return ((VideoMediaDelegate) delegate).isPlaying();
		}
		return false;
	}

	public boolean isVideoCompleted() {
		if (delegate instanceof VideoMediaDelegate) {
			return ((VideoMediaDelegate) delegate).isCompleted();
		}
		return false;
	}

	/**
	 * Does nothing unless the current delegate is a video.
	 */
	public void resumeVideo() {
		if (delegate instanceof VideoMediaDelegate) {
			((VideoMediaDelegate) delegate).resumePlay();
		}
	}

	public void pauseVideo() {
		if (delegate instanceof VideoMediaDelegate) {
			((VideoMediaDelegate) delegate).pausePlay();
		}
	}

	/**
	 * Releasing is done by pausing; this class makes no separate release call.
	 */
	public void releaseVideo() {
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
	 * Passes the new position and exposure helper only to a video delegate.
	 */
	public void setDataChange(int positionInCard, RealExposureHelper realExposureHelper) {
		if (delegate instanceof VideoMediaDelegate) {
			((VideoMediaDelegate) delegate).onDataChange(positionInCard, realExposureHelper);
		}
	}

	/**
	 * Video media gets the map returned by the delegate; image media gets the input map back
	 * unchanged.
	 */
	public Map buildStatMap(Map statMap) {
		if (delegate instanceof VideoMediaDelegate) {
			statMap = delegate.fillStatMap(statMap, thread);
		}
		return statMap;
	}

	/**
	 * Adds the thread's own stat data when a thread is bound and it has stat data.
	 */
	public void fillStat(StatCollector stat) {
		if (thread != null && thread.getStat() != null) {
			stat.addStat(thread.getStat());
		}
	}
}
