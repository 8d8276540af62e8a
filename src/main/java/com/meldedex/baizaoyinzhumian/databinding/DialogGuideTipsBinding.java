/*
 * Keeps a LinearLayout as the root view of a layout binding and returns it through the ViewBinding
 * getRoot contract.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogGuideTipsBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
