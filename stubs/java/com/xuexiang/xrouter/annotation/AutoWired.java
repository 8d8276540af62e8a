// Stand-in for the com.xuexiang.xrouter library, written from this project's callers.
package com.xuexiang.xrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记需要注入的字段.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface AutoWired {

    /**
     * @return 参数名, 为空时用字段名
     */
    String name() default "";
}
