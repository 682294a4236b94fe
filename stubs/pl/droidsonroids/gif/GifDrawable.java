// Stand-in for android-gif-drawable, whose served package needs native code that doesn't
// load on the JVM. It decodes the GIF with Glide's pure-Java GIF decoder and plays its frames.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class GifDrawable extends Drawable implements Animatable, Runnable {
    private final StandardGifDecoder decoder;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap currentFrame;
    private boolean running;

    public GifDrawable(String filePath) throws IOException {
        this(Files.readAllBytes(new File(filePath).toPath()));
    }

    public GifDrawable(byte[] bytes) throws IOException {
        decoder = new StandardGifDecoder(new SimpleBitmapProvider());
        if (bytes == null || decoder.read(bytes) != GifDecoder.STATUS_OK || decoder.getFrameCount() == 0) {
            throw new IOException("not a readable GIF");
        }
        decoder.advance();
        currentFrame = decoder.getNextFrame();
        if (currentFrame == null) {
            throw new IOException("GIF has no frame");
        }
        running = decoder.getFrameCount() > 1;
    }

    /** A copy of the frame now shown. */
    public Bitmap getCurrentFrame() {
        return currentFrame.copy(currentFrame.getConfig(), false);
    }

    /** Moves to frame frameIndex and answers a copy of it. */
    public synchronized Bitmap seekToFrameAndGet(int frameIndex) {
        // A negative frameIndex advances nothing and keeps the frame already shown, where the
        // library's GifDrawable throws IndexOutOfBoundsException; an index past the last frame
        // stops at the last one.
        decoder.resetFrameIndex();
        for (int i = 0; i <= frameIndex && i < decoder.getFrameCount(); i++) {
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            if (frame != null) {
                currentFrame = frame;
            }
        }
        invalidateSelf();
        return getCurrentFrame();
    }

    public void recycle() {
        stop();
        decoder.clear();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(currentFrame, null, getBounds(), paint);
        if (running) {
            // Every draw schedules the next frame while running, so the GIF repeats without end,
            // whereas the library's GifDrawable stops after the loop count the file sets.
            scheduleSelf(this, SystemClock.uptimeMillis() + Math.max(decoder.getNextDelay(), 20));
        }
    }

    /** Shows the next frame. */
    @Override
    public synchronized void run() {
        decoder.advance();
        Bitmap frame = decoder.getNextFrame();
        if (frame != null) {
            currentFrame = frame;
        }
        invalidateSelf();
    }

    @Override
    public void start() {
        running = decoder.getFrameCount() > 1;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public int getIntrinsicWidth() {
        return decoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return decoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    private static class SimpleBitmapProvider implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
