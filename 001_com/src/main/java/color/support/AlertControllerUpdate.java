/*
 * Builds the contents of an alert-style dialog from stored settings: a title or custom title, a
 * message, a list and a custom view. The nested Builder copies its public fields into the
 * controller through setters and, when items, a cursor or an adapter are given, creates the list
 * view and adapter. setupDialog then sets the content layout, sizes and places the window when
 * RomUtils reports a supported system, and calls installContent. installContent finds panels in
 * that layout by id and fills or hides each one from the stored state. Most setters must run
 * before setupDialog, because installContent reads their fields only once.
 */
package color.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.TintTypedArray;

import color.support.DialogItemStyles.ItemStyle;
import com.heytap.nearx.uikit.internal.widget.dialog.ColorGradientLinearLayout;
import theme.color.dialog.res.R;

/**
 * Holds dialog settings until setupDialog applies them to the window. setTitle and setMessage also
 * update the live views if setup has already found them.
 */
public class AlertControllerUpdate {

    
    /**
     * Context, dialog and window are fixed at construction; every layout lookup goes through
     * mWindow, so it must belong to mDialog.
     */
    private final Context mContext;
    private final AppCompatDialog mDialog;
    private final Window mWindow;

    /**
     * Set only by Builder.createListView; when non-null, installContent puts it in place of the
     * message scroll view.
     */
    private ListView mListView;

    /**
     * Adapter chosen by the Builder; it is attached only in installContent, not when the list is
     * created.
     */
    private ListAdapter mAdapter;

    /**
     * Index of the row to check and scroll to; -1 means no row is checked.
     */
    private int mCheckedItem = -1;

    private int mLastCheckedItem = -1;

    private int mListLayoutId;

    private int mItemLayoutId;

    private View mCustomTitleView;

    private CharSequence mTitle;

    /**
     * A custom view object and a layout resource id are alternatives: each custom-view setter
     * clears the other field, and installContent uses the object first.
     */
    private View mCustomView;

    private boolean mForceCustomLayout;

    private CharSequence mMessage;

    private int mCustomViewResId;

    /**
     * True only after setCustomViewWithPadding; the other custom-view setters reset it so old
     * padding values are ignored.
     */
    private boolean mHasCustomPadding = false;

    private int mViewPaddingLeft;

    private int mViewPaddingTop;

    private int mViewPaddingRight;

    private int mViewPaddingBottom;

    private ScrollView mScrollView;

    private ImageView mIcon;

    private TextView mTitleView;

    private TextView mMessageView;

    private Drawable mIconDrawable;

    private int mIconResId = 0;

    private int mDialogLayoutId;



    /**
     * Only stores references and picks the layout resources for the dialog, the list and its rows;
     * no views exist until setupDialog runs.
     */
    public AlertControllerUpdate(Context context, AppCompatDialog dialog, Window window) {
        this.mContext = context;
        this.mDialog = dialog;
        this.mWindow = window;
        mItemLayoutId = R.layout.nx_select_dialog_item;
        mListLayoutId = R.layout.alert_controller_update_list_layout;
        mDialogLayoutId = R.layout.cdo_alert_dialog_update;

    }

    /**
     * Needs setContentView to have run first, since every panel is found by id in the dialog
     * layout. Order: message and list first, then title, custom view, list adapter and the
     * parent's gradient type.
     */
    private void installContent() {
        
        ViewGroup contentPanel = mWindow.findViewById(R.id.contentPanel);

        setupScrollAndList(contentPanel);

        ViewGroup topPanel = mWindow.findViewById(R.id.topPanel);
        TintTypedArray typedArray =
                TintTypedArray.obtainStyledAttributes(mContext, null, R.styleable.AlertDialog,
                        R.style.NXTheme_ColorSupport_Dialog_Alert, 0);

        setupTitle(topPanel);

        FrameLayout customPanel = (FrameLayout)mWindow.findViewById(R.id.customPanel);
        View customView;
        if (mCustomView != null) {
            customView = mCustomView;
        } else if (mCustomViewResId != 0) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            customView = inflater.inflate(mCustomViewResId, customPanel, false);
        } else {
            customView = null;
        }

