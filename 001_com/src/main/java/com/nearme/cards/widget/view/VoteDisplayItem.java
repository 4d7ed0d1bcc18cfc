/*
 * Shows a vote card made of a deadline line, a description line, a column of VoteProgressBarItem
 * rows and a vote button. setUnVoteItems builds selectable rows, and taps on them go through the
 * single-choice or multi-choice listener, which switch the button between disabled and vote and
 * attach the stored vote listener only while a row is selected. setVotedItems instead builds
 * static result rows with counts and percentages, merging in a cached copy of the user's vote.
 * Both paths first reset the reused rows and recompute totals, and rows are kept in
 * progressBarItems and reused by index across binds. refreshVotes later advances selected rows
 * after a vote, and the theme methods recolour everything.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.cdo.tribe.domain.dto.ThreadSummaryDto;
import com.heytap.cdo.tribe.domain.dto.VoteDto;
import com.heytap.cdo.tribe.domain.dto.VoteOptionDto;
import com.nearme.cardcore.R;
import com.nearme.cardcore.data.card.vote.VoteCacheManager;
import com.nearme.cards.model.VoteProgressBarInfo;
import com.nearme.cardcore.model.VoteSelectedStatus;
import com.oplus.games.core.utils.DateUtils;
import com.nearme.widget.util.NumberFormatUtil;
import com.nearme.card.theme.base.ThemeableView;
import com.nearme.common.util.ListUtils;
import com.nearme.widget.FontAdapterTextView;
import com.nearme.widget.util.ColorUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * @ClassName:VoteDisplayItem
 * @Description 投票展示单元
 */
public class VoteDisplayItem extends RelativeLayout implements ThemeableView {
    private TextView voteDesc;
    private TextView voteDeadline;
    private FontAdapterTextView voteButton;
    private ViewGroup voteList;
    private Context context;
    private View votesLayout;
    private VoteProgressBarInfo theme;
    /**
     * Colour for the non-count parts of the participant line built in updateDescSpans. The theme
     * methods replace it, so the next rebuild of that line picks up the new colour.
     */
    private int descTextColor = getResources().getColor(R.color.vote_display_grey_text_color);

    /**
     * Rows reused by position across binds. The list only grows, so it can hold more rows than the
     * current vote has options, which is why later loops stop at optionCount.
     */
    private List<VoteProgressBarItem> progressBarItems = new ArrayList<>();

    /**
     * One decimal place with no forced leading digit, so 33.333 formats as "33.3" and values under
     * 0.05 format as ".0", which the percent code maps to zeroPercentText.
     */
    private DecimalFormat percentFormat = new DecimalFormat("#.0");

    private String zeroPercentText = "0";

    /**
     * 所有选项的投票总数
     */
    private int totalVotes;
    /**
     * Supplied by the caller and attached to the button only while at least one row is selected.
     */
    private OnClickListener voteBtnListener;
    /**
     * Shown in the description line. It starts as the server count, may be replaced by the cached
     * count, and grows by one on a first vote in refreshVotes.
     */
    private long participantCount;
    /**
     * 总的选项数
     */
    private int optionCount;
    public static final int STATUS_DISABLED = 1;

    /**
     * 点亮状态可点击
     */
    public static final int STATUS_VOTE = 2;

    public static final int STATUS_VOTED = 3;

    public static final int STATUS_END = 4;

    public static final int STATUS_VOTING = 5;

    /**
     * Single-choice handler. It first disables and detaches the button, then clears every other
     * row and toggles the tapped row. Only when the toggle turns the row on is the button enabled
     * and the vote listener attached, so tapping the selected row again leaves nothing selected
     * and the button disabled.
     */
    private OnClickListener radioClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setVoteButtonStatus(STATUS_DISABLED);
            voteButton.setOnClickListener(null);

