/*
 * Title bar that inflates a fixed layout, tints its back icon white, and reports a click on the
 * title area to one BackClickListener; GcPlayerControlView registers itself as that listener when
 * its layout contains this view.
 */
package com.nearme.gc.player.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nearme.video.player.R;

public class GcPlayerTitleView extends FrameLayout implements View.OnClickListener {

	private BackClickListener backClickListener;

	public GcPlayerTitleView(@NonNull Context context) {
		this(context, null);
	}

	public GcPlayerTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GcPlayerTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(getContext()).inflate(R.layout.gc_player_title_view_default, this);
		findViewById(R.id.gc_player_title).setOnClickListener(this);

		ImageView backImg = findViewById(R.id.gc_player_title_back);
		// mutate gives this image its own drawable state, so the white filter does not change
		// other users of the same drawable resource.
		Drawable drawable = backImg.getDrawable().mutate();
		drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		backImg.setImageDrawable(drawable);
	}

	@Override
	public void onClick(View v) {
		// Each click that reaches this handler counts as a back click; with no listener set, it is
		// dropped.
		if (backClickListener != null) {
			backClickListener.onBackClick();
		}
	}

	public void setOnBackClickListener(BackClickListener listener) {
		this.backClickListener = listener;
	}

	public interface BackClickListener {

		void onBackClick();
	}
}
