/*
 * Binds the fragment_chehui_yszc layout, whose root is a LinearLayout, to the single XUI
 * RoundButton under btn_chehui. inflate builds the tree from R.layout.fragment_chehui_yszc and
 * passes its root to bind. bind throws a NullPointerException naming btn_chehui if the button is
 * missing.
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
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public final class FragmentChehuiYszcBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundButton btnChehui;

    private FragmentChehuiYszcBinding(@NonNull LinearLayout rootView,
            @NonNull RoundButton btnChehui) {
        this.rootView = rootView;
        this.btnChehui = btnChehui;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChehuiYszcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; addView below requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_chehui_yszc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChehuiYszcBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_chehui;
            // The assignment expects the XUI RoundButton class. Another view type under this ID
            // throws ClassCastException.
            RoundButton btnChehui = rootView.findViewById(id);
            if (btnChehui == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after the button is found.
            return new FragmentChehuiYszcBinding((LinearLayout) rootView, btnChehui);
        }
        // Only reachable when btn_chehui is absent, so id is always R.id.btn_chehui here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
