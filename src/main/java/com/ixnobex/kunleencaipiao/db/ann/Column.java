/*
 * Runtime-retained field annotation whose name, auto and pk values can be read by reflection to
 * map a field to a database column.
 */
package com.ixnobex.kunleencaipiao.db.ann;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义一个属性所对应的数据库列。<br>
 * name: 列名，默认为空。<br>
 * auto: 表示是否自动增长，默认为true。 <br>
 * pk：表示是否为主键，默认为false。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	String name()  default "";
    boolean auto() default true;
    boolean pk() default false;
}
