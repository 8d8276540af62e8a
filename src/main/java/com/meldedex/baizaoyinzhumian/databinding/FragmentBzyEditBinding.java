/*
 * Binds the fragment_bzy_edit layout with a LinearLayout root, exposed through getRoot. bind
 * requires a Material TabLayout, a GridView and a LinearLayout container under categoryTabs,
 * soundsGrid and volumeControlsContainer, checked in that order. It throws a NullPointerException
 * naming the first absent ID. inflate builds the tree from R.layout.fragment_bzy_edit and hands
 * its root to bind.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.meldedex.baizaoyinzhumian.R;

public final class FragmentBzyEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentBzyEditBinding(@NonNull LinearLayout rootView, @NonNull TabLayout categoryTabs,
            @NonNull GridView soundsGrid, @NonNull LinearLayout volumeControlsContainer) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBzyEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here; attaching happens below and fails without a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_bzy_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBzyEditBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.categoryTabs;
            // The view under this ID must be a Material TabLayout, or the assignment throws
            // ClassCastException.
            TabLayout categoryTabs = rootView.findViewById(id);
            if (categoryTabs == null) {
                break missingId;
            }

            id = R.id.soundsGrid;
            GridView soundsGrid = rootView.findViewById(id);
            if (soundsGrid == null) {
                break missingId;
            }

            // For example, if only volumeControlsContainer is absent, the two earlier lookups
            // succeed and the message ends with id/volumeControlsContainer.
            id = R.id.volumeControlsContainer;
            LinearLayout volumeControlsContainer = rootView.findViewById(id);
            if (volumeControlsContainer == null) {
                break missingId;
            }

            return new FragmentBzyEditBinding((LinearLayout) rootView, categoryTabs, soundsGrid,
                    volumeControlsContainer);
        }
        // id holds the last ID tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
