/*
 * Binds the fragment_bzy_demo layout with a LinearLayout root and exposes that root through
 * getRoot. bind checks in turn for a Spinner, a now-playing TextView, a GridView, a timer Button
 * and a timer TextView. It throws a NullPointerException naming the first missing ID. inflate
 * builds the tree from R.layout.fragment_bzy_demo and delegates to bind.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.baizaoyinzhumian.R;

public final class FragmentBzyDemoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentBzyDemoBinding(@NonNull LinearLayout rootView, @NonNull Spinner categorySpinner,
            @NonNull TextView nowPlayingText, @NonNull GridView soundGrid, @NonNull Button timerButton,
            @NonNull TextView timerText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBzyDemoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent gives the root proper layout params; the separate addView needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_bzy_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBzyDemoBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes id before searching, so after a break the message names the view
        // that was not found. For example, a missing timer_button gives a name ending in
        // id/timer_button.
        missingId: {
            id = R.id.category_spinner;
            // Each assignment assumes the layout's view type. A mismatch throws ClassCastException
            // rather than the missing-view error.
            Spinner categorySpinner = rootView.findViewById(id);
            if (categorySpinner == null) {
                break missingId;
            }

            id = R.id.now_playing_text;
            TextView nowPlayingText = rootView.findViewById(id);
            if (nowPlayingText == null) {
                break missingId;
            }

            id = R.id.sound_grid;
            GridView soundGrid = rootView.findViewById(id);
            if (soundGrid == null) {
                break missingId;
            }

            id = R.id.timer_button;
            Button timerButton = rootView.findViewById(id);
            if (timerButton == null) {
                break missingId;
            }

            id = R.id.timer_text;
            TextView timerText = rootView.findViewById(id);
            if (timerText == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all five views are found.
            return new FragmentBzyDemoBinding((LinearLayout) rootView, categorySpinner, nowPlayingText,
                    soundGrid, timerButton, timerText);
        }
        // Reached only through a break, since a successful bind returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
