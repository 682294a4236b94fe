/*
 * Declares an empty final class with no fields or methods.
 */
package com.selnotro.atwork.session.type;

public final class SessionTypeSwitchMap {
}
