/*
 * Binds the fragment_account_update layout, whose only bound view is its LinearLayout root.
 * inflate builds the tree, and bind wraps that root without any child lookups.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.baizaoyinzhumian.R;

import java.util.Objects;

public final class FragmentAccountUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentAccountUpdateBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; a true attachToParent needs a non-null parent
        // for the addView below.
        View root = inflater.inflate(R.layout.fragment_account_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountUpdateBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView. A root
        // that is not a LinearLayout fails at the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        return new FragmentAccountUpdateBinding((LinearLayout) rootView);
    }
}
