/*
 * Base list item for a booked app that shows either a booking button or a download button, picked
 * from the booking status and beta type. setBookBtnStatus, reached through bindButtonData, picks
 * the mode. It keeps one listener in each of the icon and title view tags and registers them with
 * BookingManager. Those listeners' callbacks then restyle the buttons. The theme colors in
 * mHighLightColor and mBtnBgColor drive the booking button colors and a cached download button
 * config. When a download moves from installing to installed, the item bounces the download button
 * unless the enclosing scrollable is scrolling.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.cdo.card.domain.dto.ResourceBookingDto;
import com.heytap.cdo.common.domain.dto.ResourceDto;
import com.nearme.cardlib.AppResources;
import com.nearme.cardlib.biz.booking.listener.BookingChangeListener;
import com.nearme.cardlib.biz.booking.listener.DownloadListener;
import com.nearme.cardlib.biz.booking.manager.BookingManager;
import com.nearme.cardlib.download.DownloadButtonManager;
import com.nearme.cardlib.download.config.style.CircleButtonConfig;
import com.nearme.cardlib.download.config.style.RectButtonConfig;
import com.nearme.cardlib.model.AppItemInfo;
import com.nearme.cardlib.model.BookingChange;
import com.nearme.cardlib.model.DownloadStatus;
import com.nearme.card.theme.base.ThemeableView;
import com.nearme.card.util.DrawableUtil;
import com.nearme.cardcore.util.StatUtil;
import com.nearme.widget.BaseIconImageView;
import ui.Scrollable;
import com.nearme.widget.util.ColorUtils;
import platform.stat.sdk.api.event.report.callback.StatTracker;

public abstract class BaseBookItemView
  extends RelativeLayout
  implements ThemeableView
{
  public static final int BOOKING_STATUS_BOOK = 0;
  public static final int BOOKING_STATUS_DOWNLOAD = 1;
  /**
   * Its tag holds the DownloadStateListener that setBookBtnStatus creates or reuses.
   */
  public BaseIconImageView appIcon;
  /**
   * Its tag holds the BookingStateListener for this item, created the first time the booking
   * button is shown.
   */
  public TextView appTitle;
  public BookColorAnimButton bookBtnTxt;
  public DownloadButton btnDownload;
  /**
   * Shared by both buttons and created lazily in setOnClickLsn; setBookBtnStyle and
   * BookingStateListener use it without a null check.
   */
  public BookClickListener mBtnListener;
  /**
   * Zero means no explicit background, so a 20% alpha copy of mHighLightColor is used instead.
   */
  protected int mBtnBgColor = 0;
  public Context mContext;
  /**
   * Custom download button config, built lazily from mHighLightColor in setDLBtnStyle or set by
   * updateButtonUI; null means a preset style is used.
   */
  private DownloadButtonManager.StatusConfig mConfig;
  /**
   * Last download status value seen, kept so refreshDownloadBtn can detect the installing to
   * installed step.
   */
  private int mCurrentStatus;
  /**
   * Zero means no custom theme, and the booking button then uses resource colors.
   */
  private int mHighLightColor = 0;

  public BaseBookItemView(Context context)
  {
    super(context);
    // initViews runs inside this constructor, before a subclass's own field initializers, so
    // subclasses must not rely on those fields there.
    initViews(context, null);
  }

  public BaseBookItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViews(context, attrs);
  }

  private boolean checkCanStartDownAnim(DownloadStatus status)
  {
    return (status == DownloadStatus.UNINITIALIZED) || (status == DownloadStatus.UPDATE);
  }

  /**
   * Builds two five-entry color arrays, one for the foreground and one for the background. The
   * first uses color at indices 0, 2 and 3. The second uses a background color at those indices,
   * with 20% alpha variants elsewhere. For example, with mBtnBgColor 0 the background becomes
   * getAlphaColor(color, 0.2F). circle picks CircleButtonConfig, otherwise RectButtonConfig.
   */
  private DownloadButtonManager.StatusConfig makeCustomConfig(int color, boolean circle)
  {
    int[] arrayOfColorA = new int[5];
    arrayOfColorA[0] = color;
    arrayOfColorA[1] = -65536;
    arrayOfColorA[2] = color;
    arrayOfColorA[3] = color;
    arrayOfColorA[4] = ColorUtils.getAlphaColor(-1, 0.5F);
    int i = this.mBtnBgColor;
    if (i != 0)
      color = i;
    else
      color = ColorUtils.getAlphaColor(color, 0.2F);
    int[] arrayOfColorB = new int[] { color, ColorUtils.getAlphaColor(-65536, 0.2F), color, color, ColorUtils.getAlphaColor(-1, 0.2F) };
    if (circle)
      return new CircleButtonConfig(arrayOfColorA, arrayOfColorB);
    return new RectButtonConfig(arrayOfColorA, arrayOfColorB);
  }

  private void refreshDownloadBtn(AppItemInfo info, ResourceBookingDto booking)
  {
    // Reads the old status before overwriting it, so the shake runs once, on the step from
    // INSTALLING to INSTALLED. A repeated INSTALLED callback has oldStatus equal to the new status
    // and does not animate again.
    int oldStatus = this.mCurrentStatus;
    this.mCurrentStatus = info.status;
    DownloadStatus newStatus = DownloadStatus.fromValue(this.mCurrentStatus);
    if ((oldStatus != this.mCurrentStatus) && (DownloadStatus.fromValue(oldStatus) == DownloadStatus.INSTALLING) && (newStatus == DownloadStatus.INSTALLED))
      tryStartShakeAnimOnInstallOver();
    setDLBtnStyle(this.btnDownload, info, booking);
    alineDrawProgress();
  }

  /**
   * Bounces the download button up 10dp and back: with reverse repeat mode and one repeat, it
   * moves out for 300ms and returns for 300ms.
   */
  private void startDownloadTipOpenAnimation()
  {
    if (this.btnDownload == null)
      return;
    // A negative y delta moves the button up.
    TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -DrawableUtil.dip2px(getContext(), 10.0F));
    animation.setDuration(300L);
    animation.setRepeatMode(Animation.REVERSE);
    animation.setRepeatCount(1);
    animation.setInterpolator(new DecelerateInterpolator());
    this.btnDownload.startAnimation(animation);
  }

  public void alineDrawProgress()
  {
  }

  protected abstract void addJoinPeopleNum(ResourceBookingDto booking);

  @Override
  public void applyCustomTheme(int highlightColor, int titleColor, int textColor)
  {
    if (this.appTitle != null)
      this.appTitle.setTextColor(titleColor);
    this.mHighLightColor = highlightColor;
  }

  public void bindButtonData(ResourceBookingDto booking, ResourceDto resource, BookingManager manager, StatTracker statTracker)
  {
    boolean bool;
    // A beta type of 3 or more forces download mode even when the booking status is not 1.
    if (booking.getBetaType() >= 3)
      bool = true;
    else
      bool = false;
    setBookBtnStatus(Boolean.valueOf(bool), booking, resource, manager, statTracker);
  }

  public boolean getSmoothDrawProgressEnable()
  {
    return false;
  }

  public void hideButton(ResourceBookingDto booking, BookingManager manager)
  {
    this.btnDownload.setVisibility(View.GONE);
    this.bookBtnTxt.setVisibility(View.GONE);
    // Deactivates the download listener, so later status callbacks no longer restyle the hidden
    // button; the tag is cast without a type check.
    if (this.appIcon.getTag() != null)
      ((DownloadStateListener)this.appIcon.getTag()).bind(booking, manager, false);
  }

  protected abstract void initViews(Context context, AttributeSet attrs);

  @Override
  public void recoverDefaultTheme()
  {
    this.mHighLightColor = 0;
    this.mConfig = null;
  }

  /**
   * Re-registers the tagged listeners with the manager, each only while its button is visible.
   * Nothing happens if the icon tag is not a DownloadStateListener or the
   * manager has no download info.
   */
  public void refreshDownloadStatus(ResourceBookingDto booking, BookingManager manager)
  {
    // The booking listener is re-added only while the booking button is visible and a title tag
    // exists.
    if ((this.bookBtnTxt.getVisibility() == View.VISIBLE) && (this.appTitle.getTag() != null))
      manager.addBookingListener(booking, (BookingStateListener)this.appTitle.getTag());
    if (this.btnDownload.getVisibility() == View.VISIBLE)
    {
      ResourceDto resource = booking.getResource();
      Object tag = this.appIcon.getTag();
      if (tag != null)
      {
        if (!(tag instanceof DownloadStateListener))
          return;
        AppItemInfo info = manager.getDownloadInfo(resource);
        // Without download info for the resource, the button is not refreshed and the listener is
        // not registered.
        if (info != null)
        {
          refreshDownloadBtn(info, booking);
          alineDrawProgress();
          manager.addDownloadListener(resource, (DownloadStateListener)tag);
        }
      }
    }
  }

  @Override
  public void saveDefaultThemeData()
  {
    this.mHighLightColor = 0;
  }

  public void setBookBtnStatus(Boolean forceDownload, ResourceBookingDto booking, ResourceDto resource, BookingManager manager, StatTracker statTracker)
  {
    DownloadStateListener downloadListener;
    // Reusing the tagged listener keeps one listener per view across rebinds instead of adding a
    // new one each time.
    if (this.appIcon.getTag() == null)
    {
      downloadListener = new DownloadStateListener();
      this.appIcon.setTag(downloadListener);
    }
    else
    {
      downloadListener = (DownloadStateListener)this.appIcon.getTag();
    }
    // Activating the listener lets its status callbacks refresh the download button.
    downloadListener.bind(booking, manager, true);
    // The download button is refreshed whenever info exists, even in booking mode where it is then
    // hidden.
    AppItemInfo info = manager.getDownloadInfo(resource);
    if (info != null)
    {
      refreshDownloadBtn(info, booking);
      manager.addDownloadListener(resource, downloadListener);
    }
    // Booking mode applies when the booking status is not 1 and download is not forced; otherwise
    // the download button is shown.
    if ((booking.getBookingStatus() != 1) && (!forceDownload.booleanValue()))
    {
      this.btnDownload.setVisibility(View.GONE);
      this.bookBtnTxt.setVisibility(View.VISIBLE);
      BookingStateListener bookingListener;
      if (this.appTitle.getTag() == null)
      {
        bookingListener = new BookingStateListener();
        this.appTitle.setTag(bookingListener);
      }
      else
      {
        bookingListener = (BookingStateListener)this.appTitle.getTag();
      }
      bookingListener.bind(booking);
      // Booking mode binds the click listener with null download info, which also resets its
      // action to 0 before the style below sets it.
      setOnClickLsn(false, booking, statTracker, resource, manager, null);
      BookingChange bookingChange = manager.getBookingState(booking);
      if (bookingChange != null)
      {
        // Only state 2 is watched for further changes; any other state is just styled.
        if (bookingChange.status == 2)
          manager.addBookingListener(booking, bookingListener);
        // When the manager has no booking state, the button keeps whatever style it had before.
        setBookBtnStyle(bookingChange.status);
      }
    }
    else
    {
      this.btnDownload.setVisibility(View.VISIBLE);
      this.bookBtnTxt.setVisibility(View.GONE);
      setOnClickLsn(true, booking, statTracker, resource, manager, info);
    }
  }

  /**
   * Sets the click action first, so onClick sends state 3 to the board and every other state to
   * booking. States 0 to 3 each set a text and colors: resource colors when mHighLightColor is 0,
   * otherwise the highlight text over bgColor. Any other value only updates the action.
   */
  protected void setBookBtnStyle(int status)
  {
    this.mBtnListener.setAction(status);
    int btnBgColor = this.mBtnBgColor;
    int bgColor = btnBgColor;
    if (btnBgColor == 0)
      bgColor = ColorUtils.getAlphaColor(this.mHighLightColor, 0.2F);
    if (status == 0)
    {
      this.bookBtnTxt.setTextSuitable(getResources().getString(AppResources.StringRes.appointment));
      if (this.mHighLightColor == 0)
      {
        this.bookBtnTxt.setTextColor(getResources().getColor(AppResources.ColorRes.card_orange_text));
        this.bookBtnTxt.setDrawableColor(getResources().getColor(AppResources.ColorRes.card_orange_graph));
      }
      else
      {
        this.bookBtnTxt.setTextColor(this.mHighLightColor);
        this.bookBtnTxt.setDrawableColorWithoutBright(bgColor);
      }
      this.bookBtnTxt.setClickable(true);
      this.bookBtnTxt.setEnabled(true);
    }
    else if (1 == status)
    {
      this.bookBtnTxt.setTextSuitable(getResources().getString(AppResources.StringRes.appointed));
      if (this.mHighLightColor == 0)
      {
        this.bookBtnTxt.setTextColor(getResources().getColor(AppResources.ColorRes.theme_color_text_light));
        this.bookBtnTxt.setDrawableColor(getResources().getColor(AppResources.ColorRes.theme_color_grey_light));
      }
      else
      {
        this.bookBtnTxt.setTextColor(this.mHighLightColor);
        this.bookBtnTxt.setDrawableColorWithoutBright(bgColor);
      }
      this.bookBtnTxt.setClickable(false);
      this.bookBtnTxt.setEnabled(false);
    }
    else if (2 == status)
    {
      this.bookBtnTxt.setTextSuitable(getResources().getString(AppResources.StringRes.appointing));
      if (this.mHighLightColor == 0)
      {
        this.bookBtnTxt.setTextColor(getResources().getColor(AppResources.ColorRes.card_orange_text));
        this.bookBtnTxt.setDrawableColor(getResources().getColor(AppResources.ColorRes.card_orange_graph));
      }
      else
      {
        this.bookBtnTxt.setTextColor(this.mHighLightColor);
        this.bookBtnTxt.setDrawableColorWithoutBright(bgColor);
      }
      // State 2 turns off clicking but leaves the enabled flag as it was.
      this.bookBtnTxt.setClickable(false);
    }
    else if (3 == status)
    {
      this.bookBtnTxt.setTextSuitable(getResources().getString(AppResources.StringRes.go_forum));
      if (this.mHighLightColor == 0)
      {
        this.bookBtnTxt.setTextColor(getResources().getColor(AppResources.ColorRes.card_orange_text));
        this.bookBtnTxt.setDrawableColor(getResources().getColor(AppResources.ColorRes.card_orange_graph));
      }
      else
      {
        this.bookBtnTxt.setTextColor(this.mHighLightColor);
        this.bookBtnTxt.setDrawableColorWithoutBright(bgColor);
      }
      this.bookBtnTxt.setClickable(true);
      this.bookBtnTxt.setEnabled(true);
    }
  }

  public void setBtnBgColor(int color)
  {
    this.mBtnBgColor = color;
  }

  /**
   * Stores the info in a tag so updateButtonUI can redraw the button later without new data.
   */
  protected void setDLBtnStyle(DownloadButton button, AppItemInfo info, ResourceBookingDto booking)
  {
    button.setTag(AppResources.IdRes.tag_download_info, info);
    // Booking status 0 gets the circle shape and preset 6; any other status gets the rectangle
    // shape and preset 0.
    if (booking.getBookingStatus() == 0)
    {
      // Once built, mConfig is reused whatever the booking status, so its shape stays the one
      // chosen at first build until updateButtonUI or recoverDefaultTheme replaces it.
      if ((this.mHighLightColor != 0) && (this.mConfig == null))
        this.mConfig = makeCustomConfig(this.mHighLightColor, true);
      if (this.mConfig != null)
      {
        DownloadButtonManager.getInstance().updateButton(this.mContext, info.status, info.progress, info.statusText, button, this.mConfig);
      }
      else
      {
        DownloadButtonManager.getInstance().updateButton(this.mContext, info.status, info.progress, info.statusText, button, 6);
      }
    }
    else
    {
      if ((this.mHighLightColor != 0) && (this.mConfig == null))
        this.mConfig = makeCustomConfig(this.mHighLightColor, false);
      if (this.mConfig != null)
      {
        DownloadButtonManager.getInstance().updateButton(this.mContext, info.status, info.progress, info.statusText, button, this.mConfig);
      }
      else
      {
        DownloadButtonManager.getInstance().updateButton(this.mContext, info.status, info.progress, info.statusText, button, 0);
      }
    }
    if (this.mBtnListener != null)
      this.mBtnListener.setDownloadInfo(info);
  }

  /**
   * One listener instance serves both buttons; downloadMode tells onClick which path the item is
   * in.
   */
  protected void setOnClickLsn(Boolean downloadMode, ResourceBookingDto booking, StatTracker statTracker, ResourceDto resource, BookingManager manager, AppItemInfo info)
  {
    if (this.mBtnListener == null)
      this.mBtnListener = new BookClickListener();
    this.mBtnListener.bind(downloadMode.booleanValue(), manager, statTracker, resource, booking, info);
    this.bookBtnTxt.setOnClickListener(this.mBtnListener);
    this.btnDownload.setOnClickListener(this.mBtnListener);
  }

  public void setSmoothDrawProgressEnable(boolean enable)
  {
  }

  protected void showOrHideSizeArea(boolean show)
  {
  }

  protected void tryStartShakeAnimOnInstallOver()
  {
    // walk up to the enclosing list view, at most 30 levels
    ViewParent parent = getParent();
    int depth = 0;
    // The walk stops at null, the first ListView, or after 30 steps, whichever comes first.
    while ((parent != null) && (!(parent instanceof ListView)) && (depth < 30))
    {
      parent = parent.getParent();
      depth += 1;
    }
    // The animation runs only when the ancestor reached implements Scrollable and is not
    // scrolling, so no ancestor means no animation.
    if (parent instanceof Scrollable)
    {
      if (((Scrollable)parent).getScrolling())
        return;
      startDownloadTipOpenAnimation();
    }
  }

  /**
   * The config is taken in this order: the explicit config, else none when color is 0, else a
   * custom one built with the circle shape when style is 0. The booking button is recolored only
   * when a highlight is set. The download button is redrawn only when a config exists and an
   * AppItemInfo tag is present.
   */
  public void updateButtonUI(DownloadButtonManager.StatusConfig config, int color, int btnBgColor, int style)
  {
    this.mHighLightColor = color;
    this.mBtnBgColor = btnBgColor;
    if (config != null) {
      this.mConfig = config;
    } else if (this.mHighLightColor == 0) {
      this.mConfig = null;
    } else {
      this.mConfig = makeCustomConfig(color, style == 0);
    }
    if (this.mHighLightColor != 0)
    {
      int i = this.mBtnBgColor;
      color = i;
      if (i == 0)
        color = ColorUtils.getAlphaColor(this.mHighLightColor, 0.2F);
      this.bookBtnTxt.setTextColor(this.mHighLightColor);
      this.bookBtnTxt.setDrawableColorWithoutBright(color);
    }
    config = this.mConfig;
    if (config != null)
      if (this.btnDownload.getTag(AppResources.IdRes.tag_download_info) != null)
        if ((this.btnDownload.getTag(AppResources.IdRes.tag_download_info) instanceof AppItemInfo))
        {
          AppItemInfo info = (AppItemInfo)this.btnDownload.getTag(AppResources.IdRes.tag_download_info);
          DownloadButtonManager.getInstance().updateButton(this.mContext, info.status, info.progress, info.statusText, this.btnDownload, this.mConfig);
        }
  }

  /**
   * Carries the data from the last bind, plus the action and forum flag that later booking changes
   * set.
   */
  public class BookClickListener
    implements View.OnClickListener
  {
    private int action;
    private ResourceBookingDto booking;
    private AppItemInfo downloadInfo;
    private boolean downloadMode;
    private BookingManager manager;
    /**
     * Set true by BookingStateListener after booking succeeds or the forum state arrives, and
     * reset by every bind.
     */
    private boolean openForum = false;
    private ResourceDto resource;
    private StatTracker statListener;

    public BookClickListener()
    {
    }

    public void bind(boolean downloadMode, BookingManager manager, StatTracker statListener, ResourceDto resource, ResourceBookingDto booking, AppItemInfo downloadInfo)
    {
      this.manager = manager;
      this.resource = resource;
      this.booking = booking;
      this.downloadMode = downloadMode;
      this.downloadInfo = downloadInfo;
      this.statListener = statListener;
      this.openForum = false;
      // Action 0 routes clicks to booking until setBookBtnStyle sets the real state.
      this.action = 0;
    }

    @Override
    public void onClick(View view)
    {
      if ((this.manager != null) && (this.resource != null))
      {
        // Every click that has a manager and resource records the resource stat before anything
        // else.
        this.statListener.record(StatUtil.toStatMap(this.resource.getStat()));
        if (((this.booking.getBookingStatus() == 1) || (this.downloadMode)) && (BaseBookItemView.this.appIcon.getTag() != null))
        {
          AppItemInfo info = this.downloadInfo;
          if (info != null)
          {
            BaseBookItemView.DownloadStateListener downloadListener = (BaseBookItemView.DownloadStateListener)BaseBookItemView.this.appIcon.getTag();
            this.booking.getBookingStatus();
            return;
          }
        }
        // Action 3 opens the board with the current forum flag. Other actions show state 2 at once
        // and ask the manager to book. The title's listener is passed so the result restyles the
        // button. Without that tag, only the style changes.
        if (3 == this.action)
        {
          this.manager.openBoard(BaseBookItemView.this.mContext, this.booking.getBoardUrl(), this.openForum, this.statListener);
        }
        else
        {
          BaseBookItemView.this.setBookBtnStyle(2);
          if (BaseBookItemView.this.appTitle.getTag() != null)
          {
            BaseBookItemView.BookingStateListener bookingListener = (BaseBookItemView.BookingStateListener)BaseBookItemView.this.appTitle.getTag();
            this.manager.book(this.booking, this.statListener, bookingListener, false);
          }
        }
      }
    }

    public void setAction(int action)
    {
      this.action = action;
    }

    public void setDownloadInfo(AppItemInfo downloadInfo)
    {
      this.downloadInfo = downloadInfo;
    }

    public void setOpenForum(boolean openForum)
    {
      this.openForum = openForum;
    }
  }

  /**
   * Kept in the icon tag. The active flag gates its download callbacks, set true by
   * setBookBtnStatus and false by hideButton.
   */
  private class DownloadStateListener
    implements DownloadListener, BookingChangeListener
  {
    private boolean active;
    private ResourceBookingDto booking;
    private BookingManager manager;
    private StatTracker statListener;

    private DownloadStateListener()
    {
    }

    private void bind(ResourceBookingDto booking, BookingManager manager, boolean active)
    {
      this.booking = booking;
      this.manager = manager;
      this.active = active;
    }

    @Override
    public void onBookingChanged(BookingChange change)
    {
    }

    @Override
    public void onStatusChanged(String pkgName, AppItemInfo info)
    {
      // An inactive listener ignores updates, so a hidden button is not restyled.
      if (this.active)
        BaseBookItemView.this.refreshDownloadBtn(info, this.booking);
    }

    public void setStatListener(StatTracker statListener)
    {
      this.statListener = statListener;
    }
  }

  /**
   * Kept in the title tag and rebound to the current booking each time the booking button is
   * shown.
   */
  private class BookingStateListener
    implements BookingChangeListener
  {
    private ResourceBookingDto booking;

    private BookingStateListener()
    {
    }

    private void bind(ResourceBookingDto booking)
    {
      this.booking = booking;
    }

    @Override
    public void onBookingChanged(BookingChange change)
    {
      // Changes for other packages are ignored, because the manager may report any package to this
      // listener.
      if (change.pkgName.equals(this.booking.getResource().getPkgName()))
      {
        BaseBookItemView.this.setBookBtnStyle(change.status);
        int status = change.status;
        // States 1 and 3 also add to the join count and set the forum flag for the next board
        // click. For example, status 1 shows the booked label, disables the button and adds to the
        // count.
        if ((status == 1) || (status == 3))
        {
          BaseBookItemView.this.addJoinPeopleNum(this.booking);
          BaseBookItemView.this.mBtnListener.setOpenForum(true);
        }
      }
    }
  }
}
