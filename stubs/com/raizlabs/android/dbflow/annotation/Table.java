// Stand-in for DBFlow 4 (com.github.Raizlabs.DBFlow, not served by a registry), over Android SQLite.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a model class as a table of the given database class (the adapters are written by hand). */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Table {
    Class<?> database();
}
