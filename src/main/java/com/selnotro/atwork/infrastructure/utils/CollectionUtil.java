package com.selnotro.atwork.infrastructure.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return null == collection || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return null == map || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return null == array || 0 == array.length;
    }

    @SafeVarargs
    public static <T> ArrayList<T> toList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> ArrayList<T> listOf(T... items) {
        return toList(items);
    }

    @SafeVarargs
    public static <T> ArrayList<T> newList(T... items) {
        return toList(items);
    }

    /**
     * At most count items from start on; an empty list when start lies past the end.
     */
    public static <T> List<T> subList(List<T> list, int start, int count) {
        if (isEmpty(list) || start >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(start, Math.min(list.size(), start + count)));
    }
}
