/*
 * Every use must supply value, since it has no default; a single string may be written without
 * braces.
 */
package com.jalnonix.utils.view_util.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 运行时类型注解，携带一组字符串值
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckOutFlag {
    String[] value();
}