        boolean hasCustomView = customView != null;
        // The window gets FLAG_ALT_FOCUSABLE_IM whenever nothing in the custom view can edit text,
        // which also covers the case with no custom view. With that flag the dialog does not
        // interact with the input method. A dialog that holds an EditText skips the flag so the
        // keyboard can serve it.
        if (!hasCustomView || !containsTextEditor(customView))
            mWindow.setFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        if (hasCustomView) {
            FrameLayout custom =
                (FrameLayout)mWindow.findViewById(R.id.custom);
          
            // The custom view is added with MATCH_PARENT width and height (-1, -1), so it fills
            // the custom frame.
            custom.addView(customView, new ViewGroup.LayoutParams(-1, -1));
            if (mHasCustomPadding) {
                custom.setPadding(mViewPaddingLeft, mViewPaddingTop, mViewPaddingRight,
                        mViewPaddingBottom);
            }

            // With a list present, the custom panel's weight drops to zero, so it takes only its
            // measured height and the list gets the rest of the space.
            if (mListView != null) {
                ((LinearLayout.LayoutParams)customPanel.getLayoutParams()).weight = 0.0F;
            }

        } else {
            customPanel.setVisibility(View.GONE);
        }

        // Checking the row and then selecting it scrolls the checked row into view. For example,
        // checkedItem 2 marks row 2 as checked and scrolls to it; the default -1 skips both calls.
        if (mListView != null && mAdapter != null) {
            mListView.setAdapter(mAdapter);
            int checkedItem = mCheckedItem;
            if (checkedItem > -1) {
                mListView.setItemChecked(checkedItem, true);
                mListView.setSelection(checkedItem);
            }
            mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        typedArray.recycle();
        
        View parent = mWindow.findViewById(R.id.parentPanel);
        if (parent != null && parent instanceof ColorGradientLinearLayout) {
            // The gradient type depends on whether the window gravity is exactly CENTER; any other
            // gravity gets the second type.
            if (mWindow.getAttributes().gravity == Gravity.CENTER) {
                ((ColorGradientLinearLayout)parent).setType(0);
            } else {
                ((ColorGradientLinearLayout)parent).setType(-1);
            }
            mContext.getResources().getColor(R.color.old_support_colorTintControlNormal);
        }
    }

    
    /**
     * Walks the view tree depth first and returns true at the first view that reports itself as a
     * text editor. Children are checked from last to first. For a layout holding a TextView and
     * then an EditText, the EditText is checked first and the method returns true at once. A plain
     * View that is not an editor returns false.
     */
    static boolean containsTextEditor(View root) {
        
        if (root.onCheckIsTextEditor()) {
            return true;
        }
        if (!(root instanceof ViewGroup)) {
            return false;
        }
        
        ViewGroup containerView = (ViewGroup) root;
        int childCount = containerView.getChildCount();
        while (childCount > 0) {
            childCount--;
            View childView = containerView.getChildAt(childCount);
            if (containsTextEditor(childView)) {
                return true;
            }
        }
        return false;
    }

    @ModifyRecord(level = ModifyRecord.ChangeLevel.CHANGE_CODE, note = "Alex.Moss@Plf.SDK : Modify for Change "
            + "the display position of dialog; Jordan"
            + ".Vale@Plf.SDK, 2015-05-19 : Add for BrandOS 3.0 Dialog", property =
            ModifyRecord.PropertyType.ROM)

