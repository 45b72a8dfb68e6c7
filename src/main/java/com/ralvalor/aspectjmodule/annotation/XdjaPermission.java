/*
 * Marks methods for AdvisePermission, which binds this annotation and requests the permission
 * names in permissions(), in array order.
 */
package com.ralvalor.aspectjmodule.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Desc: 动态权限申请
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface XdjaPermission {
    String[] permissions();
}
