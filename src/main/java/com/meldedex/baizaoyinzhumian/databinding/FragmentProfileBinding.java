/*
 * Binds the profile layout, whose root is a LinearLayout, to eight SuperTextView menu rows exposed
 * as final fields. inflate creates the layout, attaches it to the parent if asked, and hands it to
 * bind. bind looks up each row by ID and either builds the binding or throws, naming the first ID
 * it could not find. Use inflate for a new view and bind for a view that already exists.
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
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * Binds fragment_profile. All eight menu rows are required, and bind() throws if any is absent.
 */
public final class FragmentProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SuperTextView menuAbout;

    @NonNull
    public final SuperTextView menuCheHuiYszc;

    @NonNull
    public final SuperTextView menuDelAccount;

    @NonNull
    public final SuperTextView menuGrxxTsjb;

    @NonNull
    public final SuperTextView menuMyCollectInfo;

    @NonNull
    public final SuperTextView menuSdkCollectInfo;

    @NonNull
    public final SuperTextView menuUpdateAccount;

    @NonNull
    public final SuperTextView menuYjfk;

    private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull SuperTextView menuAbout,
            @NonNull SuperTextView menuCheHuiYszc, @NonNull SuperTextView menuDelAccount,
            @NonNull SuperTextView menuGrxxTsjb, @NonNull SuperTextView menuMyCollectInfo,
            @NonNull SuperTextView menuSdkCollectInfo, @NonNull SuperTextView menuUpdateAccount,
            @NonNull SuperTextView menuYjfk) {
        this.rootView = rootView;
        this.menuAbout = menuAbout;
        this.menuCheHuiYszc = menuCheHuiYszc;
        this.menuDelAccount = menuDelAccount;
        this.menuGrxxTsjb = menuGrxxTsjb;
        this.menuMyCollectInfo = menuMyCollectInfo;
        this.menuSdkCollectInfo = menuSdkCollectInfo;
        this.menuUpdateAccount = menuUpdateAccount;
        this.menuYjfk = menuYjfk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach set to false and added by hand, so the view passed to bind
        // is the layout root and not the parent. If attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block, so the ID of the failed lookup is still available
        // after the break.
        int id;
        // Lookups run in field order and stop at the first miss, whose ID stays in id.
        missingId: {
            // For example, if menu_about is found but menu_che_hui_yszc is not, the break leaves
            // id holding the menu_che_hui_yszc ID, and the exception names that resource.
            id = R.id.menu_about;
            SuperTextView menuAbout = rootView.findViewById(id);
            if (menuAbout == null) {
                break missingId;
            }

            id = R.id.menu_che_hui_yszc;
            SuperTextView menuCheHuiYszc = rootView.findViewById(id);
            if (menuCheHuiYszc == null) {
                break missingId;
            }

            id = R.id.menu_del_account;
            SuperTextView menuDelAccount = rootView.findViewById(id);
            if (menuDelAccount == null) {
                break missingId;
            }

            id = R.id.menu_grxx_tsjb;
            SuperTextView menuGrxxTsjb = rootView.findViewById(id);
            if (menuGrxxTsjb == null) {
                break missingId;
            }

            id = R.id.menu_my_collect_info;
            SuperTextView menuMyCollectInfo = rootView.findViewById(id);
            if (menuMyCollectInfo == null) {
                break missingId;
            }

            id = R.id.menu_sdk_collect_info;
            SuperTextView menuSdkCollectInfo = rootView.findViewById(id);
            if (menuSdkCollectInfo == null) {
                break missingId;
            }

            id = R.id.menu_update_account;
            SuperTextView menuUpdateAccount = rootView.findViewById(id);
            if (menuUpdateAccount == null) {
                break missingId;
            }

            id = R.id.menu_yjfk;
            SuperTextView menuYjfk = rootView.findViewById(id);
            if (menuYjfk == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The cast requires the view passed to
            // bind to be a LinearLayout; any other root throws ClassCastException.
            return new FragmentProfileBinding((LinearLayout) rootView, menuAbout, menuCheHuiYszc,
                    menuDelAccount, menuGrxxTsjb, menuMyCollectInfo, menuSdkCollectInfo,
                    menuUpdateAccount, menuYjfk);
        }
        // Turns the numeric ID into its package-qualified resource name, so the message names the
        // layout entry rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing row surfaces as a NullPointerException raised here at bind time, not when a
        // caller later touches the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
