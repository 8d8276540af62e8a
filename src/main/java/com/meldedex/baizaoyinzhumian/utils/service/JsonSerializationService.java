/*
 * Gives XRouter a JSON serialization service, registered through the Router annotation, that turns
 * objects into JSON strings via JsonUtil.
 */
package com.meldedex.baizaoyinzhumian.utils.service;

import android.content.Context;

import com.xuexiang.xrouter.annotation.Router;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xutil.net.JsonUtil;

/**
 * XRouter的json序列化服务
 */
@Router
public class JsonSerializationService implements SerializationService {
    /**
     * 将对象转换成json字符串
     */
    @Override
    public String object2Json(Object obj) {
        return JsonUtil.toJson(obj);
    }

    /**
     * Needs no setup, so init does nothing.
     */
    @Override
    public void init(Context context) {
        // do nothing
    }
}
