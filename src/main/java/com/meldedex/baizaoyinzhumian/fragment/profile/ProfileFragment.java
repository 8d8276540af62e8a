/*
 * Profile page that shows a menu of rows and opens a separate page for whichever row is tapped.
 * initView registers this fragment as the click listener of eight rows. onClick maps the tapped
 * row's view id to a page class. onResume shows or hides rows from a stored mode flag each time
 * the page returns to the foreground. initUserId saves a generated user id once, if none is stored
 * yet.
 */
package com.meldedex.baizaoyinzhumian.fragment.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.core.BaseFragment;
import com.meldedex.baizaoyinzhumian.databinding.FragmentProfileBinding;
import com.meldedex.baizaoyinzhumian.fragment.other.AboutFragment;
import com.meldedex.baizaoyinzhumian.fragment.other.AccountUpdateFragment;
import com.meldedex.baizaoyinzhumian.fragment.other.CheHuiYszcFragment;
import com.meldedex.baizaoyinzhumian.fragment.other.DelAccountFragment;
import com.meldedex.baizaoyinzhumian.fragment.other.GrxxTsjbFragment;
import com.meldedex.baizaoyinzhumian.fragment.other.MyCollectInfoFragment;
import com.meldedex.baizaoyinzhumian.fragment.other.SdkCollectInfoFragment;
import com.meldedex.baizaoyinzhumian.fragment.other.YjfkFragment;
import com.meldedex.baizaoyinzhumian.utils.MMKVUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

@Page(anim = CoreAnim.none)
public class ProfileFragment extends BaseFragment<FragmentProfileBinding> implements SuperTextView.OnSuperTextViewClickListener {

    @NonNull
    @Override
    protected FragmentProfileBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the inflated layout is handed back to the base class rather
        // than added to the container here.
        return FragmentProfileBinding.inflate(inflater, container, false);
    }

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @SingleClick
    @Override
    public void onClick(SuperTextView view) {
        // Each of the eight rows registered in initView has a branch; any other id matches no
        // branch and nothing opens.
        int id = view.getId();
        if (id == R.id.menu_del_account) {
            openNewPage(DelAccountFragment.class);
        } else if (id == R.id.menu_update_account) {
            openNewPage(AccountUpdateFragment.class);
        } else if (id == R.id.menu_about) {
            openNewPage(AboutFragment.class);
        } else if (id == R.id.menu_my_collect_info) {
            openNewPage(MyCollectInfoFragment.class);
        } else if (id == R.id.menu_sdk_collect_info) {
            openNewPage(SdkCollectInfoFragment.class);
        } else if (id == R.id.menu_grxx_tsjb) {
            openNewPage(GrxxTsjbFragment.class);
        } else if (id == R.id.menu_che_hui_yszc) {
            openNewPage(CheHuiYszcFragment.class);
        } else if (id == R.id.menu_yjfk) {
            openNewPage(YjfkFragment.class);
        }
    }

    @Override
    public void onResume() {
        // The flag is read on every resume, so a change made on another page takes effect when the
        // user comes back here; an unset flag counts as the non-base mode.
        boolean isBaseMode = MMKVUtils.getBoolean("isBaseMode", false);
        if (isBaseMode) {
            // Base mode hides seven rows; the about row is not touched in either branch, so it
            // keeps whatever visibility the layout gives it.
            binding.menuYjfk.setVisibility(View.GONE);
            binding.menuDelAccount.setVisibility(View.GONE);
            binding.menuUpdateAccount.setVisibility(View.GONE);
            binding.menuMyCollectInfo.setVisibility(View.GONE);
            binding.menuSdkCollectInfo.setVisibility(View.GONE);
            binding.menuCheHuiYszc.setVisibility(View.GONE);
            binding.menuGrxxTsjb.setVisibility(View.GONE);
        } else {
            // The menuYjfk row is hidden in both modes; the other six rows are shown again,
            // undoing an earlier base-mode pass on this same view.
            binding.menuYjfk.setVisibility(View.GONE);
            binding.menuDelAccount.setVisibility(View.VISIBLE);
            binding.menuUpdateAccount.setVisibility(View.VISIBLE);
            binding.menuMyCollectInfo.setVisibility(View.VISIBLE);
            binding.menuSdkCollectInfo.setVisibility(View.VISIBLE);
            binding.menuCheHuiYszc.setVisibility(View.VISIBLE);
            binding.menuGrxxTsjb.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    protected void initView() {
        // Listeners are set once here, while onResume only changes visibility, so a hidden row
        // keeps its listener and responds again once it is shown.
        binding.menuYjfk.setOnSuperTextViewClickListener(this);
        binding.menuDelAccount.setOnSuperTextViewClickListener(this);
        binding.menuUpdateAccount.setOnSuperTextViewClickListener(this);
        binding.menuAbout.setOnSuperTextViewClickListener(this);
        binding.menuMyCollectInfo.setOnSuperTextViewClickListener(this);
        binding.menuSdkCollectInfo.setOnSuperTextViewClickListener(this);
        binding.menuCheHuiYszc.setOnSuperTextViewClickListener(this);
        binding.menuGrxxTsjb.setOnSuperTextViewClickListener(this);
    }

    /**
     * 判断用户id是否存在，不存在则生成用户唯一id
     */
    @Override
    protected void initUserId() {
        String userId = MMKVUtils.getString("user_id", "");
        // An existing non-empty id is kept, so an id is generated only once per stored data;
        // otherwise the current time in milliseconds, written as a decimal string, becomes the id.
        if (userId == null || "".equals(userId)) {
            MMKVUtils.put("user_id", String.valueOf(System.currentTimeMillis()));
        }
    }
}
