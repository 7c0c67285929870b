/*
 * Null-or-empty checks for strings and collections, where a null argument counts as empty instead
 * of throwing.
 */
package io.github.brinorel.fast.common.core.data;

import java.util.Collection;

/**
 * <p>
 * 数据判空工具
 * </p>
 *
 */
public class DataUtil {

    /**
     * The private constructor keeps this holder of static helpers from being instantiated.
     */
    private DataUtil(){

    }

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * null 或没有元素为空
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