    public void setupDialog() {
        // Window features have to be requested before the content view is set, so this call comes
        // first.
        mDialog.supportRequestWindowFeature(1);
        int layoutId = getDialogLayoutId();
        mDialog.setContentView(layoutId);
        // Window width, height, gravity and animation change only when RomUtils accepts the
        // context; otherwise the layout keeps the theme's window settings.
        if (RomUtils.isSupportedRom(mContext)) {
            // Size, position and animate the window from the theme attributes
            boolean isPortrait = mContext.getResources()
                    .getConfiguration()
                    .orientation == Configuration.ORIENTATION_PORTRAIT;
            DisplayMetrics display = mContext.getResources().getDisplayMetrics();

            WindowManager.LayoutParams lp = mWindow.getAttributes();
            TypedArray dialogTa = mContext.obtainStyledAttributes(null,
                    R.styleable.NXColorAlertDialog,
                    android.R.attr.alertDialogStyle, 0);
            int widthPixel = 0;
            int heightPixel = 0;
            // Width is the display width in portrait and the display height in landscape. On a
            // 1080x2400 screen, for example, landscape metrics are 2400x1080, so the width is
            // still 1080.
            if (isPortrait) {
                widthPixel = display.widthPixels;
            } else {
                widthPixel = display.heightPixels;
            }
            // Height comes from the styled attribute and falls back to WRAP_CONTENT when the
            // attribute is not set.
            heightPixel = dialogTa.getLayoutDimension(
                    R.styleable.NXColorAlertDialog_NXcolorWindowLayoutHeight,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            if (mContext != null) {
                
                lp.windowAnimations = R.style.NXAnimation_ColorSupport_Dialog_Alpha;
                mWindow.setAttributes(lp);
                int gravity = dialogTa.getInt(
                        R.styleable.NXColorAlertDialog_NXcolorWindowGravity, Gravity.CENTER);
                mWindow.setGravity(gravity);
            }
            
            // setLayout runs after gravity and animation are applied; the typed array is recycled
            // only once both dimensions have been read.
            mWindow.setLayout(widthPixel, heightPixel);
            dialogTa.recycle();
        }
        // Runs whether or not the system check passed, so panel contents are always filled.
        installContent();
    }


    public void setCustomTitle(View customTitleView) {
        mCustomTitleView = customTitleView;
    }

    /**
     * Before setup mMessageView is null, so the text is only stored; setupScrollAndList picks it
     * up later.
     */
    public void setMessage(CharSequence message) {
        mMessage = message;
        if (mMessageView != null)
            mMessageView.setText(message);
    }

    private int getDialogLayoutId() {
        return mDialogLayoutId;
    }

    /**
     * Selecting a layout resource drops any custom view object and its padding; the view is
     * inflated later in installContent.
     */
    public void setCustomViewResId(int layoutResId) {
        mCustomView = null;
        mCustomViewResId = layoutResId;
        mHasCustomPadding = false;
    }

    /**
     * The padding is applied to the custom frame, not to the view itself, and only when
     * installContent adds the view.
     */
    public void setCustomViewWithPadding(View view, int viewPaddingLeft, int viewPaddingTop,
            int viewPaddingRight, int viewPaddingBottom) {
        mCustomView = view;
        mCustomViewResId = 0;
        mHasCustomPadding = true;
        mViewPaddingLeft = viewPaddingLeft;
        mViewPaddingTop = viewPaddingTop;
        mViewPaddingRight = viewPaddingRight;
        mViewPaddingBottom = viewPaddingBottom;
    }

    public void setForceCustomLayout(boolean forcecustomlayout) {
        mForceCustomLayout = forcecustomlayout;
    }

    public ListView getListView() {
        return mListView;
    }

    /**
     * Everything after the scroll view lookup depends on the message view being found; if the
     * layout has no android.R.id.message view, the list is never put in place.
     */
    private void setupScrollAndList(ViewGroup contentPanel) {
        mScrollView =  mWindow.findViewById(R.id.scrollView);
        mScrollView.setFocusable(false);

        mMessageView =  mWindow.findViewById(android.R.id.message);
        if (mMessageView != null) {
            if (mMessage != null) {
                mMessageView.setText(mMessage);
                setTextSizeFromDimen(mContext, mMessageView, R.dimen.NXTD07);
            } else {
                mMessageView.setVisibility(View.GONE);
                // Without a message, the empty message view is taken out of the scroll view as
                // well as hidden.
                mScrollView.removeView(mMessageView);
            }

            // The list takes the scroll view's exact index in its parent, so it appears where the
            // message would. Because the message view sits inside the scroll view, a dialog with a
            // list does not show the message. With neither list nor message, the scroll view's
            // whole parent is hidden.
            if (mListView != null) {
                ViewGroup scrollParent = (ViewGroup)mScrollView.getParent();
                int focusIndex = scrollParent.indexOfChild(mScrollView);
                scrollParent.removeViewAt(focusIndex);
                scrollParent.addView(mListView, focusIndex,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else if (mMessage == null) {
                ((ViewGroup)mScrollView.getParent()).setVisibility(View.GONE);
            }

        }
    }
    
    /**
     * Like setMessage, this only updates the view once setupTitle has found mTitleView, which
     * happens only when a text title was set before setup.
     */
    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setCustomView(View view) {
        mCustomView = view;
        mCustomViewResId = 0;
        mHasCustomPadding = false;
    }

    /**
     * A custom title is inserted at index 0 of the top panel and the built-in title template is
     * hidden. Without one, an empty or null title hides the template, the icon and the whole top
     * panel. Returns whether any title is shown.
     */
    private boolean setupTitle(ViewGroup topPanel) {
        boolean hasTitle;
        if (mCustomTitleView != null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            topPanel.addView(mCustomTitleView, 0, lp);
            View titleTemplate =  mWindow.findViewById(R.id.title_template);
            titleTemplate.setVisibility(View.GONE);
            hasTitle = true;
        } else {
            mIcon =  mWindow.findViewById(R.id.icon);
            boolean hasTextTitle = !TextUtils.isEmpty(mTitle);
           
            if (!hasTextTitle) {
               
                View titleTemplate =  mWindow.findViewById(R.id.title_template);
                titleTemplate.setVisibility(View.GONE);
                mIcon.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);

                hasTitle = false;
            } else {
                mTitleView =  mWindow.findViewById(R.id.alertTitle);
                mTitleView.setText(mTitle);
                setTextSizeFromDimen(mContext, mTitleView, R.dimen.NXtheme1_dialog_button_text_size);
               
                // An icon resource id wins over an icon drawable. With neither, the title takes
                // over the icon's padding and the icon is hidden.
                if (mIconResId != 0) {
                    mIcon.setImageResource(mIconResId);
                } else if (mIconDrawable != null) {
                    mIcon.setImageDrawable(mIconDrawable);
                } else {
                    mTitleView.setPadding(mIcon.getPaddingLeft(), mIcon.getPaddingTop(),
                            mIcon.getPaddingRight(), mIcon.getPaddingBottom());
                    mIcon.setVisibility(View.GONE);
                }
                hasTitle = true;
            }
        }
        return hasTitle;
    }
    
    /**
     * Turns a dimension resource into a pixel size that follows the user's font scale through
     * ViewUtils.getScaledTextSize. The result is truncated to an int. A null text view is ignored.
     */
    static void setTextSizeFromDimen(Context context, TextView textView, int textSize) {
        if (textView != null) {
            int sizeValue = context.getResources().getDimensionPixelSize(textSize);
            float scale = context.getResources().getConfiguration().fontScale;
            int newSize = (int) ViewUtils.getScaledTextSize(sizeValue, scale, 5);

            // The size is set in raw pixels because font scaling has already been applied; sp
            // units would scale it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        }
    }

    /**
     * ListView whose recycleOnMeasure flag defaults to true, is read through isRecycleOnMeasure
     * and is set by Builder.createListView.
     */
    public static class RecycleListView extends ListView {
        boolean recycleOnMeasure = true;

        public RecycleListView(Context context) {
            super(context);
        }

        protected boolean isRecycleOnMeasure() {
            return recycleOnMeasure;
        }

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RecycleListView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public RecycleListView(Context context, AttributeSet attrs, int defStyleAttr,
                int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    /**
     * Mutable public holder for dialog settings. apply transfers them to a controller and must run
     * before that controller's setupDialog.
     */
    public static class Builder {

        
        public final Context context;

        public boolean forceCustomLayout;

        public View customTitleView;

        public CharSequence title;

        public CharSequence message;

        public View customView;

        public CharSequence[] items;

        public boolean[] checkedItems;

        public ListAdapter adapter;

        public boolean recycleList;

        public DialogInterface.OnCancelListener cancelListener;

        public DialogInterface.OnDismissListener dismissListener;

        public ItemStyle[] itemStyles;

        public DialogInterface.OnClickListener itemClickListener;

        public AdapterView.OnItemSelectedListener itemSelectedListener;

        public Cursor cursor;

        public String labelOverride;

        public boolean hasCustomPadding = false;

        public int customViewResId;

        public int viewPaddingLeft;

        public int viewPaddingTop;

        public int viewPaddingRight;

        public int viewPaddingBottom;

        public final LayoutInflater inflater;

        public String labelColumn;

        public int checkedItem = -1;

        public boolean cancelable = true;

        public OnPrepareListViewListener onPrepareListView;

        
        /**
         * recycleList starts true, and the inflater comes from the context's system service, so
         * inflated views use this context.
         */
        @SuppressLint("WrongConstant")
        public Builder(Context context) {
            this.context = context;
            recycleList = true;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * The inflated list layout must have a RecycleListView as its root; the cast fails
         * otherwise. Adapter order is: a cursor first, mapping labelColumn to text1 in each row;
         * else the given adapter; else a CheckedItemAdapter over items and itemStyles.
         */
        private void createListView(final AlertControllerUpdate dialog) {
            final RecycleListView listView = (RecycleListView) inflater.inflate(dialog.mListLayoutId, null);

            int layoutId = dialog.mItemLayoutId;
            final ListAdapter adapter;
            if (cursor == null) {
                if (this.adapter != null) {
                    adapter = this.adapter;
                } else {
                    adapter = new CheckedItemAdapter(context, layoutId,
                            android.R.id.text1, items, itemStyles);
                }
            } else {
                adapter = new SimpleCursorAdapter(context, layoutId, cursor, new String[] {labelColumn}, new int[] {android.R.id.text1});
            }
            // The prepare callback receives the list before any adapter is attached;
            // installContent attaches the adapter later.
            if (onPrepareListView != null) {
                onPrepareListView.onPrepareListView(listView);
            }
            dialog.mAdapter = adapter;
            dialog.mCheckedItem = checkedItem;

            if (itemClickListener != null) {
                // A row tap reports the dialog and the row position to the listener, then
                // dismisses the dialog. So a list with a click listener closes after any choice.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        itemClickListener.onClick(dialog.mDialog, position);
                        dialog.mDialog.dismiss();
                    }
                });
            }

            if (itemSelectedListener != null) {
                listView.setOnItemSelectedListener(itemSelectedListener);
            }
            listView.recycleOnMeasure = cancelable;
            // The selector is a transparent colour resource, so pressed rows show no selector
            // highlight.
            listView.setSelector(R.color.NXtheme1_transparence);
            dialog.mListView = listView;
        }

        
        /**
         * A custom title wins over a text title. A custom view object wins over a layout resource
         * id, and padding is used only with the object. A list is built when items, a cursor or an
         * adapter is set.
         */
        public void apply(AlertControllerUpdate dialog) {
            if (customTitleView != null) {
                dialog.setCustomTitle(customTitleView);
            } else {
                if (title != null) {
                    dialog.setTitle(title);
                }
            }

            if (message != null) {
                dialog.setMessage(message);
            }

            if (forceCustomLayout) {
                dialog.setForceCustomLayout(true);
            }

            if (items != null || cursor != null || adapter != null) {
                createListView(dialog);
            }

            if (customView != null) {
                if (hasCustomPadding) {
                    dialog.setCustomViewWithPadding(customView, viewPaddingLeft, viewPaddingTop,
                            viewPaddingRight, viewPaddingBottom);
                } else {
                    dialog.setCustomView(customView);
                }
            } else if (customViewResId != 0) {
                dialog.setCustomViewResId(customViewResId);
            }

        }

        public interface OnPrepareListViewListener {
            
            void onPrepareListView(ListView listView);
        }
    }

    /**
     * Row adapter that uses positions as ids and applies size, colour and weight to each row's
     * text view.
     */
    private static class CheckedItemAdapter extends ArrayAdapter<CharSequence> {

        private ItemStyle[] itemStyles;

        private int itemLayoutId;

        private boolean hasStableItems;

        private int textViewId;

        public CheckedItemAdapter(Context context, int resource, int textViewResourceId,
                CharSequence[] objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Ids equal positions, so they stay stable while the item array is unchanged.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Each row's text gets the dialog text size first, then the optional style for that
         * position. A style with a null colour or null bold leaves that property as it is.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            if (view != null) {
                TextView textView = (TextView) view.findViewById(textViewId);
                setTextSizeFromDimen(textView.getContext(), textView, R.dimen.old_support_dialog_button_text_size);
                if ((itemStyles != null) && (itemStyles[position] != null)) {
                    if (itemStyles[position].getTextColor() != null) {
                        textView.setTextColor(itemStyles[position].getTextColor());
                    }
                    // Bold uses a boxed Boolean, so null is handled separately from false. Only a
                    // non-null value switches the weight either way.
                    if (itemStyles[position].getBold() != null) {
                        if (itemStyles[position].getBold()) {
                            ViewUtils.setBold(textView, true);
                        } else {
                            ViewUtils.setBold(textView, false);
                        }
                    }
                }
            }
            return view;
        }

        public CheckedItemAdapter(Context context, int resource, int textViewResourceId,
                CharSequence[] objects, ItemStyle[] itemStyles) {
            super(context, resource, textViewResourceId, objects);
            this.itemStyles = itemStyles;
            textViewId = textViewResourceId;
        }
    };
}
