/*
 * Keeps a process-wide map from plug-in interface classes to their instances. It offers lookup,
 * registration one at a time or in bulk, and loading by class name through the Reflect helper.
 * loadPlugin checks the map first and only on a miss calls the named class's static getInstance,
 * then stores the result. registerPlugin(String) instead constructs the class and registers each
 * interface-to-instance pair it reports.
 */
package com.selnotro.atwork.infrastructure.plugin;

import com.selnotro.atwork.infrastructure.base.WorkplusPluginBase;
import com.selnotro.atwork.infrastructure.utils.reflect.Reflect;
import com.selnotro.atwork.infrastructure.utils.reflect.ReflectException;

import java.util.HashMap;
import java.util.Map;

public class PluginRegistry {

    private static Map<Class<? extends WorkplusPlugin>, WorkplusPlugin> pluginInstances = new HashMap<> ();

    /**
     * Returns null for a null or unregistered class. The cast to T is unchecked, so asking for the
     * wrong type fails only where the result is used.
     */
    public static <T extends WorkplusPlugin> T getPlugin(Class cls) {

        if (null == cls) {
            return null;
        }

        T plugin = null;

        if (pluginInstances.containsKey(cls)) {

            plugin = (T) pluginInstances.get(cls);
        }

        return plugin;
    }


    /**
     * 通过类名反射加载插件类
     * @return 插件类实例
     */
    public static <T extends WorkplusPlugin> T loadPlugin(Class<? extends WorkplusPlugin> cls, String clsName) {

        WorkplusPlugin plugin = getPlugin(cls);

        if (null == plugin) {

            try {
                // Calls static getInstance on clsName and stores the result under cls, not under
                // its own class. On a reflection failure the stack trace is printed and null is
                // returned.
                plugin = (WorkplusPlugin) Reflect.on(clsName).call("getInstance").get();
                registerPlugin(cls, plugin);
            } catch (ReflectException e) {
                e.printStackTrace();
            }
        }

        return (T) plugin;
    }


    /**
     * putAll replaces any instance already held for the same class, unlike registerPlugin. A null
     * map is ignored.
     */
    public static void addPlugins(Map<Class<? extends WorkplusPlugin>, WorkplusPlugin> plugins) {

        if (null != plugins) {
            pluginInstances.putAll(plugins);
        }

    }

    public static void registerPlugin(Class<? extends WorkplusPlugin> cls, WorkplusPlugin plugin) {

        // The first registration wins: a later instance for the same class is dropped without
        // notice.
        if (pluginInstances.containsKey(cls)) {
            return;
        }
        pluginInstances.put(cls, plugin);
    }

    /**
     * Makes the named plug-in class (it needs a constructor without arguments) and registers it
     * under each interface it serves; a class that can't be loaded or made throws ReflectException.
     */
    public static void registerPlugin(String clsName) throws ReflectException {
        Object plugin;
        try {
            plugin = Reflect.on(clsName).type().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new ReflectException(e);
        }
        // An object that isn't a WorkplusPluginBase is created but never registered.
        if (plugin instanceof WorkplusPluginBase) {
            for (Map.Entry<Class<? extends WorkplusPlugin>, WorkplusPlugin> entry : ((WorkplusPluginBase) plugin).getPlugins().entrySet()) {
                registerPlugin(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Only checks that the class can be loaded by name, creating and registering nothing. On
     * failure it prints the stack trace and returns false.
     */
    public static boolean isPluginAvailable(String pluginFullName) {

        try {
            Reflect.on(pluginFullName).type();

            return true;


        } catch (ReflectException e) {
            e.printStackTrace();
            return false;
        }
    }
}
