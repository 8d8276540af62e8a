// Stand-in for the com.xuexiang.xrouter library, written from this project's callers.
package com.xuexiang.xrouter.facade.service;

import android.content.Context;

/**
 * 对象序列化服务.
 */
public interface SerializationService {

    String object2Json(Object instance);

    void init(Context context);
}
