/*
 * Extends ViewBinding and restates getRoot as returning a non-null root View.
 */
package app.viewbind;

import annotation.NonNull;

import android.view.View;

public interface ViewBindingHolder extends androidx.viewbinding.ViewBinding {

  @NonNull
  View getRoot();
}
