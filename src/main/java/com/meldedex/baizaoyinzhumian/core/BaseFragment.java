/*
 * Base for the app's pages. onCreateView builds the subclass binding, publishes its root as
 * mRootView, and then calls the hooks in a fixed order: injector, title bar, view, data,
 * listeners, user ID. lazyLoad runs once, on the first onResume.
 */
package com.meldedex.baizaoyinzhumian.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

/**
 * 所有页面的基类：创建ViewBinding，依次调用注入、标题栏、视图、数据和监听的初始化
 */
public abstract class BaseFragment<Binding extends ViewBinding> extends XPageFragment {

    protected Binding binding;

    private boolean isLoaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before the binding exists, so a subclass can read arguments here that getPageTitle
        // needs when the title bar is built.
        initInjector();
        binding = createBinding(inflater, container);
        // Set before getTitleBar, which adds the bar to the root view.
        mRootView = binding.getRoot();
        getTitleBar();
        initView();
        initData();
        initListeners();
        initUserId();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 第一次显示时加载
        if (!isLoaded) {
            // The flag belongs to the instance, so a recreated fragment loads again on its first
            // resume.
            isLoaded = true;
            lazyLoad();
        }
    }

    @NonNull
    protected abstract Binding createBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * 标题栏，默认显示页面名和返回
     */
    protected TitleBar getTitleBar() {
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), v -> popToBack());
    }

    protected void initInjector() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void initUserId() {
    }

    protected void lazyLoad() {
    }

    /**
     * 打开带一个参数的页面
     */
    public void openPage(Class<? extends XPageFragment> clazz, String key, int value) {
        // Passes a single int argument under key to the page that opens.
        PageOption.to(clazz).putInt(key, value).open(this);
    }

    public void openNewPage(Class<? extends XPageFragment> clazz) {
        PageOption.to(clazz).open(this);
    }
}
