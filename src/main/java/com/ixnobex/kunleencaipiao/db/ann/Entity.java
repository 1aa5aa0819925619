/*
 * Type-level annotation naming a class's table; @Inherited lets a subclass without its own @Entity
 * report its superclass's annotation through getAnnotation, and runtime retention keeps it
 * readable by reflection.
 */
package com.ixnobex.kunleencaipiao.db.ann;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定义某个类所对应的一张表。<br>
 * table：表名，默认为空。
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface Entity {
	String table() default "";
}
