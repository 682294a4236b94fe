package com.selnotro.atwork.infrastructure.model.error;

public class ApiError {
}
