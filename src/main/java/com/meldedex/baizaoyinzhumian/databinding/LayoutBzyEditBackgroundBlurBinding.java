/*
 * Keeps a ConstraintLayout root view in a field and returns it from getRoot, as the ViewBinding
 * interface requires of implementers.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutBzyEditBackgroundBlurBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
