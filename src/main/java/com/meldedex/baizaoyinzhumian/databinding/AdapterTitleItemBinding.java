/*
 * Holds a FrameLayout as the root view of a layout binding and returns it through the ViewBinding
 * getRoot contract.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterTitleItemBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
