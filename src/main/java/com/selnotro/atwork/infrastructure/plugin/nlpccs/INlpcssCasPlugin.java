/*
 * Plugin contract that is given a supplier for a ticket string and a supplier for a location. It
 * then routes from an Activity and calls the callback when done.
 */
package com.selnotro.atwork.infrastructure.plugin.nlpccs;

import android.app.Activity;

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface INlpcssCasPlugin extends WorkplusPlugin {

    void setTicketSyncFunc(Function0<String> func);

    /**
     * The location supplier takes the Java-side shape of a Kotlin suspending function, with a
     * Continuation argument, and yields a Pair of two Doubles.
     */
    void setLocationSyncFunc(Function1<? super Continuation<? super Pair<Double, Double>>, ? extends Object> func);

    void route(Activity activity, Function0<Unit> callback);
}
