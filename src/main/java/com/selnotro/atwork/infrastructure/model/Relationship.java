package com.selnotro.atwork.infrastructure.model;

/** That the logged-in user has a relation to a user: type 2 is a contact. */
public class Relationship {

    public String userId;

    public int type;
}
