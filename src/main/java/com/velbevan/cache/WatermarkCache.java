package com.velbevan.cache;

import android.util.LruCache;

import com.selnotro.atwork.infrastructure.model.Watermark;

/**
 * Remembers a boolean per watermark through one shared instance, capped at maxSize / 10 entries.
 * The key is the watermark's sourceId joined straight to its type name, with no separator.
 */
public class WatermarkCache extends MemoryCache {

    private static final WatermarkCache instance = new WatermarkCache();

    public static WatermarkCache getInstance() {
        return instance;
    }

    private LruCache<String, Boolean> cache = new LruCache<>(maxSize / 10);

    public Boolean getWatermarkValue(Watermark watermark) {
        return cache.get(watermark.sourceId + watermark.type.name());
    }

    public boolean isSet(Watermark watermark) {
        Boolean value = getWatermarkValue(watermark);

        // A watermark that was never stored reads as false.
        return (value == null) ? false : value.booleanValue();
    }

    public void putWatermark(Watermark watermark, boolean value) {
        cache.put(watermark.sourceId + watermark.type.name(), value);
    }
}
