/*
 * Wraps an XUIAlphaLinearLayout as the root view of a layout binding and returns it through the
 * ViewBinding getRoot contract.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;

public final class AdapterCommonGridItemBinding implements ViewBinding {
    @NonNull
    private XUIAlphaLinearLayout rootView;

    @NonNull
    @Override
    public XUIAlphaLinearLayout getRoot() {
        return rootView;
    }
}
