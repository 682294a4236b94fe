package com.selnotro.atwork.infrastructure.model;

public class Relationship {
}
