package com.oplus.games.mygames.ui.settings.gamefilter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.oplus.games.mygames.R;
import com.oplus.games.mygames.helper.AppMetaHelper;
import com.oplus.games.mygames.ui.base.BaseActivity;

import java.util.List;

import app.binding.GameFilterIntroBinding;

/**
 * The game filter introduction that the settings screen opens from its game filter entry: the
 * games of the white list that support the filters, and one page per filter with its title and
 * summary.
 */
public class GameFilterIntroActivity extends BaseActivity {

    /** The filters a game can show: each one's title and summary. */
    private static final int[][] FILTERS = {
            {R.string.game_filter_item_title_old_movie_oupo, R.string.game_filter_item_summary_old_movie_oupo},
            {R.string.game_filter_item_title_night_vision, R.string.game_filter_item_summary_night_vision},
            {R.string.game_filter_item_title_hdr, R.string.game_filter_item_summary_hdr},
            {R.string.game_filter_item_title_gamma_oupo, R.string.game_filter_item_summary_gamma},
            {R.string.game_filter_item_title_edge_oupo, R.string.game_filter_item_summary_edge},
    };

    private GameFilterIntroBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GameFilterIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setActionBarTitle(getString(R.string.game_filter_title));

        List<String> games = AppMetaHelper.getSupportGameFilterGames(this);
        binding.gameFilterInfoTv.setText(getString(R.string.game_filter_intro_text_oupo,
                games == null ? "" : TextUtils.join(", ", games)));

        binding.indicatorView.setNumPages(FILTERS.length);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.indicatorView.setLocation(position + positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                showFilter(position);
            }
        });
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return FILTERS.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView preview = new ImageView(container.getContext());
                preview.setImageResource(R.drawable.mygames_filter_preview);
                container.addView(preview);
                return preview;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        showFilter(0);
    }

    private void showFilter(int position) {
        binding.gameFilterSelectedTitle.setText(FILTERS[position][0]);
        binding.gameFilterSelectedSummary.setText(FILTERS[position][1]);
    }
}
