/*
 * Shows one recommended-comment card. It inflates the comment layout, and bindData fills the app
 * icon, grade and name from a CommentResourceDto, plus the avatar, nickname, rating and text from
 * that resource's first CommentDto. bindData then wires two click targets, the app icon area and
 * the whole item, through bindJumpClick. That method either invokes a call from
 * ViewMethodCall.obtain or builds an anonymous ViewMethodCall whose execute opens the jump URL
 * through JumpHelper. Images go through loadIcon, which uses a static ImageLoader fetched lazily.
 */
package com.nearme.cards.widget.card.impl.comment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.cdo.card.domain.dto.UserDto;
import com.heytap.cdo.card.domain.dto.comment.CommentDto;
import com.heytap.cdo.card.domain.dto.comment.CommentResourceDto;
import com.heytap.cdo.common.domain.dto.ResourceDto;
import com.nearme.ComponentManager;
import com.nearme.cards.adapter.JumpHelper;
import com.nearme.cards.widget.view.UserCommentTopView;
import com.nearme.common.util.AppUtil;
import com.nearme.common.util.ListUtils;
import com.nearme.card.AppResources;
import com.nearme.cardcore.client.api.listener.OnJumpListener;
import com.nearme.module.jump.action.PageInfo;
import com.nearme.module.jump.action.ViewMethodCall;
import com.nearme.imageloader.CornerConfig;
import com.nearme.imageloader.ImageLoader;
import com.nearme.imageloader.LoadOptions;
import com.nearme.widget.BaseIconImageView;
import com.nearme.widget.util.ColorUtils;

import java.util.List;
import java.util.Map;

public class CommentItemView extends RelativeLayout {
    /**
     * Static, so every instance shares one loader, fetched on the first loadIcon call with a
     * non-empty URL.
     */
    private static ImageLoader imageLoader;
    private BaseIconImageView appIcon;
    private TextView totalGrade;
    private ImageView userIcon;
    private UserCommentTopView userCommentTop;
    private RatingBar userGrade;
    private TextView commentText;

    private View appIconLayout;
    /**
     * Kept from initViews; it supplies resources and becomes the context passed along for jumps.
     */
    private Context context;
    private PageInfo pageInfo;

    public CommentItemView(Context context) {
        this(context, null);
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        inflate(this.context, AppResources.LayoutRes.comment_recommend_item, this);
        appIconLayout = findViewById(AppResources.IdRes.app_icon_layout);
        appIcon = findViewById(AppResources.IdRes.app_icon);
        totalGrade = findViewById(AppResources.IdRes.total_grade);
        userIcon = findViewById(AppResources.IdRes.user_icon);
        userCommentTop = findViewById(AppResources.IdRes.user_comment_top);
        userGrade = findViewById(AppResources.IdRes.user_grade);
        commentText = findViewById(AppResources.IdRes.comment);
    }

    public void bindData(PageInfo pageInfo, CommentResourceDto commentResourceDto, Map<String, String> otherInfoMap, OnJumpListener jumpListener) {
        this.pageInfo = pageInfo;
        // Runs before the null and empty check. If that check returns early, the child views keep
        // whatever an earlier bind set.
        userCommentTop.requestLayout();
        if (commentResourceDto == null || ListUtils.isNullOrEmpty(commentResourceDto.getComments())) {
            return;
        }
        List<CommentDto> comments = commentResourceDto.getComments();
        // Only the first comment is shown; if it is null, nothing is bound and no click handlers
        // are attached.
        if (comments.get(0) != null) {
            //load app icon
            loadIcon(appIcon, commentResourceDto.getIcon(), AppResources.DrawableRes.card_default_rect_14_66_dp,
                    otherInfoMap, appIcon.getConrnerRadiusDp(), 0, false);
            totalGrade.setText(commentResourceDto.getGrade());

            CommentDto commentDto = commentResourceDto.getComments().get(0);
            //load user icon
            if (commentDto.getUser() != null) {
                UserDto user = commentDto.getUser();
                // 40 dp is converted to pixels and back to dp, giving the corner value in dp. It
                // is passed with flag 2 and circle true.
                float userIconSize = ColorUtils.pxToDp(context, ColorUtils.dpToPxDefault(40.0F));
                loadIcon(userIcon, user.getAvatar(), AppResources.DrawableRes.default_user_icon,
                        otherInfoMap, userIconSize, 2, true);
                userCommentTop.setUserNameText(user.getNickName());

                // A rating is set only when a user is present, so a comment without a user keeps
                // the bar's previous rating.
                userGrade.setRating((float) commentDto.getGrade());
            }
            commentText.setText(commentDto.getWord());

            //set comment para
            userCommentTop.setCommentNameText(commentResourceDto.getName());
            boolean isApp = false;
            ResourceDto appdto = null;
            // isApp is true only for a ResourceDto. Any other resource type leaves appdto null and
            // isApp false.
            if (commentResourceDto.getResource() instanceof ResourceDto) {
                appdto = (ResourceDto) commentResourceDto.getResource();
                isApp = true;
            }
            //app icon
            bindJumpClick(appIconLayout, isApp, null, appdto, otherInfoMap, 2, 1, false, jumpListener);
            //whole item
            bindJumpClick(this, isApp, commentResourceDto.getJump(), appdto, otherInfoMap, 2, 2, true, jumpListener);


        }

    }

