/*
 * A page with one button that withdraws privacy consent: it clears both the consent flag and the
 * base-mode flag, then exits the app.
 */
package com.meldedex.baizaoyinzhumian.fragment.other;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meldedex.baizaoyinzhumian.core.BaseFragment;
import com.meldedex.baizaoyinzhumian.databinding.FragmentChehuiYszcBinding;
import com.meldedex.baizaoyinzhumian.utils.MMKVUtils;
import com.meldedex.baizaoyinzhumian.utils.SettingUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xutil.XUtil;

/**
 * 撤回隐私政策同意页面：撤回后退出应用，下次启动重新询问
 */
@Page(name = "撤回隐私政策同意")
public class CheHuiYszcFragment extends BaseFragment<FragmentChehuiYszcBinding> {

    @NonNull
    @Override
    protected FragmentChehuiYszcBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentChehuiYszcBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initListeners() {
        binding.btnChehui.setOnClickListener(v -> {
            // Both flags must be cleared, because MainActivity asks again only when neither is
            // set; clearing both brings back the consent dialogs on the next launch.
            SettingUtils.setIsAgreePrivacy(false);
            MMKVUtils.put("isBaseMode", false);
            XUtil.exitApp();
        });
    }
}
