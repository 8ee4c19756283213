/*
 * Declares a single check for objects that report whether they are valid.
 */
package com.talvolin.yyd.util;

public interface Validatable {
    boolean isValid();
}
