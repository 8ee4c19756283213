// Stand-in for LiteOrm's key assignment choice (com.litesuits.orm.db.enums), written from the app's use on bean/Record.
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** the object sets its own key */
    BY_MYSELF,
    /** the database numbers the rows */
    AUTO_INCREMENT
}
