/*
 * Marks a public field of a BaseDataEntity subclass as a column; name is the column name used in
 * SQL and in cursor lookups.
 */
package com.zxy.musicass.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field stored in a column of its entity's table. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name();
}
