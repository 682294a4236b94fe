/*
 * Declares the contract for application start-up: tasks are registered and listed, then run either
 * directly or through the privacy-policy path, which also takes an afterInit callback.
 */
package com.selnotro.atwork.modules.init;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface IInitManager {

    /**
     * 应用初始化
     */
    void init(Context context);

    List<IInitTask> getTasks();

    void registerInitTask(IInitTask initTask);

    void runApplicationInitTasksSignedPrivacyPolicy(Context context, Function0<Unit> afterInit);

    void runApplicationInitTasksDirectly(Context context);
}