            // Relies on the Integer tag set in setUnVoteItems for single-choice rows; multi-choice
            // rows get no tag and use the other listener.
            int position = (Integer) v.getTag();
            for (int i = 0; i < progressBarItems.size(); i++) {
                if (position != i) {
                    progressBarItems.get(i).setClick(false);
                    continue;
                }
                if (progressBarItems.get(i).isClicked()) {
                    progressBarItems.get(i).setClick(false);
                } else {
                    progressBarItems.get(i).setClick(true);
                    setVoteButtonStatus(STATUS_VOTE);
                    voteButton.setOnClickListener(voteBtnListener);
                }
            }
        }
    };
    private ColorStateList defaultTextColors;
    private Drawable defaultBackground;
    /**
     * Multi-choice handler: toggles only the tapped row, then scans all rows and enables the
     * button with the vote listener if any row is selected; otherwise the button stays disabled
     * from the first two steps.
     */
    private OnClickListener multiClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setVoteButtonStatus(STATUS_DISABLED);
            voteButton.setOnClickListener(null);
            if (v instanceof VoteProgressBarItem) {
                VoteProgressBarItem pbar = (VoteProgressBarItem) v;
                pbar.setClick(!pbar.isClicked());
            }

            for (VoteProgressBarItem pbar : progressBarItems) {
                if (pbar.isClicked()) {
                    setVoteButtonStatus(STATUS_VOTE);
                    voteButton.setOnClickListener(voteBtnListener);
                    break;
                }
            }
        }
    };


    public VoteDisplayItem(Context context) {
        super(context);
        initViews(context);
    }

    public VoteDisplayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VoteDisplayItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Inflates the layout into this view and caches its children. Every constructor runs it, so
     * the other methods can assume these views exist.
     */
    private void initViews(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_vote_display_item, this, true);
        voteDeadline = (TextView) view.findViewById(R.id.vote_deadline);
        voteDesc = (TextView) view.findViewById(R.id.vote_desc);
        voteButton = (FontAdapterTextView) view.findViewById(R.id.vote_button);
        voteList = (ViewGroup) view.findViewById(R.id.vote_list);
        votesLayout = view.findViewById(R.id.votes_layout);
    }

    /**
     * Clears the displayed rows, which stay cached in progressBarItems, sums the option counts
     * into totalVotes (3, 5 and 2 give 10) and writes the formatted deadline. It must run before
     * rows are created, since they read totalVotes as their maximum.
     */
    private void resetVoteData(VoteDto voteDto, List<VoteOptionDto> optionDtos) {
        voteList.removeAllViews();
        totalVotes = 0;
        optionCount = optionDtos.size();
        this.participantCount = voteDto.getNum();
        for (VoteOptionDto optionDto : optionDtos) {
            totalVotes += optionDto.getVoteNum();
        }
        String deadline = DateUtils.formatDateTime(voteDto.getDeadline());
        voteDeadline.setText(context.getString(R.string.vote_card_deadline, deadline));
    }

    public OnClickListener getVoteBtnListener() {
        return voteBtnListener;
    }

    /**
     * Re-evaluates the button at once, so a listener set after a row was selected is attached
     * immediately, and none is attached while nothing is selected.
     */
    public void setVoteBtnListener(OnClickListener voteBtnListener) {
        this.voteBtnListener = voteBtnListener;
        voteButton.setOnClickListener(null);
        for (int i = 0; i < progressBarItems.size(); i++) {
            if (progressBarItems.get(i).isClicked()) {
                voteButton.setOnClickListener(voteBtnListener);
                break;
            }
        }
    }

    /**
     * Only changes the button's colours, label and background; click handling is managed
     * separately by callers. A value that matches no case leaves the button unchanged.
     */
    public void setVoteButtonStatus(int status) {
        switch (status) {
            case STATUS_VOTE:
                voteButton.setTextColor(getResources().getColor(R.color.vote_button_text_color));
                voteButton.setText(getResources().getString(R.string.vote));
                voteButton.setBackgroundResource(R.drawable.vote_button);
                break;
            case STATUS_DISABLED:
                voteButton.setTextColor(getResources().getColor(R.color.main_theme_color));
                voteButton.setText(getResources().getString(R.string.vote));
                voteButton.setBackgroundResource(R.drawable.vote_button_disable);
                break;
            case STATUS_VOTED:
                voteButton.setTextColor(getResources().getColor(R.color.main_theme_color));
                voteButton.setText(getResources().getString(R.string.voted));
                voteButton.setBackgroundResource(R.drawable.vote_button_disable);
                break;
            case STATUS_END:
                voteButton.setTextColor(getResources().getColor(R.color.vote_button_end_text_color));
                voteButton.setText(getResources().getString(R.string.vote_end));
                voteButton.setBackgroundResource(R.drawable.vote_button_end);
                break;
            case STATUS_VOTING:
                voteButton.setTextColor(getResources().getColor(R.color.vote_button_text_color));
                voteButton.setText(getResources().getString(R.string.voting));
                voteButton.setBackgroundResource(R.drawable.vote_button);
                break;
        }
    }

    /**
     * 设置投票状态及数据
     *
     * @param summaryDto     帖子摘要
     * @param baseVoteData   请求到的数据
     * @param votedOptions   投票选项数据
     * @param selectedStatus 已选中的选项
     * @param isVoted        根据此字段判断是显示已投票还是投票结束
     * @param manager        投票缓存
     */
    public void setVotedItems(ThreadSummaryDto summaryDto, VoteDto baseVoteData, List<VoteOptionDto> votedOptions, VoteSelectedStatus selectedStatus, boolean isVoted, VoteCacheManager manager) {
        // Rows are reset first so a reused row carries no previous state into this bind.
        resetProgressBars();
        resetVoteData(baseVoteData, votedOptions);
        // A true isVoted shows the end state and a false one the already-voted state. Both leave
        // the button without a listener, so the results are read-only.
        if (isVoted) {
            setVoteButtonStatus(STATUS_END);
        } else {
            setVoteButtonStatus(STATUS_VOTED);
        }
        voteButton.setOnClickListener(null);

        //用户缓存在此用户已经投了的投票
        VoteDto userVoteDto = manager.getCachedVote(summaryDto);
        List<VoteOptionDto> userVoteOptions = null;
        if (userVoteDto != null) {
            userVoteOptions = userVoteDto.getVoteOptions();
        }
        // The cache is used only when it lists exactly as many options as the server data, which
        // also keeps index j below in range. Options are matched by position, not by id.
        boolean userVoted = userVoteOptions != null && votedOptions.size() == userVoteOptions.size();
        int userTotalCount = 0;
        if (userVoted) {
            for (int j = 0; j < votedOptions.size(); j++) {
                userTotalCount = userTotalCount + userVoteOptions.get(j).getVoteNum();
            }
        }
        //缓存的投票总数更大时采用缓存数据
        if (userTotalCount > totalVotes) {
            totalVotes = userTotalCount;
            if (userVoteDto != null) {
                participantCount = userVoteDto.getNum();
            }
        }

        VoteProgressBarItem voteProgressBarItem;

        // In createVotedItem each row takes the larger of its server and cached counts. Rows are
        // drawn without animation, and every row after the first gets a 6 dp top gap.
        for (int i = 0; i < votedOptions.size(); i++) {
            if (userVoted) {
                voteProgressBarItem = createVotedItem(i, votedOptions.get(i), userVoteOptions.get(i), selectedStatus, isVoted);
            } else {
                voteProgressBarItem = createVotedItem(i, votedOptions.get(i), null, selectedStatus, isVoted);
            }
            voteProgressBarItem.showStatic();

            if (i > 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.topMargin = ColorUtils.dpToPx(context, 6.0F);
                voteList.addView(voteProgressBarItem, params);
            } else {
                voteList.addView(voteProgressBarItem);
            }
        }

        // Overwrites voteDesc with the participant line; the unvoted path shows the single-choice
        // or multi-choice hint there instead.
        updateDescSpans();
    }

    public FontAdapterTextView getVoteButton() {
        return voteButton;
    }

    public TextView getVoteDeadline() {
        return voteDeadline;
    }

    public TextView getVoteDesc() {
        return voteDesc;
    }

    public ViewGroup getVoteList() {
        return voteList;
    }

    /**
     * Builds selectable rows, with the button disabled and detached until a row is picked. Type 1
     * uses the single-choice listener and type 2 the multi-choice one; any other type adds no rows
     * and leaves the description as it was.
     */
    public void setUnVoteItems(VoteDto voteDto, List<VoteOptionDto> votedOptions) {
        resetProgressBars();
        resetVoteData(voteDto, votedOptions);
        setVoteButtonStatus(STATUS_DISABLED);
        voteButton.setOnClickListener(null);
        switch (voteDto.getType()) {
            case 1: // 单选
                voteDesc.setText(context.getString(R.string.vote_card_radio));
                for (int i = 0; i < votedOptions.size(); i++) {
                    VoteProgressBarItem item = createOptionItem(i, votedOptions.get(i));
                    // radioClickListener reads this index tag to find which row was tapped.
                    item.setTag(i);
                    item.setRootClickListener(radioClickListener);
                    if (i > 0) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        params.topMargin = ColorUtils.dpToPx(context, 6.0F);
                        voteList.addView(item, params);
                    } else {
                        voteList.addView(item);
                    }
                }
                break;
            case 2: // 多选
                voteDesc.setText(context.getString(R.string.vote_card_multiple_option));
                for (int i = 0; i < votedOptions.size(); i++) {
                    VoteProgressBarItem item = createOptionItem(i, votedOptions.get(i));
                    item.setRootClickListener(multiClickListener);
                    if (i > 0) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        params.topMargin = ColorUtils.dpToPx(context, 6.0F);
                        voteList.addView(item, params);
                    } else {
                        voteList.addView(item);
                    }
                }
                break;
        }
    }

    /**
     * Resets every cached row, including ones beyond the current option count; the row views are
     * detached separately in resetVoteData.
     */
    private void resetProgressBars() {
        if (ListUtils.isNullOrEmpty(progressBarItems)) {
            return;
        }
        for (VoteProgressBarItem item : progressBarItems) {
            item.reset();
        }

    }

    /**
     * Reuses the row at index i when one exists, else creates and appends one, so i must run 0, 1,
     * 2 and so on in order for rows to line up with their indexes. It applies the current theme
     * (null means the default look) and sets progress against totalVotes, which resetVoteData must
     * already have computed.
     */
    private VoteProgressBarItem createOptionItem(int i, VoteOptionDto voteOptionDto) {
        VoteProgressBarItem item;
        if (i < progressBarItems.size()) {
            item = progressBarItems.get(i);
            item.reset();
        } else {
            item = new VoteProgressBarItem(context);
            progressBarItems.add(item);
        }
        item.setVoteProgressBarInfo(theme, true);

        item.setItemId(voteOptionDto.getId());
        item.setMax(totalVotes);
        item.setProgress(voteOptionDto.getVoteNum());
        item.setOptionsText(voteOptionDto.getOption());
        return item;
    }

    /**
     * Result version of createOptionItem. The count is the larger of the server and cached counts
     * (a null cached option means the server count alone), and the count and percent texts are
     * then set. Example: 1 of 3 votes gives 33.333, shown as "33.3"; with totalVotes 0 the percent
     * is 0 and shows zeroPercentText.
     */
    private VoteProgressBarItem createVotedItem(int i, VoteOptionDto baseData, VoteOptionDto voteOptionDto, VoteSelectedStatus vpStat, boolean isVoteEnd) {
        VoteProgressBarItem item;
        if (i < progressBarItems.size()) {
            item = progressBarItems.get(i);
            item.reset();
        } else {
            item = new VoteProgressBarItem(context);
            progressBarItems.add(item);
        }
        item.setVoteProgressBarInfo(theme, isVoteEnd);
        int votes = 0;
        if (voteOptionDto != null && voteOptionDto.getVoteNum() > baseData.getVoteNum()) {
            votes = voteOptionDto.getVoteNum();
        } else {
            votes = baseData.getVoteNum();
        }
        item.setItemId(baseData.getId());
        item.setMax(totalVotes);
        item.setProgress(votes);
        item.setOptionsText(baseData.getOption());
        item.setVotesText(context.getString(R.string.vote_card_votes_number, NumberFormatUtil.formatCount(votes)));

        float percent = totalVotes > 0 ? votes * 100f / totalVotes : 0;
        String p = null;

        if (percent == 0) {
            p = zeroPercentText;
        } else {
            p = percentFormat.format(percent);
            if (".0".equals(p)) {
                p = zeroPercentText;
            }
        }
        item.setRateText(context.getString(R.string.vote_card_votes_percent, p));

        // A row is highlighted as the user's choice only if its id is among the selected ids and
        // its shown percent is non-zero, so a choice displaying 0 stays unhighlighted.
        if (vpStat.selectedIds.contains(baseData.getId()) && !zeroPercentText.equals(p)) {
            item.setClick(true);
        } else {
            item.setClick(false);
        }
        return item;
    }

    /**
     * Builds the participant line from a resource template, colouring the inserted count green and
     * the text before and after it with descTextColor. indexOf locates the inserted text, leading
     * space included, to bound the three spans.
     */
    private void updateDescSpans() {
        String sPars = " " + NumberFormatUtil.formatCount(participantCount);
        String allInfo = context.getString(R.string.vote_card_votes_desc, sPars);
        int index = allInfo.indexOf(sPars);
        SpannableString spanString = new SpannableString(allInfo);
        spanString.setSpan(new ForegroundColorSpan(descTextColor),
                0,
                index,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.card_green_text)),
                index,
                index + sPars.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanString.setSpan(new ForegroundColorSpan(descTextColor),
                index + sPars.length(),
                allInfo.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        voteDesc.setText(spanString);
    }

    @Override
    public void recoverDefaultTheme() {
        // Clearing theme makes rows created later use the default look too, not just the current
        // ones.
        theme = null;
        for (VoteProgressBarItem item : progressBarItems) {
            item.setVoteProgressBarInfo(null, true);
        }
        // The deadline colour and panel background come back from values captured by
        // saveDefaultThemeData. Without a saved background the default drawable resource is used,
        // and without saved colours the deadline keeps its themed colour.
        if (voteDeadline != null && defaultTextColors != null) {
            voteDeadline.setTextColor(defaultTextColors);
        }
        if (voteDesc != null) {
            descTextColor = getResources().getColor(R.color.vote_display_grey_text_color);
            voteDesc.setTextColor(getResources().getColor(R.color.vote_display_grey_text_color));
        }
        if (votesLayout != null) {
            if (defaultBackground != null) {
                votesLayout.setBackground(defaultBackground);
            } else {
                votesLayout.setBackgroundResource(R.drawable.vote_display_item_background);
            }
        }

    }

    @Override
    public void saveDefaultThemeData() {
        // Must run before applyCustomTheme, or it would capture the themed colours instead of the
        // defaults.
        if (voteDeadline != null) {
            defaultTextColors = voteDeadline.getTextColors();
        }
        if (votesLayout != null) {
            defaultBackground = votesLayout.getBackground();
        }
    }

    @Override
    public void applyCustomTheme(int himsg, int math, int xMode) {
        // Kept in the field so rows created after this call get the same theme through
        // createOptionItem and createVotedItem. The three int parameters are not read.
        theme = new VoteProgressBarInfo();
        theme.setSelectedOptionTextColor(getResources().getColor(R.color.card_green_text));
        theme.setSelectedRateTextColor(getResources().getColor(R.color.card_green_text));
        theme.setSelectedVotesTextColor(getResources().getColor(R.color.card_green_text));
        theme.setOptionTextColor(getResources().getColor(R.color.fifty_percent_white));
        theme.setRateTextColor(getResources().getColor(R.color.fifty_percent_white));
        theme.setVotesTextColor(getResources().getColor(R.color.fifty_percent_white));
        theme.setBackgroundRes(R.drawable.vote_progress_bar_theme_bg);
        theme.setProgressColor(getResources().getColor(R.color.vote_progress_green));
        theme.setBackgroundNoBorderRes(R.drawable.vote_progress_bar_theme_bg_no_border);
        theme.setProgressBackgroundColor(getResources().getColor(R.color.ten_percent_white));

        if (voteDeadline != null) {
            voteDeadline.setTextColor(getResources().getColor(R.color.thirty_percent_white));
        }
        if (voteDesc != null) {
            descTextColor = getResources().getColor(R.color.thirty_percent_white);
            voteDesc.setTextColor(getResources().getColor(R.color.thirty_percent_white));
        }
        if (votesLayout != null) {
            votesLayout.setBackgroundResource(R.drawable.vote_display_item_theme_background);
        }
        for (VoteProgressBarItem item : progressBarItems) {
            item.setVoteProgressBarInfo(theme, true);
        }
    }


    /**
     * Reads only the first optionCount rows, since cached rows beyond that belong to an earlier,
     * longer vote. Ids come out in option order.
     */
    public List<Long> getSelectedItemsId() {
        List<Long> ids = new ArrayList<>();

        for (int i = 0; i < optionCount; i++) {
            VoteProgressBarItem item = progressBarItems.get(i);
            if (item.isClicked()) {
                ids.add(item.getItemId());
            }
        }
        return ids;
    }

    /**
     * With isRevote false it adds addedVotes to the total, one to the participants and one vote to
     * each selected row, then recomputes the texts and animates every row. Example: total 10 and
     * addedVotes 1, so a selected row at 4 becomes 5 of 11, shown as "45.5". With isRevote true
     * only the texts and animation are refreshed with the current counts.
     */
    public void refreshVotes(int addedVotes, boolean isRevote) {
        if (!isRevote) {
            totalVotes += addedVotes;
            ++participantCount;
        }
        updateDescSpans();
        for (int i = 0; i < optionCount; i++) {
            VoteProgressBarItem item = progressBarItems.get(i);
            item.setMax(totalVotes);
            int targetProgress = item.getProgress();
            if (item.isClicked() && !isRevote) {
                targetProgress = item.getProgress() + 1;
            }
            item.setProgress(targetProgress);
            item.setVotesText(context.getString(R.string.vote_card_votes_number, NumberFormatUtil.formatCount(targetProgress)));
            float percent = totalVotes > 0 ? targetProgress * 100f / totalVotes : 0;
            String p = null;
            if (percent == 0) {
                p = zeroPercentText;
            } else {
                p = percentFormat.format(percent);
                if (".0".equals(p)) {
                    p = zeroPercentText;
                }
            }

            item.setRateText(context.getString(R.string.vote_card_votes_percent, p));
            // Rows whose percent shows as zero are deselected, matching the rule in
            // createVotedItem.
            if (zeroPercentText.equals(p)) {
                item.setClick(false);
            }
            item.showWithAnimation();
        }
    }
}
