/*
 * Binds the fragment_bzy_demo2 layout, whose root is a ScrollView, and exposes that root through
 * getRoot. Before returning, bind requires two Buttons and a LinearLayout to be present under
 * btnPlayAll, btnStopAll and soundsContainer. inflate builds the tree from
 * R.layout.fragment_bzy_demo2 and delegates to bind.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.baizaoyinzhumian.R;

public final class FragmentBzyDemo2Binding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    private FragmentBzyDemo2Binding(@NonNull ScrollView rootView, @NonNull Button btnPlayAll,
            @NonNull Button btnStopAll, @NonNull LinearLayout soundsContainer) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBzyDemo2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attachToParent set to true requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_bzy_demo2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBzyDemo2Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order btnPlayAll, btnStopAll, soundsContainer. For example, with
        // btnStopAll absent, id stays R.id.btnStopAll and soundsContainer is never searched.
        missingId: {
            id = R.id.btnPlayAll;
            Button btnPlayAll = rootView.findViewById(id);
            if (btnPlayAll == null) {
                break missingId;
            }

            id = R.id.btnStopAll;
            Button btnStopAll = rootView.findViewById(id);
            if (btnStopAll == null) {
                break missingId;
            }

            id = R.id.soundsContainer;
            LinearLayout soundsContainer = rootView.findViewById(id);
            if (soundsContainer == null) {
                break missingId;
            }

            // The ScrollView cast comes last, only after all three lookups succeed.
            return new FragmentBzyDemo2Binding((ScrollView) rootView, btnPlayAll, btnStopAll,
                    soundsContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
