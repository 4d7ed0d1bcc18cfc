/*
 * Shows one annotation record as an optional icon next to a scrolling title, and hides itself when
 * there is nothing to show. Every constructor inflates the layout through init, and setAnnotation
 * stores the record so the click listener set on the whole view can pass that same record to
 * whoever registered through setOnAnnotationClickListener.
 */
package com.ixlalor.gamespace.modular.toolbox.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.heytap.global.community.dto.res.AnnotationDto;
import com.ixlalor.gamespace.R;
import com.ixlalor.gamespace.widget.MarqueeTextView;

public class AnnotationView extends LinearLayout {

    private ImageView iconView;
    private MarqueeTextView titleView;
    private OnAnnotationClickListener clickListener;
    private AnnotationDto annotation;

    public AnnotationView(Context context) {
        super(context);
        init(context);
    }

    public AnnotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnnotationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_toolbox_annotation, this);
        iconView = findViewById(R.id.iv_toolbox_annotation_icon);
        titleView = findViewById(R.id.tv_toolbox_annotation_title);

        // The listener and annotation fields are read at click time, so later calls to
        // setAnnotation or setOnAnnotationClickListener take effect without re-registering; with
        // no listener a click does nothing, and the annotation passed on may be null.
        setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onAnnotationClick(annotation);
            }
        });
    }

    public void setAnnotation(AnnotationDto annotation) {
        this.annotation = annotation;
        // INVISIBLE keeps the view's space in the layout, unlike GONE. The record is stored before
        // this check, so a click still reports it even when it is hidden.
        if (annotation == null || TextUtils.isEmpty(annotation.getTitle())) {
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(annotation.getIcon())) {
            iconView.setVisibility(View.VISIBLE);
            // The suffix check is case-sensitive: an icon URL ending in ".GIF" takes the other
            // Glide request chain.
            if (annotation.getIcon().endsWith(".gif")) {
                Glide.with(getContext()).e().a(annotation.getIcon()).a(iconView);
            } else {
                Glide.with(getContext()).b().a(annotation.getIcon()).a(iconView);
            }
            // With an icon the title starts next to it; with no icon the title is centred across
            // the whole row.
            titleView.setGravity(Gravity.START);
        } else {
            iconView.setVisibility(View.GONE);
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        titleView.setText(annotation.getTitle());
    }

    public void setOnAnnotationClickListener(OnAnnotationClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnAnnotationClickListener {
        void onAnnotationClick(AnnotationDto annotation);
    }
}
