package com.meldedex.baizaoyinzhumian.core;

import com.xuexiang.xpage.base.XPageActivity;

/**
 * 页面容器Activity
 */
public class BaseActivity extends XPageActivity {
}
