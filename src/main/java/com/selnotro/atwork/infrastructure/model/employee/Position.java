package com.selnotro.atwork.infrastructure.model.employee;

public class Position {
}
