package com.meldedex.baizaoyinzhumian.fragment.other;

import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.core.BaseFragment;
import com.meldedex.baizaoyinzhumian.databinding.FragmentAboutBinding;
import com.meldedex.baizaoyinzhumian.utils.Utils;
import com.xuexiang.xpage.annotation.Page;

import java.util.Calendar;

/**
 * 关于页面：版本号、协议入口和版权信息
 */
@Page(name = "关于")
public class AboutFragment extends BaseFragment<FragmentAboutBinding> {

    /**
     * Parallel arrays: ROW_TITLES[i] labels the row that opens ROW_URLS[i], so both must keep the
     * same length and order.
     */
    private static final String[] ROW_TITLES = {"隐私政策", "用户协议", "儿童隐私政策"};

    private static final String[] ROW_URLS = {
            "file:///android_asset/html/yszc_native.html",
            "file:///android_asset/html/yhxy_native.html",
            "file:///android_asset/html/etyszc_native.html"};

    @NonNull
    @Override
    protected FragmentAboutBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAboutBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // Stays empty if the lookup fails, which leaves the version label bare.
        String versionName = "";
        try {
            versionName = getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 本应用的包名总能找到
        }
        binding.tvVersion.setText("版本号：" + versionName);

        // 协议入口，点击打开本地网页
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < ROW_TITLES.length; i++) {
            // Copied into a local so that each click listener captures its own URL; the loop index
            // cannot be captured.
            String url = ROW_URLS[i];
            TextView row = new TextView(getContext());
            row.setText(ROW_TITLES[i]);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> Utils.openWebPage(getContext(), url));
            binding.aboutList.addView(row);
        }

        // The year comes from the device clock when the view is built.
        binding.tvCopyright.setText("© " + Calendar.getInstance().get(Calendar.YEAR) + " "
                + getString(R.string.app_name) + " 版权所有");
        binding.tvAppBeianNumber.setText("备案号：暂无");
    }
}
