/*
 * Shows a list of apps, lets the user select several of them, and returns the chosen package names
 * to the caller as the activity result. The presenter resolved in onCreate loads the apps and
 * calls back through the AppPickView methods, which fill appList, hand it to AppPickAdapter and
 * rebuild the quick index bar from first pinyin letters. Selection changes flow from the adapter
 * into onItemSelectionChanged, which updates the presenter and switches the toolbar between normal
 * and selection mode. Back or toolbar navigation while in selection mode asks whether to save or
 * discard, and finish always sets the result from presenter.getSelectedPackages.
 */
package com.oplus.games.mygames.ui.addgames;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.NavigatorHolder;

import com.oplus.games.core.helper.PrivateSafeModeHelper;
import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.entity.ItemType;
import com.oplus.games.mygames.ui.base.BaseActivity;
import com.oplus.games.mygames.utils.DataTrackManager;
import com.oplus.games.mygames.widget.quickindexbar.IndexIndicator;
import com.oplus.games.mygames.widget.quickindexbar.QuickIndexBar;
import com.oplus.games.mygames.widget.quickindexbar.SectionHeaderIndexer;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppPickActivity extends BaseActivity implements AppPickContract.AppPickView, AppPickAdapter.OnAppSelectListener {
    private static final String TAG = "AppPickActivity";

    /**
     * This single list instance is shared with the adapter, and showAppList refills it in place
     * rather than replacing it.
     */
    private List<AppModel> appList = new ArrayList<>();
    private AppPickAdapter appAdapter;
    private RecyclerView appRecyclerView;
    private View loadingContainer;
    private QuickIndexBar indexBar;
    private AppPickContract.AppPickPresenter presenter;
    private View emptyGroup;
    private AlertDialog discardDialog;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter position remembered by scrollToPositionIndex for the deferred second scroll when
     * pendingScroll is set.
     */
    private int scrollTargetPosition = 0;
    private boolean pendingScroll;
    /**
     * True while at least one app is selected after a selection change; it decides whether back
     * shows the discard dialog.
     */
    private boolean inSelectionMode = false;
    private RelativeLayout doneLayout;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout2.activity_app_list_pick);
        setActionBarTitle(getString(AppResources.StringRes.game_mode_app_list));
        PrivateSafeModeHelper.getInstance().init();
        // 注入 Presenter
        presenter = NavigatorHolder.getNavigator()
                .resolveAddGameCard(this, this);
        // The returned Intent is not kept here; the result is built in finish instead.
        presenter.createResultIntent();
        initViews();
        // Runs after initViews because showAppList, showEmptyState and updateIndexBar use the
        // views found there.
        presenter.loadApps(true);
    }

    private void initViews() {
        appRecyclerView = findViewById(AppResources.Id.op_app_list);
        appRecyclerView.setItemViewCacheSize(20);
        layoutManager = new LinearLayoutManager(this);
        appRecyclerView.setLayoutManager(layoutManager);
        appAdapter = new AppPickAdapter(this, appList);
        appAdapter.setOnAppSelectListener(this);
        appRecyclerView.setAdapter(appAdapter);
        appRecyclerView.addOnScrollListener(new RecyclerScrollListener());
        loadingContainer = findViewById(AppResources.Id.loading_container);
        emptyGroup = findViewById(AppResources.Id.empty_group);
        doneLayout = findViewById(AppResources.Id.app_select_done_layout);
        doneButton = findViewById(AppResources.Id.app_select_done_btn);
        // The done bar starts hidden and is shown only once the first app is selected.
        doneLayout.setVisibility(View.GONE);
        doneButton.setOnClickListener(this::onDoneClick);
        // Toolbar navigation goes through onBackPressed, so it also shows the discard dialog in
        // selection mode.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        initIndexBar();
    }

    private void initIndexBar() {
        indexBar = findViewById(AppResources.Id.quick_index_bar);
        indexBar.setOnIndicatorSelectListener(this::onIndexSelected);
    }


    /**
     * pinyin comparator
     */
    public final Comparator<String> pinyinComparator = new Comparator<String>() {
        // Collator.getInstance uses the default locale, so index letters sort by that locale's
        // rules rather than by char code.
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(String lhs, String rhs) {
            return collator.compare(lhs, rhs);
        }
    };

    private void onIndexSelected(String tag, int position) {
        // Only the first character of the tag is used. findPositionForLetter compares it with each
        // item's upper-cased first pinyin letter and returns -1 when nothing matches, and in that
        // case the list does not move.
        int scrollPosition = appAdapter.findPositionForLetter(tag.charAt(0));
        if (scrollPosition != -1) {
            scrollToPositionIndex(scrollPosition);
        }
    }

    private void onDoneClick(View view) {
        // The activity finishes only when the presenter runs the callback after saving, while the
        // page view event is sent right away.
        presenter.saveThen(this::finishActivity);
        reportPageView();
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops anything still queued on the handler, and then the presenter is released.
        handler.removeCallbacksAndMessages(null);
        presenter.onDestroy();
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        doneLayout.setVisibility(View.GONE);
        // clearSelection reports each deselection back to onItemSelectionChanged and the presenter
        // before finish reads getSelectedPackages.
        appAdapter.clearSelection();
        discardDialog.dismiss();
        // Cleared so that the next showDiscardDialog builds a fresh dialog.
        discardDialog = null;
        finish();
    }

    private void onSaveConfirmed(DialogInterface dialog, int which) {
        // Finishing waits for the save callback, while the dialog is dismissed at once.
        presenter.saveThen(this::finishActivity);
        discardDialog.dismiss();
        discardDialog = null;
    }

    class RecyclerScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // This is the second step of a jump to a row below the screen. scrollToPosition only
            // brings that row into view at the bottom, so the first scroll event then moves it up
            // by its child's top offset. The flag is cleared first so this runs once per jump.
            if (pendingScroll) {
                pendingScroll = false;
                int n = scrollTargetPosition - layoutManager.findFirstVisibleItemPosition();
                // n is the target's index among the attached children, and the step is skipped
                // when the target is not laid out; for example, first visible 40 and target 38
                // give n = -2.
                if (0 <= n && n < appRecyclerView.getChildCount()) {
                    int top = appRecyclerView.getChildAt(n).getTop();
                    appRecyclerView.scrollBy(0, top);
                }
            }
        }
    }

    /**
     * Brings the row at position to the top of the list. Example with rows 5 to 12 visible:
     * position 3 uses scrollToPosition, which aligns an earlier row to the top; position 8 scrolls
     * by the top of child 3; position 30 uses scrollToPosition and sets pendingScroll so
     * RecyclerScrollListener finishes the move.
     */
    private void scrollToPositionIndex(int position) {
        scrollTargetPosition = position;
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        if (position <= firstItemPosition) {
            appRecyclerView.scrollToPosition(position);
        } else if (position <= lastItemPosition) {
            int top = appRecyclerView.getChildAt(position - firstItemPosition).getTop();
            appRecyclerView.scrollBy(0, top);
        } else {
            appRecyclerView.scrollToPosition(position);
            pendingScroll = true;
        }
    }

    @Override
    public void showAppList(List<AppModel> appList) {
        emptyGroup.setVisibility(View.GONE);
        // Copies into the shared list, and setAppList then rebuilds the adapter's selection state
        // from each app's isSelected.
        this.appList.clear();
        this.appList.addAll(appList);
        appAdapter.setAppList(this.appList);
        appRecyclerView.setVisibility(View.VISIBLE);
    }

    private void finishActivity() {
        finish();
    }

    private void reportPageView() {
        // parseIntentParams comes from the base class. A null result is replaced by an empty map
        // so that page_num can always be added.
        Map<String, String> params = parseIntentParams(getIntent());
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("page_num", "204");
        DataTrackManager.getInstance().trackCategoryEventData("10_1004", "10_1004_006", params);
    }

    @Override
    public void showEmptyState() {
        appRecyclerView.setVisibility(View.GONE);
        emptyGroup.setVisibility(View.VISIBLE);
    }

    public void showDiscardDialog() {
        // The dialog is built once and reused until one of its buttons clears it.
        if (discardDialog != null) {
            discardDialog.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(AppResources.StringRes.app_pick_selected_popup_title)
                    .setNegativeButton(AppResources.StringRes.app_pick_selected_popup_discard, this::onDiscardConfirmed)
                    .setPositiveButton(AppResources.StringRes.app_pick_selected_popup_save, this::onSaveConfirmed);
            discardDialog = builder.create();
            discardDialog.show();
        }
    }

    @Override
    public void setLoadingVisible(boolean visibility) {
        // Calls made before initViews has found the container do nothing.
        if (loadingContainer == null) {
            return;
        }
        loadingContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateIndexBar() {
        // The bar is cleared first, so an empty list leaves it without indicators because the set
        // call below is skipped.
        indexBar.clearIndicators(true);
        Set<String> set = new HashSet<String>();
        for (int i = 0; i < this.appList.size(); i++) {
            ItemType item = this.appList.get(i);
            if (item instanceof AppModel) {
                AppModel model = (AppModel) item;
                String letter = model.getFirstPinYinLetter();

                // Apps with a null or empty letter add no index entry, and the set keeps each
                // letter once.
                if (!TextUtils.isEmpty(letter)) {
                    set.add(letter);
                }
            }
        }
        List<String> list = new ArrayList<>(set);
        Collections.sort(list, pinyinComparator);
        // Example: letters B, A, B give the set {A, B}, which sorts to A, B. Putting "..." in
        // front yields the tags "...", "A", "B" and a payload array of three zeros.
        list.add(0, "...");
        String[] tag = list.toArray(new String[0]);
        int[] payload = new int[tag.length];
        if (this.appList.size() > 0) {
            IndexIndicator indexIndicator = IndexIndicator.createWithIndexer(0, 1, new SectionHeaderIndexer(tag, payload));
            indexBar.setIndicators(indexIndicator, true);
        }
    }

    @Override
    public Map<String, String> getExtraParams() {
        // Uses the same page number as reportPageView and is supplied to the base class.
        Map<String, String> params = new HashMap<>();
        params.put("page_num", "204");
        return params;
    }

    @Override
    public void finish() {
        // Example: two selected packages give RESULT_OK with both under "selected_packages", while
        // none gives RESULT_CANCELED with no data. The discard and save buttons, back outside
        // selection mode and the done button all end here.
        ArrayList<String> packages = presenter.getSelectedPackages();
        if (packages.size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("selected_packages", packages);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        super.finish();
    }

    @Override
    public void onItemSelectionChanged(int position, AppModel appModel, boolean selected) {
        Log.d(TAG, "onInstallAppItemClick position:" + position);
        presenter.setAppSelected(appModel, selected);
        // Copied from the adapter's live list before its size is read.
        List<AppModel> selectedList = new ArrayList<>(appAdapter.getSelectedApps());
        // There are three cases. Already in selection mode with apps selected, only the title is
        // updated with the count. With no apps selected, selection mode ends and the title, back
        // icon and hidden done bar are restored. The first selection enters selection mode and
        // shows the close icon and the done bar.
        if (inSelectionMode && !CollectionUtils2.isEmpty(selectedList)) {
            setActionBarTitle(getResources().getQuantityString(AppResources.Plurals.app_pick_selected_count, selectedList.size(), String.valueOf(selectedList.size())));
        } else if (CollectionUtils2.isEmpty(selectedList)) {
            inSelectionMode = false;
            setActionBarTitle(getString(AppResources.StringRes.game_mode_app_list));
            toolbar.setNavigationIcon(AppResources.DrawableIds.global_ic_back_default);
            doneLayout.setVisibility(View.GONE);
        } else {
            inSelectionMode = true;
            setActionBarTitle(getResources().getQuantityString(AppResources.Plurals.app_pick_selected_count, selectedList.size(), String.valueOf(selectedList.size())));
            toolbar.setNavigationIcon(AppResources.DrawableIds.global_topbar_close);
            doneLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if (inSelectionMode) {
            showDiscardDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause updateAppSort");
        // The presenter is asked to update its app sort on every pause, including when the
        // activity is finishing.
        presenter.updateAppSort();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
