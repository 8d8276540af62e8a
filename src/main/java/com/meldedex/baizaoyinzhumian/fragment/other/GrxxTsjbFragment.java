/*
 * Reuses the AccountUpdateFragment text page and supplies the complaint and reporting notice as
 * its content.
 */
package com.meldedex.baizaoyinzhumian.fragment.other;

import com.xuexiang.xpage.annotation.Page;

/**
 * 个人信息投诉举报页面
 */
@Page(name = "个人信息投诉举报")
public class GrxxTsjbFragment extends AccountUpdateFragment {

    @Override
    protected String getContent() {
        return "如对本应用处理个人信息的方式有疑问或需要投诉举报，请通过本应用所在应用商店页面与我们联系。";
    }
}
