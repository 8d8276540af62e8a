/*
 * A text page that fills tv_content with the string returned by getContent. Subclasses reuse the
 * layout and override only that method.
 */
package com.meldedex.baizaoyinzhumian.fragment.other;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.core.BaseFragment;
import com.meldedex.baizaoyinzhumian.databinding.FragmentAccountUpdateBinding;
import com.xuexiang.xpage.annotation.Page;

/**
 * 账号信息更新页面：本应用不设账号
 */
@Page(name = "账号信息更新")
public class AccountUpdateFragment extends BaseFragment<FragmentAccountUpdateBinding> {


    @NonNull
    @Override
    protected FragmentAccountUpdateBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAccountUpdateBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // initView runs after BaseFragment has built the binding, so tv_content already exists
        // here.
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(getContent());
    }

    /**
     * 页面正文；共用此布局的文字页面各自给出
     */
    protected String getContent() {
        return "本应用不设账号，无账号信息可更新。";
    }
}
