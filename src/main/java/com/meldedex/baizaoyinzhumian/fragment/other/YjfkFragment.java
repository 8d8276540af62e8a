/*
 * Feedback page: overrides getContent so AccountUpdateFragment receives a fixed feedback message
 * instead.
 */
package com.meldedex.baizaoyinzhumian.fragment.other;

import com.xuexiang.xpage.annotation.Page;

/**
 * 意见反馈页面
 */
@Page(name = "意见反馈")
public class YjfkFragment extends AccountUpdateFragment {

    @Override
    protected String getContent() {
        return "欢迎通过本应用所在应用商店页面的评论或其中的开发者联系方式向我们反馈意见和建议。";
    }
}
