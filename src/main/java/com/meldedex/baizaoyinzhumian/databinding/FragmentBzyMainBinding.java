/*
 * Binds the fragment_bzy_main layout, whose root is a ConstraintLayout, to typed references for a
 * background image, a selected-item image, a RecyclerView of images, a close-time TextView, three
 * wave ImageViews, a play/pause AppCompatImageView and two plain background Views. inflate builds
 * the tree from R.layout.fragment_bzy_main and passes its root to bind. bind looks up twelve
 * children by ID in a fixed order and throws a NullPointerException naming the first absent one.
 * The public fields are final and set once by the private constructor, so a returned binding holds
 * every reference.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.meldedex.baizaoyinzhumian.R;

public final class FragmentBzyMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBackground;

    /**
     * Typed as plain View, so callers get no image-specific methods from it.
     */
    @NonNull
    public final View ivEditBackground;

    @NonNull
    public final AppCompatImageView ivPlayorpause;

    /**
     * The field is named ivPlayOrPauseBackground, while its ID is iv_playorpause_background and
     * its constructor parameter is ivPlayorpauseBackground.
     */
    @NonNull
    public final View ivPlayOrPauseBackground;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final RecyclerView recyclerViewImages;

    @NonNull
    public final TextView tvCloseTime;

    @NonNull
    public final ImageView wave1;

    @NonNull
    public final ImageView wave2;

    @NonNull
    public final ImageView wave3;

    private FragmentBzyMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull RealtimeBlurView blurView, @NonNull ImageView ivBackground,
            @NonNull AppCompatImageView ivEdit, @NonNull View ivEditBackground,
            @NonNull AppCompatImageView ivPlayorpause, @NonNull View ivPlayorpauseBackground,
            @NonNull ImageView ivSelected, @NonNull RecyclerView recyclerViewImages,
            @NonNull TextView tvCloseTime, @NonNull ImageView wave1, @NonNull ImageView wave2,
            @NonNull ImageView wave3) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.ivEditBackground = ivEditBackground;
        this.ivPlayorpause = ivPlayorpause;
        this.ivPlayOrPauseBackground = ivPlayorpauseBackground;
        this.ivSelected = ivSelected;
        this.recyclerViewImages = recyclerViewImages;
        this.tvCloseTime = tvCloseTime;
        this.wave1 = wave1;
        this.wave2 = wave2;
        this.wave3 = wave3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBzyMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; when attachToParent is true the parent must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_bzy_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBzyMainBinding bind(@NonNull View rootView) {
        int id;
        // Twelve lookups run in order. For example, with only wave2 absent, ten succeed, id is
        // left at R.id.wave2, and wave3 is never searched.
        missingId: {
            id = R.id.blurView;
            // The assignment expects the third-party RealtimeBlurView class. A different view under
            // this ID throws ClassCastException.
            RealtimeBlurView blurView = rootView.findViewById(id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            ImageView ivBackground = rootView.findViewById(id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            // iv_edit must be an AppCompatImageView; a plain ImageView under this ID throws
            // ClassCastException.
            AppCompatImageView ivEdit = rootView.findViewById(id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.iv_edit_background;
            // Kept as a plain View, which matches the View type of the field.
            View ivEditBackground = rootView.findViewById(id);
            if (ivEditBackground == null) {
                break missingId;
            }

            id = R.id.iv_playorpause;
            AppCompatImageView ivPlayorpause = rootView.findViewById(id);
            if (ivPlayorpause == null) {
                break missingId;
            }

            id = R.id.iv_playorpause_background;
            View ivPlayorpauseBackground = rootView.findViewById(id);
            if (ivPlayorpauseBackground == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            ImageView ivSelected = rootView.findViewById(id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.recyclerViewImages;
            // The view must be an androidx RecyclerView for this assignment to succeed.
            RecyclerView recyclerViewImages = rootView.findViewById(id);
            if (recyclerViewImages == null) {
                break missingId;
            }

            id = R.id.tvCloseTime;
            TextView tvCloseTime = rootView.findViewById(id);
            if (tvCloseTime == null) {
                break missingId;
            }

            id = R.id.wave1;
            ImageView wave1 = rootView.findViewById(id);
            if (wave1 == null) {
                break missingId;
            }

            id = R.id.wave2;
            ImageView wave2 = rootView.findViewById(id);
            if (wave2 == null) {
                break missingId;
            }

            id = R.id.wave3;
            ImageView wave3 = rootView.findViewById(id);
            if (wave3 == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after every child lookup succeeds.
            return new FragmentBzyMainBinding((ConstraintLayout) rootView, blurView, ivBackground,
                    ivEdit, ivEditBackground, ivPlayorpause, ivPlayorpauseBackground, ivSelected,
                    recyclerViewImages, tvCloseTime, wave1, wave2, wave3);
        }
        // Turns the failed ID into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
