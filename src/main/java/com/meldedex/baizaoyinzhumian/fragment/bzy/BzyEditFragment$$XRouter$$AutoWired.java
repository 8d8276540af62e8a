/*
 * Copies the "mySenceId" int argument into BzyEditFragment.sceneId when XRouter injects the
 * fragment.
 */
package com.meldedex.baizaoyinzhumian.fragment.bzy;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class BzyEditFragment$$XRouter$$AutoWired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = XRouter.getInstance().navigation(SerializationService.class);
        BzyEditFragment substitute = (BzyEditFragment) target;
        // getInt returns 0 when the key is absent, which BzyEditFragment.initData treats as no
        // scene. getArguments() must not be null here.
        substitute.sceneId = substitute.getArguments().getInt("mySenceId");
    }
}
