/*
 * Caches User objects through one shared instance, keyed by either userId or username, capped at
 * maxSize / 10 entries.
 */
package com.velbevan.cache;

import android.util.LruCache;

import com.selnotro.atwork.infrastructure.model.user.User;

public class UserCache extends MemoryCache {

    private static UserCache instance = new UserCache();

    private UserCache() {

    }

    public static UserCache getInstance() {
        return instance;
    }


    private LruCache<String, User> cache = new LruCache<>(maxSize / 10);

    public User getUser(String id) {
        return cache.get(id);
    }


    public void removeUser(String id) {
        cache.remove(id);
    }


    public void putUser(User user) {
        putUserByKey(user, "id");
    }

    public void putUserByKey(User user, String key) {
        if (user == null) {
            return;
        }

        // "id" stores the user under userId and "username" under username; any other key stores
        // nothing. One user can sit under both keys, and removeUser drops only the key it is
        // given.
        if ("id".equals(key)) {
            cache.put(user.userId, user);
        } else if("username".equals(key)) {
            cache.put(user.username, user);
        }
    }

}
