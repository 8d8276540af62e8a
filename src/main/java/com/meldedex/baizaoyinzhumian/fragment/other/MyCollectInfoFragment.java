/*
 * Reuses the AccountUpdateFragment text page to list the information kept on the device; newlines
 * in the string separate the items.
 */
package com.meldedex.baizaoyinzhumian.fragment.other;

import com.xuexiang.xpage.annotation.Page;

/**
 * 已收集个人信息清单页面：列出保存在本机的信息
 */
@Page(name = "已收集个人信息清单")
public class MyCollectInfoFragment extends AccountUpdateFragment {

    @Override
    protected String getContent() {
        return "本应用只在您的设备上保存以下信息，不上传到任何服务器：\n1. 场景选择与音量设置；\n2. 本机生成的用户ID（user_id）；\n3. 隐私政策同意状态及年龄确认结果。\n卸载应用即删除以上全部信息。";
    }
}
