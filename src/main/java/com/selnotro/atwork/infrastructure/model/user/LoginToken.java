package com.selnotro.atwork.infrastructure.model.user;

public class LoginToken {
}
