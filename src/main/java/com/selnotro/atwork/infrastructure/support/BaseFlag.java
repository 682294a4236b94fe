package com.selnotro.atwork.infrastructure.support;

/**
 * Empty base type that only marks flag classes such as ConfigFlag.
 */
public abstract class BaseFlag {
}
