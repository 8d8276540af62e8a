/*
 * Keeps a plain View root in a field and returns it from getRoot, meeting the ViewBinding
 * contract.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCustomWeekBarBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
