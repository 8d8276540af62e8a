// Stand-in for XPage's page container activity, written from this project's callers.
package com.xuexiang.xpage.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * 页面容器：显示PageOption打开的页面，返回即关闭
 */
public class XPageActivity extends AppCompatActivity {
    public static final String KEY_PAGE_CLASS = "com.xuexiang.xpage.key_page_class";
    public static final String KEY_PAGE_ARGS = "com.xuexiang.xpage.key_page_args";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pageClass = getIntent().getStringExtra(KEY_PAGE_CLASS);
        // 重建时由FragmentManager恢复页面
        if (savedInstanceState != null || pageClass == null) {
            return;
        }
        Fragment page = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), pageClass);
        page.setArguments(getIntent().getBundleExtra(KEY_PAGE_ARGS));
        // Shows the page with a plain replace and no transition, unlike XPage, which plays the
        // page's @Page anim.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commit();
    }
}
