/*
 * Binds the fragment_about layout to typed references for an XUIGroupListView and three TextViews,
 * and keeps the LinearLayout root for getRoot. inflate builds the tree from
 * R.layout.fragment_about and passes its root to bind. bind finds each child by ID in a fixed
 * order.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.baizaoyinzhumian.R;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;

public final class FragmentAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XUIGroupListView aboutList;

    @NonNull
    public final TextView tvAppBeianNumber;

    @NonNull
    public final TextView tvCopyright;

    @NonNull
    public final TextView tvVersion;

    private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull XUIGroupListView aboutList,
            @NonNull TextView tvAppBeianNumber, @NonNull TextView tvCopyright,
            @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.aboutList = aboutList;
        this.tvAppBeianNumber = tvAppBeianNumber;
        this.tvCopyright = tvCopyright;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block and skips the constructor call, with id
        // still holding the ID that was not found. Lookups run in field order, so only the first
        // absent view is reported.
        missingId: {
            id = R.id.about_list;
            XUIGroupListView aboutList = rootView.findViewById(id);
            if (aboutList == null) {
                break missingId;
            }

            id = R.id.tv_app_beian_number;
            TextView tvAppBeianNumber = rootView.findViewById(id);
            if (tvAppBeianNumber == null) {
                break missingId;
            }

            id = R.id.tv_copyright;
            TextView tvCopyright = rootView.findViewById(id);
            if (tvCopyright == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a root of another type
            // shows up here as ClassCastException.
            return new FragmentAboutBinding((LinearLayout) rootView, aboutList, tvAppBeianNumber,
                    tvCopyright, tvVersion);
        }
        // getResourceName returns the full package:type/entry name. For example, if tv_copyright
        // is absent, id is R.id.tv_copyright, the message ends with :id/tv_copyright, and
        // tv_version is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
