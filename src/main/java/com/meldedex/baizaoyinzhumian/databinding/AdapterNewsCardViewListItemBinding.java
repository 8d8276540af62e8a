/*
 * Wraps an XUIFrameLayout as the root view of a layout binding and returns it through the
 * ViewBinding getRoot contract.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xui.widget.layout.XUIFrameLayout;

public final class AdapterNewsCardViewListItemBinding implements ViewBinding {
    @NonNull
    private XUIFrameLayout rootView;

    @NonNull
    @Override
    public XUIFrameLayout getRoot() {
        return rootView;
    }
}
