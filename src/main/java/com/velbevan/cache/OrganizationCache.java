/*
 * Holds two separate things through one shared instance. One is Organization objects keyed by
 * orgCode in an LRU cache capped at maxSize / 10 entries. The other is an id list that is created
 * on the first addId.
 */
package com.velbevan.cache;

import com.selnotro.atwork.infrastructure.model.orgization.Organization;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.util.LruCache;

public class OrganizationCache extends MemoryCache {

    private static OrganizationCache instance = new OrganizationCache();

    private OrganizationCache() {

    }

    public static OrganizationCache getInstance() {
        return instance;
    }

    private CopyOnWriteArrayList<String> orgIds = null;

    private LruCache<String, Organization> cache = new LruCache<>(maxSize / 10);

    public void clearIds() {
        if (null != orgIds) {
            orgIds.clear();
        }
    }

    public List<String> getIds() {
        // Returns the live list itself. It is null until addId has run once, and empty rather than
        // null after clearIds.
        return orgIds;
    }

    public Organization getOrganization(String id) {
        return cache.get(id);
    }

    public void addId(String id) {
        if (null == orgIds) {
            orgIds = new CopyOnWriteArrayList<>();
        }

        // Duplicates are not checked, so an id added twice is listed twice. The copy-on-write list
        // lets readers iterate while ids are being added.
        orgIds.add(id);
    }


    public void putOrganization(Organization organization) {
        cache.put(organization.orgCode, organization);
    }
}
