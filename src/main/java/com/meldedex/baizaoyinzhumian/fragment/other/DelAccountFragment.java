/*
 * Reuses the AccountUpdateFragment text page and replaces only its content, with the account
 * deletion notice.
 */
package com.meldedex.baizaoyinzhumian.fragment.other;

import com.xuexiang.xpage.annotation.Page;

/**
 * 注销账号页面：本应用不设账号
 */
@Page(name = "注销账号")
public class DelAccountFragment extends AccountUpdateFragment {

    @Override
    protected String getContent() {
        return "本应用不设账号，无需注销；卸载应用即删除设备上的全部数据。";
    }
}
