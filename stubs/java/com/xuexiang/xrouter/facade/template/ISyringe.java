// Stand-in for the com.xuexiang.xrouter library, written from this project's callers.
package com.xuexiang.xrouter.facade.template;

/**
 * 字段注入器.
 */
public interface ISyringe {

    void inject(Object target);
}
