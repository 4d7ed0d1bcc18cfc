/*
 * Source-only int constants that select a normal or a large title mode.
 */
package com.google.android.material.appbar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TitleMode {
  int TITLE_MODE_NORMAL = 1;

  int TITLE_MODE_LARGE = 2;

}
