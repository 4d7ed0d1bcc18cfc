/*
 * Abstract base for an unreleased-app list item holding icon, title and subtitle views; both
 * constructors reach initViews, where subclasses create and assign them.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.widget.BaseIconImageView;

public abstract class BaseUnreleaseItemView
  extends RelativeLayout
{
  public BaseIconImageView appIcon;
  public TextView appTitle;
  public TextView appSubtitle;

  public BaseUnreleaseItemView(Context context)
  {
    this(context, null);
  }

  public BaseUnreleaseItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initViews(context, attrs);
  }

  protected abstract void initViews(Context context, AttributeSet attrs);
}
