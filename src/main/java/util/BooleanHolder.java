/*
 * value starts false and is a bare field, read and written without any lock.
 */
package util;

/**
 * A mutable flag shared between a fragment and its layout listener.
 */
public final class BooleanHolder {
    public boolean value;
}
