// Stand-in for XPage's PageOption, written from this project's callers.
package com.xuexiang.xpage.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;

/**
 * 页面打开选项：页面类和参数，在容器Activity中打开
 */
public class PageOption {
    private final Class<? extends XPageFragment> pageClazz;
    private final Bundle bundle = new Bundle();

    private PageOption(Class<? extends XPageFragment> pageClazz) {
        this.pageClazz = pageClazz;
    }

    public static PageOption to(Class<? extends XPageFragment> pageClazz) {
        return new PageOption(pageClazz);
    }

    public PageOption putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public PageOption putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public PageOption putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public void open(XPageFragment fragment) {
        // Always starts a new container activity, unlike XPage, which by default opens the page
        // inside the caller's activity.
        open(fragment.requireActivity());
    }

    public void open(Context context) {
        Intent intent = new Intent(context, PageConfig.getInstance().getContainActivityClazz());
        intent.putExtra(XPageActivity.KEY_PAGE_CLASS, pageClazz.getName());
        intent.putExtra(XPageActivity.KEY_PAGE_ARGS, bundle);
        context.startActivity(intent);
    }
}
