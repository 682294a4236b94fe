package com.selnotro.atwork.modules.chat.model;

import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;

/**
 * What a session is to be opened or created with: the type, the identifier (a user, discussion or
 * app id, or a notice's sender), its name, avatar, domain and organization. SessionManager turns it
 * into a {@link Session}.
 */
public class SessionBuilder {

    public SessionType type;

    public String identifier;

    public String name;

    public String avatar;

    public String domainId;

    public String orgId;

    public static SessionBuilder newBuilder() {
        return new SessionBuilder();
    }

    public static SessionBuilder create() {
        return new SessionBuilder();
    }

    /** A builder for a session with a user, discussion or app as the list shows it. */
    public static SessionBuilder create(SessionType type, ShowListItem item) {
        SessionBuilder builder = new SessionBuilder().setType(type);
        builder.identifier = item.getId();
        builder.name = item.getTitle();
        builder.avatar = item.getAvatar();
        builder.domainId = item.getDomainId();
        if (item instanceof Discussion) {
            builder.orgId = ((Discussion) item).orgCode;
        }
        return builder;
    }

    public SessionBuilder type(SessionType type) {
        return setType(type);
    }

    public SessionBuilder identifier(String identifier) {
        return setId(identifier);
    }

    public SessionBuilder name(String name) {
        return setName(name);
    }

    public SessionBuilder avatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public SessionBuilder domainId(String domainId) {
        return setDomainId(domainId);
    }

    public SessionBuilder orgId(String orgId) {
        return setOrgCode(orgId);
    }

    public SessionBuilder setType(SessionType type) {
        this.type = type;
        return this;
    }

    public SessionBuilder setId(String identifier) {
        this.identifier = identifier;
        return this;
    }

    /** An app session is identified by its app id. */
    public SessionBuilder setAppId(String appId) {
        return setId(appId);
    }

    /** A notice session is identified by the notice's sender. */
    public SessionBuilder setFrom(String from) {
        return setId(from);
    }

    public SessionBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public SessionBuilder setTitle(String title) {
        return setName(title);
    }

    public SessionBuilder setDomainId(String domainId) {
        this.domainId = domainId;
        return this;
    }

    public SessionBuilder setOrgCode(String orgCode) {
        this.orgId = orgCode;
        return this;
    }

    /** A new session with what was set. */
    public Session build() {
        Session session = new Session();
        session.type = type;
        session.identifier = identifier;
        session.name = name;
        session.avatar = avatar;
        session.domainId = domainId;
        session.orgId = orgId;
        return session;
    }
}
