package common.image.loader.core;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * How a picture is shown: its builder is the image loader's own, so what it builds goes straight
 * to ImageCacheHelper.displayImage.
 */
public final class DisplayOptions {

    private DisplayOptions() {
    }

    public static class Builder extends DisplayImageOptions.Builder {
    }
}
