/*
 * Checks that a plug-in registered by class name is found through the plug-in interface it
 * implements. It also checks that a class name which cannot be loaded raises ReflectException, and
 * that availability depends only on whether the class resolves.
 */
package com.selnotro.atwork.infrastructure.plugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selnotro.atwork.infrastructure.base.BasePlugin;
import com.selnotro.atwork.infrastructure.plugin.monitor.tingyun.ITingyunPlugin;
import com.selnotro.atwork.infrastructure.utils.reflect.ReflectException;

import org.junit.Test;

public class PluginRegistryTest {

    /** A plug-in as a module ships it: found by class name, serving one plug-in interface. */
    public static class MonitorPlugin extends BasePlugin implements ITingyunPlugin {
        @Override
        public ITingyunPlugin setLicenseKey(String licenseKey) {
            // Returns this so calls on the plug-in can chain, as the interface's return type
            // allows.
            return this;
        }

        @Override
        public void setUserId(String userId) {
        }

        @Override
        public void start(Context context) {
        }

        @Override
        public ITingyunPlugin withLocationServiceEnabled(boolean enable) {
            return this;
        }
    }

    @Test
    public void pluginRegisteredByClassNameIsFoundByItsInterface() {
        // Nothing answers for the interface before registration.
        assertNull(PluginRegistry.getPlugin(ITingyunPlugin.class));

        PluginRegistry.registerPlugin(MonitorPlugin.class.getName());
        ITingyunPlugin plugin = PluginRegistry.getPlugin(ITingyunPlugin.class);
        // Registering makes an instance of the named class, and the lookup by interface returns
        // that instance.
        assertTrue(plugin instanceof MonitorPlugin);

        // The first registration stays.
        PluginRegistry.registerPlugin(MonitorPlugin.class.getName());
        // assertSame rather than assertEquals: the second registration must not swap in another
        // instance.
        assertSame(plugin, PluginRegistry.getPlugin(ITingyunPlugin.class));
    }

    @Test(expected = ReflectException.class)
    public void missingPluginClassIsAReflectException() {
        // An unknown class name fails with ReflectException rather than being ignored.
        PluginRegistry.registerPlugin("com.example.NoSuchPlugin");
    }

    @Test
    public void availabilityIsWhetherTheClassResolves() {
        // Availability only asks whether the name resolves; MonitorPlugin is not registered in
        // this test.
        assertTrue(PluginRegistry.isPluginAvailable(MonitorPlugin.class.getName()));
        assertFalse(PluginRegistry.isPluginAvailable("com.example.NoSuchPlugin"));
    }
}
