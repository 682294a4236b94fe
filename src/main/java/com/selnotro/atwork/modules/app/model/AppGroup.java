/*
 * Holds a named group of apps together with a layout type, an edit-mode flag and a position. It
 * can sort its apps in place.
 */
package com.selnotro.atwork.modules.app.model;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.app.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppGroup {

    public List<App> apps;

    public String name;

    /**
     * 不同类型，使用不同布局
     */
    public int type = -1;

    /**
     * 是否处于编辑模式
     */
    public boolean removeMode = false;

    /**
     * 位置
     */
    public int position;

    public AppGroup(String name, List<App> apps, int type) {
        this(name, type);
        this.apps = apps;
    }

    /**
     * Starts with an empty, mutable app list. The three-argument constructor then replaces it with
     * the caller's list.
     */
    public AppGroup(String name, int type) {

        apps = new ArrayList<>();

        Map<String, String> map = new HashMap<>();

        this.name = name;
        this.type = type;
    }


    public void sortApps() {
        // Sorts the list in place with App.compareApp and the application context. A list passed
        // to the three-argument constructor is therefore reordered for its owner too.
        Collections.sort(apps, (lhs, rhs) -> {
            return App.compareApp(BaseApplicationLike.baseContext, lhs, rhs);
        });
    }
}
