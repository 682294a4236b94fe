package com.selnotro.atwork.infrastructure.model;

public interface ShowListItem {
}
