/*
 * Pairs an id with a selected flag, with static helpers that scan a list for the first selected
 * entry or gather every id in list order.
 */
package com.selnotro.atwork.infrastructure.model.bing;

import java.util.ArrayList;
import java.util.List;

public class SelectionItem {

    public boolean selected;
    public String id;

    public static SelectionItem findSelected(List<SelectionItem> list) {
        for (SelectionItem item : list) {
            if (item.selected) {
                return item;
            }
        }
        // null when the list is empty or nothing is selected.
        return null;
    }


    public static List<String> collectIds(List<SelectionItem> list) {
        List<String> ids = new ArrayList<>();
        for (SelectionItem item : list) {
            // Ids of unselected items are collected too, and null ids are kept.
            ids.add(item.id);
        }
        return ids;
    }
}
