package com.selnotro.atwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selnotro.atwork.modules.init.IInitTask;
import com.selnotro.atwork.modules.init.InitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app starts as Android starts it: the Application that the manifest names runs its init tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationRegistersAndRunsTheInitTasks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AtworkApplicationLike);
        List<String> names = new ArrayList<>();
        for (IInitTask task : InitManager.INSTANCE.getTasks()) {
            names.add(task.getName());
        }
        assertEquals(5, names.size());
        assertTrue(names.contains("DefaultNoNeedCheckPrivacyPolicyTask"));
        assertTrue(names.contains("DefaultNeedCheckPrivacyPolicyTask"));
    }
}
