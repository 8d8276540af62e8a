/*
 * Binds the fragment_agentweb layout, holding its LinearLayout root and a nested
 * IncludeToolbarWebBinding built from the view under R.id.include_title. inflate builds the tree
 * from R.layout.fragment_agentweb and passes the root to bind. bind throws a NullPointerException
 * naming the ID when that view is absent.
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

public final class FragmentAgentwebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IncludeToolbarWebBinding includeToolbarWeb;

    private FragmentAgentwebBinding(@NonNull LinearLayout rootView,
            @NonNull IncludeToolbarWebBinding includeToolbarWeb) {
        this.rootView = rootView;
        this.includeToolbarWeb = includeToolbarWeb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from the parent, but attachment is done separately and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_agentweb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAgentwebBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The include is looked up under include_title, not under a name matching the field,
            // so the layout's include must carry that ID.
            id = R.id.include_title;
            View includeToolbarWeb = rootView.findViewById(id);
            if (includeToolbarWeb == null) {
                break missingId;
            }
            // The found view becomes the root passed to the nested binding's bind.
            IncludeToolbarWebBinding binding_includeToolbarWeb = IncludeToolbarWebBinding
                    .bind(includeToolbarWeb);

            return new FragmentAgentwebBinding((LinearLayout) rootView, binding_includeToolbarWeb);
        }
        // Reached only when the include lookup failed, so id is still R.id.include_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
