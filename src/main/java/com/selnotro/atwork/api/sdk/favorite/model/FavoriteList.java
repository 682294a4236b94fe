/*
 * Plain holder for a timestamp and two lists, favorites and tags, which both start empty and can
 * be changed.
 */
package com.selnotro.atwork.api.sdk.favorite.model;

import com.w6s.model.favorite.Favorite;

import java.util.ArrayList;
import java.util.List;

public class FavoriteList {

    public long timestamp;

    public List<Favorite> favorites = new ArrayList<>();

    public List<String> tags = new ArrayList<>();
}
