package com.selnotro.atwork.infrastructure.model.discussion;

public class DiscussionOwner {
}
