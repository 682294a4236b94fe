package com.velbevan.cache;

/**
 * we can cache whatever we like in the memory, such as user info、setting...
 *  No need to use data from the database every time
 **/
public abstract class MemoryCache {

    /**
     * Largest heap the runtime allows, in kilobytes; a 256 MB heap gives 262144.
     */
    protected int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
}
