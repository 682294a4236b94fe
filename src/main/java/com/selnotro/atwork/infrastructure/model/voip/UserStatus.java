package com.selnotro.atwork.infrastructure.model.voip;

public enum UserStatus {
    UserStatus_Joined, UserStatus_Rejected, UserStatus_NotJoined, UserStatus_Left;
}
