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

/**
 * Abstract card row for a bookable app, showing either a booking button or a download button.
 * Listeners are kept on view tags: the DownloadStateListener on appIcon and the
 * BookingStateListener on appTitle, so a recycled row reuses them.
 */
public abstract class BaseBookItemView
  extends RelativeLayout
  implements ThemeableView
{
  public static final int BOOKING_STATUS_BOOK = 0;
  public static final int BOOKING_STATUS_DOWNLOAD = 1;
  public BaseIconImageView appIcon;
  public TextView appTitle;
  public BookColorAnimButton bookBtnTxt;
  public DownloadButton btnDownload;
  public BookClickListener mBtnListener;
  protected int mBtnBgColor = 0;
  public Context mContext;
  private DownloadButtonManager.StatusConfig mConfig;
  private int mCurrentStatus;
  private int mHighLightColor = 0;

  public BaseBookItemView(Context context)
  {
    super(context);
    initViews(context, null);
  }

  public BaseBookItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViews(context, attrs);
  }

  /**
   * True only for UNINITIALIZED and UPDATE.
   */
  private boolean checkCanStartDownAnim(DownloadStatus paramDownloadStatus)
  {
    return (paramDownloadStatus == DownloadStatus.UNINITIALIZED) || (paramDownloadStatus == DownloadStatus.UPDATE);
  }

  /**
   * Builds a themed button config from the highlight color. The second array uses mBtnBgColor when
   * set, otherwise the highlight at 20% alpha. With true it returns a circle style, with false a
   * rect style.
   */
  private DownloadButtonManager.StatusConfig makeCustomConfig(int paramInt, boolean paramBoolean)
  {
    int[] arrayOfColorA = new int[5];
    arrayOfColorA[0] = paramInt;
    arrayOfColorA[1] = -65536;
    arrayOfColorA[2] = paramInt;
    arrayOfColorA[3] = paramInt;
    arrayOfColorA[4] = ColorUtils.getAlphaColor(-1, 0.5F);
    int i = this.mBtnBgColor;
    if (i != 0)
      paramInt = i;
    else
      paramInt = ColorUtils.getAlphaColor(paramInt, 0.2F);
    int[] arrayOfColorB = new int[] { paramInt, ColorUtils.getAlphaColor(-65536, 0.2F), paramInt, paramInt, ColorUtils.getAlphaColor(-1, 0.2F) };
    if (paramBoolean)
      return new CircleButtonConfig(arrayOfColorA, arrayOfColorB);
    return new RectButtonConfig(arrayOfColorA, arrayOfColorB);
  }

  /**
   * Records the new status before comparing. The install-finished animation fires only on an
   * INSTALLING to INSTALLED change, so repeated callbacks with the same status never retrigger it.
   */
  private void refreshDownloadBtn(AppItemInfo info, ResourceBookingDto booking)
  {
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

  protected abstract void addJoinPeopleNum(ResourceBookingDto paramResourceBookingDto);

  @Override
  public void applyCustomTheme(int paramInt1, int paramInt2, int paramInt3)
  {
    if (this.appTitle != null)
      this.appTitle.setTextColor(paramInt2);
    this.mHighLightColor = paramInt1;
  }

  /**
   * A beta type of 3 or above forces the download button even when the app has not been booked.
   */
  public void bindButtonData(ResourceBookingDto paramResourceBookingDto, ResourceDto paramResourceDto, BookingManager paramBookingManager, StatTracker paramStatTracker)
  {
    boolean bool;
    if (paramResourceBookingDto.getBetaType() >= 3)
      bool = true;
    else
      bool = false;
    setBookBtnStatus(Boolean.valueOf(bool), paramResourceBookingDto, paramResourceDto, paramBookingManager, paramStatTracker);
  }

  public boolean getSmoothDrawProgressEnable()
  {
    return false;
  }

  /**
   * Hides both buttons and deactivates the tagged download listener, so later status callbacks no
   * longer redraw this row.
   */
  public void hideButton(ResourceBookingDto booking, BookingManager manager)
  {
    this.btnDownload.setVisibility(View.GONE);
    this.bookBtnTxt.setVisibility(View.GONE);
    if (this.appIcon.getTag() != null)
      ((DownloadStateListener)this.appIcon.getTag()).bind(booking, manager, false);
  }

  protected abstract void initViews(Context paramContext, AttributeSet paramAttributeSet);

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

  /**
   * The download listener is always bound and active, even if the booking button ends up shown, so
   * download progress is tracked either way. A booking status other than 1 without the beta flag
   * shows the booking button; anything else shows the download button.
   */
  public void setBookBtnStatus(Boolean paramBoolean, ResourceBookingDto paramResourceBookingDto, ResourceDto paramResourceDto, BookingManager paramBookingManager, StatTracker paramStatTracker)
  {
    DownloadStateListener localDownloadStateListener;
    if (this.appIcon.getTag() == null)
    {
      localDownloadStateListener = new DownloadStateListener();
      this.appIcon.setTag(localDownloadStateListener);
    }
    else
    {
      localDownloadStateListener = (DownloadStateListener)this.appIcon.getTag();
    }
    localDownloadStateListener.bind(paramResourceBookingDto, paramBookingManager, true);
    AppItemInfo localAppItemInfo = paramBookingManager.getDownloadInfo(paramResourceDto);
    if (localAppItemInfo != null)
    {
      refreshDownloadBtn(localAppItemInfo, paramResourceBookingDto);
      paramBookingManager.addDownloadListener(paramResourceDto, localDownloadStateListener);
    }
    if ((paramResourceBookingDto.getBookingStatus() != 1) && (!paramBoolean.booleanValue()))
    {
      this.btnDownload.setVisibility(View.GONE);
      this.bookBtnTxt.setVisibility(View.VISIBLE);
      BookingStateListener localBookingStateListener;
      if (this.appTitle.getTag() == null)
      {
        localBookingStateListener = new BookingStateListener();
        this.appTitle.setTag(localBookingStateListener);
      }
      else
      {
        localBookingStateListener = (BookingStateListener)this.appTitle.getTag();
      }
      localBookingStateListener.bind(paramResourceBookingDto);
      setOnClickLsn(false, paramResourceBookingDto, paramStatTracker, paramResourceDto, paramBookingManager, null);
      BookingChange localBookingChange = paramBookingManager.getBookingState(paramResourceBookingDto);
      if (localBookingChange != null)
      {
        // Listens for booking changes only while the state is 2 ("appointing"), so the button
        // updates when the pending booking resolves.
        if (localBookingChange.status == 2)
          paramBookingManager.addBookingListener(paramResourceBookingDto, localBookingStateListener);
        setBookBtnStyle(localBookingChange.status);
      }
    }
    else
    {
      this.btnDownload.setVisibility(View.VISIBLE);
      this.bookBtnTxt.setVisibility(View.GONE);
      setOnClickLsn(true, paramResourceBookingDto, paramStatTracker, paramResourceDto, paramBookingManager, localAppItemInfo);
    }
  }

  /**
   * Status 0 is bookable, 1 is booked and disabled, 2 is in progress and not clickable, and 3
   * opens the forum. Any other value changes only the click action. Without a highlight color the
   * fixed resource colors are used; otherwise the highlight color plus the background, which is
   * mBtnBgColor or the highlight at 20% alpha.
   */
  protected void setBookBtnStyle(int paramInt)
  {
    this.mBtnListener.setAction(paramInt);
    int j = this.mBtnBgColor;
    int i = j;
    if (j == 0)
      i = ColorUtils.getAlphaColor(this.mHighLightColor, 0.2F);
    if (paramInt == 0)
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
        this.bookBtnTxt.setDrawableColorWithoutBright(i);
      }
      this.bookBtnTxt.setClickable(true);
      this.bookBtnTxt.setEnabled(true);
    }
    else if (1 == paramInt)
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
        this.bookBtnTxt.setDrawableColorWithoutBright(i);
      }
      this.bookBtnTxt.setClickable(false);
      this.bookBtnTxt.setEnabled(false);
    }
    else if (2 == paramInt)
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
        this.bookBtnTxt.setDrawableColorWithoutBright(i);
      }
      this.bookBtnTxt.setClickable(false);
    }
    else if (3 == paramInt)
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
        this.bookBtnTxt.setDrawableColorWithoutBright(i);
      }
      this.bookBtnTxt.setClickable(true);
      this.bookBtnTxt.setEnabled(true);
    }
  }

  public void setBtnBgColor(int paramInt)
  {
    this.mBtnBgColor = paramInt;
  }

  /**
   * Stores the info on the button tag so updateButtonUI can rebind later. Booking status 0 uses a
   * circle config or style 6; other statuses use a rect config or style 0. A custom config is
   * built lazily once and cached in mConfig until the theme resets it.
   */
  protected void setDLBtnStyle(DownloadButton paramDownloadButton, AppItemInfo paramAppItemInfo, ResourceBookingDto paramResourceBookingDto)
  {
    paramDownloadButton.setTag(AppResources.IdRes.tag_download_info, paramAppItemInfo);
    if (paramResourceBookingDto.getBookingStatus() == 0)
    {
      if ((this.mHighLightColor != 0) && (this.mConfig == null))
        this.mConfig = makeCustomConfig(this.mHighLightColor, true);
      if (this.mConfig != null)
      {
        DownloadButtonManager.getInstance().updateButton(this.mContext, paramAppItemInfo.status, paramAppItemInfo.progress, paramAppItemInfo.statusText, paramDownloadButton, this.mConfig);
      }
      else
      {
        DownloadButtonManager.getInstance().updateButton(this.mContext, paramAppItemInfo.status, paramAppItemInfo.progress, paramAppItemInfo.statusText, paramDownloadButton, 6);
      }
    }
    else
    {
      if ((this.mHighLightColor != 0) && (this.mConfig == null))
        this.mConfig = makeCustomConfig(this.mHighLightColor, false);
      if (this.mConfig != null)
      {
        DownloadButtonManager.getInstance().updateButton(this.mContext, paramAppItemInfo.status, paramAppItemInfo.progress, paramAppItemInfo.statusText, paramDownloadButton, this.mConfig);
      }
      else
      {
        DownloadButtonManager.getInstance().updateButton(this.mContext, paramAppItemInfo.status, paramAppItemInfo.progress, paramAppItemInfo.statusText, paramDownloadButton, 0);
      }
    }
    if (this.mBtnListener != null)
      this.mBtnListener.setDownloadInfo(paramAppItemInfo);
  }

  /**
   * One shared listener serves both buttons. Rebinding resets the action and the forum flag to
   * their defaults.
   */
  protected void setOnClickLsn(Boolean paramBoolean, ResourceBookingDto paramResourceBookingDto, StatTracker paramStatTracker, ResourceDto paramResourceDto, BookingManager paramBookingManager, AppItemInfo paramAppItemInfo)
  {
    if (this.mBtnListener == null)
      this.mBtnListener = new BookClickListener();
    this.mBtnListener.bind(paramBoolean.booleanValue(), paramBookingManager, paramStatTracker, paramResourceDto, paramResourceBookingDto, paramAppItemInfo);
    this.bookBtnTxt.setOnClickListener(this.mBtnListener);
    this.btnDownload.setOnClickListener(this.mBtnListener);
  }

  public void setSmoothDrawProgressEnable(boolean paramBoolean)
  {
  }

  protected void showOrHideSizeArea(boolean paramBoolean)
  {
  }

  /**
   * Climbs at most 30 parents, stopping at the first ListView. The animation runs only if that
   * ancestor is also a ScrollableContainer that is not currently scrolling.
   */
  protected void tryStartShakeAnimOnInstallOver()
  {
    // walk up to the enclosing list view, at most 30 levels
    ViewParent parent = getParent();
    int depth = 0;
    while ((parent != null) && (!(parent instanceof ListView)) && (depth < 30))
    {
      parent = parent.getParent();
      depth += 1;
    }
    if (parent instanceof Scrollable)
    {
      if (((Scrollable)parent).getScrolling())
        return;
      startDownloadTipOpenAnimation();
    }
  }

  /**
   * An explicit config wins. With no config and no highlight color, mConfig is cleared; otherwise
   * a config is built, circle when the last argument is 0. The download button is rebound only if
   * it already carries stored info.
   */
  public void updateButtonUI(DownloadButtonManager.StatusConfig paramButtonConfig, int paramInt1, int paramInt2, int paramInt3)
  {
    this.mHighLightColor = paramInt1;
    this.mBtnBgColor = paramInt2;
    if (paramButtonConfig != null) {
      this.mConfig = paramButtonConfig;
    } else if (this.mHighLightColor == 0) {
      this.mConfig = null;
    } else {
      this.mConfig = makeCustomConfig(paramInt1, paramInt3 == 0);
    }
    if (this.mHighLightColor != 0)
    {
      int i = this.mBtnBgColor;
      paramInt1 = i;
      if (i == 0)
        paramInt1 = ColorUtils.getAlphaColor(this.mHighLightColor, 0.2F);
      this.bookBtnTxt.setTextColor(this.mHighLightColor);
      this.bookBtnTxt.setDrawableColorWithoutBright(paramInt1);
    }
    paramButtonConfig = this.mConfig;
    if (paramButtonConfig != null)
      if (this.btnDownload.getTag(AppResources.IdRes.tag_download_info) != null)
        if ((this.btnDownload.getTag(AppResources.IdRes.tag_download_info) instanceof AppItemInfo))
        {
          AppItemInfo localAppItemInfo = (AppItemInfo)this.btnDownload.getTag(AppResources.IdRes.tag_download_info);
          DownloadButtonManager.getInstance().updateButton(this.mContext, localAppItemInfo.status, localAppItemInfo.progress, localAppItemInfo.statusText, this.btnDownload, this.mConfig);
        }
  }

  public class BookClickListener
    implements View.OnClickListener
  {
    private int action;
    private ResourceBookingDto booking;
    private AppItemInfo downloadInfo;
    private boolean isBooking;
    private BookingManager manager;
    private boolean openForum = false;
    private ResourceDto resource;
    private StatTracker statListener;

    public BookClickListener()
    {
    }

    public void bind(boolean paramBoolean, BookingManager paramBookingManager, StatTracker paramStatTracker, ResourceDto paramResourceDto, ResourceBookingDto paramResourceBookingDto, AppItemInfo paramAppItemInfo)
    {
      this.manager = paramBookingManager;
      this.resource = paramResourceDto;
      this.booking = paramResourceBookingDto;
      this.isBooking = paramBoolean;
      this.downloadInfo = paramAppItemInfo;
      this.statListener = paramStatTracker;
      this.openForum = false;
      this.action = 0;
    }

    @Override
    public void onClick(View paramView)
    {
      // Does nothing until bind has supplied a manager and a resource.
      if ((this.manager != null) && (this.resource != null))
      {
        this.statListener.record(StatUtil.toStatMap(this.resource.getStat()));
        // In download mode, with download info and a tagged listener, the click returns here
        // without booking.
        if (((this.booking.getBookingStatus() == 1) || (this.isBooking)) && (BaseBookItemView.this.appIcon.getTag() != null))
        {
          AppItemInfo localAppItemInfo = this.downloadInfo;
          if (localAppItemInfo != null)
          {
            BaseBookItemView.DownloadStateListener localDownloadStateListener = (BaseBookItemView.DownloadStateListener)BaseBookItemView.this.appIcon.getTag();
            this.booking.getBookingStatus();
            return;
          }
        }
        if (3 == this.action)
        {
          this.manager.openBoard(BaseBookItemView.this.mContext, this.booking.getBoardUrl(), this.openForum, this.statListener);
        }
        else
        {
          // Shows the in-progress style at once, before the booking result arrives.
          BaseBookItemView.this.setBookBtnStyle(2);
          if (BaseBookItemView.this.appTitle.getTag() != null)
          {
            BaseBookItemView.BookingStateListener localBookingStateListener = (BaseBookItemView.BookingStateListener)BaseBookItemView.this.appTitle.getTag();
            this.manager.book(this.booking, this.statListener, localBookingStateListener, false);
          }
        }
      }
    }

    public void setAction(int paramInt)
    {
      this.action = paramInt;
    }

    public void setDownloadInfo(AppItemInfo paramAppItemInfo)
    {
      this.downloadInfo = paramAppItemInfo;
    }

    public void setOpenForum(boolean paramBoolean)
    {
      this.openForum = paramBoolean;
    }
  }

  /**
   * While active, redraws the download button on each status callback.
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

    private void bind(ResourceBookingDto paramResourceBookingDto, BookingManager paramBookingManager, boolean paramBoolean)
    {
      this.booking = paramResourceBookingDto;
      this.manager = paramBookingManager;
      this.active = paramBoolean;
    }

    @Override
    public void onBookingChanged(BookingChange paramBookingChange)
    {
    }

    @Override
    public void onStatusChanged(String paramString, AppItemInfo paramAppItemInfo)
    {
      if (this.active)
        BaseBookItemView.this.refreshDownloadBtn(paramAppItemInfo, this.booking);
    }

    public void setStatListener(StatTracker paramStatTracker)
    {
      this.statListener = paramStatTracker;
    }
  }

  private class BookingStateListener
    implements BookingChangeListener
  {
    private ResourceBookingDto booking;

    private BookingStateListener()
    {
    }

    private void bind(ResourceBookingDto paramResourceBookingDto)
    {
      this.booking = paramResourceBookingDto;
    }

    /**
     * Ignores changes for other packages. Statuses 1 and 3 mean booking succeeded: the participant
     * count is bumped and the next forum open is flagged.
     */
    @Override
    public void onBookingChanged(BookingChange change)
    {
      if (change.pkgName.equals(this.booking.getResource().getPkgName()))
      {
        BaseBookItemView.this.setBookBtnStyle(change.status);
        int status = change.status;
        if ((status == 1) || (status == 3))
        {
          BaseBookItemView.this.addJoinPeopleNum(this.booking);
          BaseBookItemView.this.mBtnListener.setOpenForum(true);
        }
      }
    }
  }
}
