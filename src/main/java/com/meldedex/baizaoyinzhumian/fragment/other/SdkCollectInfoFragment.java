/*
 * Reuses the AccountUpdateFragment text page and supplies a notice about third-party information
 * sharing as its content.
 */
package com.meldedex.baizaoyinzhumian.fragment.other;

import com.xuexiang.xpage.annotation.Page;

/**
 * 第三方信息共享清单页面
 */
@Page(name = "第三方信息共享清单")
public class SdkCollectInfoFragment extends AccountUpdateFragment {

    @Override
    protected String getContent() {
        return "本应用未接入向第三方共享个人信息的SDK。";
    }
}
