package com.selnotro.atwork.manager;

import com.velbevan.db.service.repository.ContactRepository;
import com.velbevan.db.service.repository.MessageRepository;
import com.velbevan.db.service.repository.UserRepository;
import com.selnotro.atwork.infrastructure.model.Relationship;
import com.selnotro.atwork.infrastructure.model.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The login user's friends: the users of the type 1 relationships, loaded from the database on
 * first use and kept.
 */
public class FriendManager {

    private static final FriendManager INSTANCE = new FriendManager();

    private volatile List<User> cachedFriends;

    public static FriendManager getInstance() {
        return INSTANCE;
    }

    /** Null until the friends have been loaded. */
    public List<User> getCachedFriends() {
        return cachedFriends;
    }

    /**
     * Blocking on first use: reads the friends from the database. A save waits for a read under way,
     * so the read can't keep friends older than the save.
     */
    public synchronized List<User> getFriends() {
        if (null == cachedFriends) {
            List<String> userIds = new ArrayList<>();
            for (Relationship relationship : ContactRepository.getInstance().getRelationshipsOfType1()) {
                userIds.add(relationship.userId);
            }
            cachedFriends = userIds.isEmpty() ? new ArrayList<>() : MessageRepository.getInstance().queryUsers(userIds);
        }
        return cachedFriends;
    }

    /** The synced friends: each user is stored with a type 1 relationship; read again on next use. */
    public synchronized void saveFriends(List<User> users) {
        List<Relationship> relationships = new ArrayList<>();
        for (User user : users) {
            UserRepository.getInstance().saveUser(user);
            Relationship relationship = new Relationship();
            relationship.userId = user.userId;
            relationship.type = 1;
            relationships.add(relationship);
        }
        ContactRepository.getInstance().saveRelationships(relationships);
        cachedFriends = null;
    }

    /** The friendship ended: its relationship is deleted, and the friends are read again on next use. */
    public synchronized void removeFriend(String userId) {
        ContactRepository.getInstance().deleteRelationship(userId, "1");
        cachedFriends = null;
    }

    public boolean isFriend(String userId) {
        return null != ContactRepository.getInstance().getRelationship(userId, "1");
    }
}
