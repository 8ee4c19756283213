// Stand-in for the LiteOrm annotation @NotNull (com.litesuits.orm.db.annotation), written from the app's use on
// bean/Record.
// It only marks the mapping: no ORM stands behind it (data/RecordCache keeps the records with plain SQLite).
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotNull {
}
