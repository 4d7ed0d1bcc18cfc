/*
 * Compound bubble view that inflates its own layout into itself and looks up each child once. It
 * exposes setters for an optional title, a message, an image and up to two buttons.
 */
package com.google.android.material.tooltipview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.R;

/**
 * 短提示内容
 */

public class BubbleView extends LinearLayout {
    /**
     * Delegates to the two-argument constructor, which does the inflation.
     */
    public BubbleView(Context context) {
        this(context, null);
    }

    private ImageView mImage;
    private TextView mTitle;
    private TextView mMessage;
    private Button mButton1;
    private Button mButton2;

    /**
     * Finds the children by id, so it must run after the layout is inflated; every setter
     * dereferences these fields.
     */
    private void initView() {
        mTitle = (TextView) findViewById(R.id.title);
        mMessage = (TextView) findViewById(R.id.message);
        mButton1 = (Button) findViewById(R.id.button1);
        mButton2 = (Button) findViewById(R.id.button2);
        mImage = (ImageView) findViewById(R.id.bubble_image);
    }

    /**
     * Empty or null text hides the button with GONE so it takes no space; the listener is attached
     * either way.
     */
    public void setButton(CharSequence text, OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            mButton1.setVisibility(VISIBLE);
            mButton1.setText(text);
        } else {
            mButton1.setVisibility(GONE);
        }
        mButton1.setOnClickListener(listener);
    }

    /**
     * Setting an image also makes the image view visible.
     */
    public void setImage(@NonNull Drawable img) {
        mImage.setImageDrawable(img);
        mImage.setVisibility(VISIBLE);
    }

    /**
     * Same rules as setButton, applied to the second button.
     */
    public void setLeftButton(CharSequence text, OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            mButton2.setVisibility(VISIBLE);
            mButton2.setText(text);
        } else {
            mButton2.setVisibility(GONE);
        }
        mButton2.setOnClickListener(listener);
    }

    /**
     * Unlike the title, the message view is never hidden; empty text just clears it.
     */
    public void setMessage(CharSequence msg) {
        mMessage.setText(msg);
    }

    public void setTitle(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            mTitle.setVisibility(GONE);
        } else {
            mTitle.setVisibility(VISIBLE);
            mTitle.setText(title);
        }
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views directly under this
        // LinearLayout, where initView then searches for them.
        LayoutInflater.from(context).inflate(R.layout.control_bubble_view, this);
        initView();

        // Let the view draw itself
        setWillNotDraw(false);
    }

}