    /**
     * Formats s with comment_name_format and appends other. The formatted part is colored with the
     * theme color and the appended part with fifty-percent black. For example, if the formatted
     * text has length 5 and other has length 3, the spans cover 0 to 5 and 5 to 8.
     */
    private SpannableString buildNameSpan(String s, String other) {
        String outerS = context.getResources().getString(AppResources.StringRes.comment_name_format, s);
        String allS = outerS + other;
        SpannableString spannableString = new SpannableString(allS);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(AppResources.ColorRes.main_theme_color)), 0, outerS.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(AppResources.ColorRes.brandos_fifty_percent_black)), outerS.length(), allS.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * An empty or null URL shows the errorCode drawable directly when a view is given. Otherwise
     * the same drawable serves as the loading placeholder.
     */
    private void loadIcon(ImageView iv, String url, int errorCode, Map<String, String> otherInfoMap, float corner, int cornerflag, boolean circle) {
        if (!TextUtils.isEmpty(url)) {
            if (imageLoader == null) {
                imageLoader = ComponentManager.getInstance().getImageLoader();
            }
            boolean keep = false;
            if (otherInfoMap != null) {
                // keep_alive counts only when it equals the exact string "true"; a missing map or
                // key leaves it false.
                if ("true".equals(otherInfoMap.get("keep_alive"))) {
                    keep = true;
                }
            }
            CornerConfig cornerTransform = null;
            // A corner of zero or less means no corner config at all. Flag 1 gives the first two
            // radii and zeros the last two, flag 2 sets all four, and any other flag keeps only
            // the builder's base radius.
            if (corner > 0) {
                CornerConfig.CornerConfigBuilder ctBuilder = new CornerConfig.CornerConfigBuilder(corner);
                if (cornerflag == 1) {
                    ctBuilder.setRadii(corner, corner, 0.0F, 0.0F);
                } else if (cornerflag == 2) {
                    ctBuilder.setRadii(corner, corner, corner, corner);
                }
                cornerTransform = ctBuilder.build();
            }
            LoadOptions.LoadOptionsBuilder iobuilder = new LoadOptions.LoadOptionsBuilder();
            iobuilder.setSize(-1, -1);
            LoadOptions iconOptions = iobuilder.setPlaceholderRes(errorCode).setCornerConfig(cornerTransform)
                    .setAvatar(circle).setKeepAlive(keep).build();



            // A null view turns the call into a preload through the application context, using a
            // copy of the same options with preload set.
            if (iv == null) {
                imageLoader.loadImage(AppUtil.getAppContext(), url, new LoadOptions.LoadOptionsBuilder(iconOptions).setPreload(true).build());
            } else {
                imageLoader.loadAndShowImage(url, iv, iconOptions);
            }

        } else {
            if (iv != null)
                iv.setImageResource(errorCode);
        }
    }

    /**
     * The arguments are packed in order into ViewMethodCall, and execute reads them back by index
     * (0 view, 1 isApp, 2 jumpUrl, 3 appdto, through 11 appIcon). The count of 12 given to obtain
     * matches this list, so reordering one side means changing the other.
     */
    private void bindJumpClick(View jumpView, final boolean isApp, final String jumpUrl, final ResourceDto appdto, final Map<String, String> otherInfoMap, final int reportlevel, final int reportpos, final boolean checkAppChanged, final OnJumpListener jumpListener) {
        // The context and page info are captured at bind time, so a click uses the values from the
        // bind that attached it.
        final Context tmpContext = context;
        final PageInfo tmpPageInfo = pageInfo;
        final ViewMethodCall methodCall =
                ViewMethodCall.obtain(jumpView, "View_ResourceDto_Map_int_int_OnJumpListener", 12);

        // obtain can return null; in that case an anonymous ViewMethodCall with the same argument
        // list is built and invoked instead.
        if (null != methodCall) {
            methodCall.setArgs(jumpView, isApp, jumpUrl, appdto, otherInfoMap,
                    reportlevel, reportpos, checkAppChanged, jumpListener, tmpContext, tmpPageInfo, appIcon).invoke(jumpView, "View_ResourceDto_Map_int_int_OnJumpListener");

        } else {

            new ViewMethodCall(jumpView, isApp, jumpUrl, appdto, otherInfoMap,
                    reportlevel, reportpos, checkAppChanged, jumpListener, tmpContext, tmpPageInfo, appIcon) {

                @Override
                protected void execute(Object[] params) {
                            View view = (View)params[0];
                            boolean isApp = (Boolean)params[1];
                            String jumpUrl = (String)params[2];
                            // A non-empty jump URL takes priority and is opened with the captured
                            // context. The app branch runs only when there is no URL.
                            if (!TextUtils.isEmpty(jumpUrl)) {
                                JumpHelper.jump((Context)params[9], jumpUrl, null);
                            } else if (isApp) {
                                ResourceDto resDto = (ResourceDto)params[3];
                                Map<String, String> otherInfoMap = (Map<String, String>)params[4];
                                int reportlevel = ((Integer)params[5]).intValue();
                                int reportpos = ((Integer)params[6]).intValue();
                                boolean checkAppChanged = ((Boolean)params[7]).booleanValue();
                                OnJumpListener jumpListener = (OnJumpListener)params[8];
                                PageInfo pageInfo = (PageInfo)params[10];
                                BaseIconImageView appIcon = (BaseIconImageView)params[11];

                            }
                }
            }.invoke(jumpView, "View_ResourceDto_Map_int_int_OnJumpListener");

        }
    }

}
