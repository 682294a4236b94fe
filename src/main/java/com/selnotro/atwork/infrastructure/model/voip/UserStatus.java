package com.selnotro.atwork.infrastructure.model.voip;

/** Where a member of a call stands: invited and not joined, joined, rejected or left. */
public enum UserStatus {
    UserStatus_NotJoined, UserStatus_Joined, UserStatus_Rejected, UserStatus_Left
}
