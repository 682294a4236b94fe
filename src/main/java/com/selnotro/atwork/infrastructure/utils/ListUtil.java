/*
 * Small helpers for collections and maps that tolerate null, build a one-item list and append into
 * a map of lists.
 */
package com.selnotro.atwork.infrastructure.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ListUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return CollectionUtil.isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return null == map || map.isEmpty();
    }

    public static <T> ArrayList<T> makeSingleList(T item) {
        ArrayList<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    /**
     * Appends items to the list held under key, making the list when the key has none.
     */
    public static <K, T> void appendList(Map<K, List<T>> map, K key, List<T> items) {
        // A key mapped to null is treated like a missing key and gets a new list. Otherwise the
        // list already stored is changed in place, so anyone else holding it sees the appended
        // items.
        List<T> list = map.get(key);
        if (null == list) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.addAll(items);
    }
}
