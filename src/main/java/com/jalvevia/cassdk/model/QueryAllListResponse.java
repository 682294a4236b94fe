/*
 * Wraps the list of QueryAllListModel items. setList stores the given reference itself, and
 * getList returns null until a list is set.
 */
package com.jalvevia.cassdk.model;

import java.util.List;

public class QueryAllListResponse {

    private List<QueryAllListModel> list;

    public List<QueryAllListModel> getList() {
        return list;
    }

    public void setList(List<QueryAllListModel> list) {
        this.list = list;
    }
}
