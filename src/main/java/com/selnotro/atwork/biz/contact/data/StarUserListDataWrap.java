/*
 * One shared holder: setUsers stores the given list itself and getUsers returns that same list, so
 * every caller sees and can change the same contents.
 */
package com.selnotro.atwork.biz.contact.data;

import com.selnotro.atwork.infrastructure.model.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The starred contacts last read, kept for the contact list's sorting.
 */
public class StarUserListDataWrap {

    private static final StarUserListDataWrap INSTANCE = new StarUserListDataWrap();

    /**
     * Starts empty, so getUsers returns a list even before any setUsers.
     */
    private List<User> users = new ArrayList<>();

    public static StarUserListDataWrap getInstance() {
        return INSTANCE;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
