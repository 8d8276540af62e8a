// Stand-in for XPage's XPageFragment, written from this project's callers.
package com.xuexiang.xpage.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.annotation.Page;

/**
 * 页面基类：页面根视图、标题（@Page的name）和返回
 */
public abstract class XPageFragment extends Fragment {
    /**
     * Never assigned in this stub, unlike XPage, which fills it in onCreateView.
     */
    protected View mRootView;

    public View getRootView() {
        return mRootView;
    }

    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public String getPageTitle() {
        Page page = getClass().getAnnotation(Page.class);
        return page == null ? "" : page.name();
    }

    /**
     * 关闭当前页面
     */
    public void popToBack() {
        requireActivity().onBackPressed();
    }
}
