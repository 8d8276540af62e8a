// Stand-in for the com.xuexiang.xaop library, written from this project's callers.
// There is no aspect weaving here: the annotation only marks methods.
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 防重复点击标记.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {

    /**
     * @return 点击间隔(毫秒)
     */
    long value() default 1000;
}
