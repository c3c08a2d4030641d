/*
 * Plays an animated GIF by loading its frames one at a time through Glide and handing each to the
 * registered FrameCallbacks when it is due. loadNextFrame advances the GifDecoder and starts a
 * bitmap request into a new DelayTarget. When the bitmap arrives, the target posts message 1 on
 * the main-thread handler at its display time, and FrameHandlerCallback passes it to
 * onFrameLoaded. onFrameLoaded makes it the current frame, notifies the callbacks, posts message 2
 * to release the frame it replaced and requests the next one, so the cycle continues while
 * isRunning holds and isLoadPending keeps one request in flight.
 */
package gifframes;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Objects;

import imageutil.Util;

import loading.Transformation;

import app.threads.OverlayManager;

public final class GifFrameLoader {
    /**
     * Holds FrameCallback objects; onFrameLoaded casts each entry to that type.
     */
    public final ArrayList callbacks;
    public final com.bumptech.glide.RequestManager requestManager;
    public final pool.BitmapPool bitmapPool;
    public final Handler handler;
    public com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder;
    public final gifdecoder.GifDecoder gifDecoder;
    public boolean isCleared;
    public Transformation<Bitmap> transformation;
    /**
     * The initial bitmap shown before any decoded frame; it goes back to the bitmap pool when the
     * first loaded frame arrives.
     */
    public Bitmap firstFrame;
    public DelayTarget current;
    public DelayTarget next;
    /**
     * A frame that finished loading while stopped; loadNextFrame delivers it before decoding
     * anything new.
     */
    public DelayTarget pendingTarget;
    public int width;
    public int height;
    public int firstFrameSize;
    public boolean isRunning;
    public boolean isLoadPending;

    public GifFrameLoader(com.bumptech.glide.Glide glide, gifdecoder.GifDecoder decoder, int width, int height, Transformation<Bitmap> transformation, Bitmap bitmap) {
        pool.BitmapPool bitmapPool = glide.u;
        com.bumptech.glide.RequestManager manager = com.bumptech.glide.Glide.with(glide.w.getBaseContext());
        com.bumptech.glide.RequestManager bitmapRequestManager = com.bumptech.glide.Glide.with(glide.w.getBaseContext());
        bitmapRequestManager.getClass();
        com.bumptech.glide.RequestBuilder bitmapBuilder = bitmapRequestManager.as(Bitmap.class).apply(com.bumptech.glide.RequestManager.E);
        OverlayManager diskCacheStrategy = OverlayManager.DEFAULT;
        // Frame requests skip the memory cache and are resized to the width and height passed in.
        com.bumptech.glide.RequestBuilder optionsBuilder = bitmapBuilder.apply(((requests.RequestOptions) ((requests.RequestOptions) new requests.RequestOptions().diskCacheStrategy(diskCacheStrategy).useAnimationPool()).skipMemoryCache()).override(width, height));
        this.callbacks = new ArrayList();
        this.requestManager = manager;
        // The handler uses the main looper, so frames delivered through messages are handled on
        // the main thread.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = optionsBuilder;
        this.gifDecoder = decoder;
        // This runs last because it extends requestBuilder, which must already be set.
        setFrameTransformation(transformation, bitmap);
    }

    public final void loadNextFrame() {
        // Nothing happens while stopped or while a request is in flight, so calls from
        // onFrameLoaded and elsewhere cannot start overlapping loads.
        if (this.isRunning && !this.isLoadPending) {
            DelayTarget delayTarget = this.pendingTarget;
            if (delayTarget != null) {
                this.pendingTarget = null;
                onFrameLoaded(delayTarget);
                return;
            }
            this.isLoadPending = true;
            // The due time is computed before advance moves the decoder on; at uptime 5000 ms with
            // a 100 ms delay, the new frame is due at 5100 ms.
            long uptimeMillis = SystemClock.uptimeMillis() + this.gifDecoder.getNextDelay();
            this.gifDecoder.advance();
            this.next = new DelayTarget(this.handler, this.gifDecoder.getCurrentFrameIndex(), uptimeMillis);
            com.bumptech.glide.RequestBuilder builder = this.requestBuilder;
            // A random signature makes each request's cache key distinct, so Glide does not return
            // an earlier frame cached for the same decoder source.
            keys.ObjectKey signature = new keys.ObjectKey(Math.random());
            com.bumptech.glide.RequestBuilder frameBuilder = builder.apply((requests.RequestOptions) new requests.RequestOptions().signature(signature)).load(this.gifDecoder);
            frameBuilder.v(this.next, frameBuilder);
        }
    }

    public final void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap bitmap) {
        Objects.requireNonNull(transformation, "Argument must not be null");
        this.transformation = transformation;
        Objects.requireNonNull(bitmap, "Argument must not be null");
        this.firstFrame = bitmap;
        this.requestBuilder = this.requestBuilder.apply(new requests.RequestOptions().transform(transformation, true));
        // The size and dimensions describe the first frame bitmap, not the width and height given
        // to the constructor.
        this.firstFrameSize = Util.getBitmapByteSize(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    public final void onFrameLoaded(DelayTarget delayTarget) {
        this.isLoadPending = false;
        // After clearing, a late frame is released rather than shown.
        if (this.isCleared) {
            this.handler.obtainMessage(2, delayTarget).sendToTarget();
            return;
        }
        // While stopped, the frame is parked in pendingTarget and no further load is started.
        if (!this.isRunning) {
            this.pendingTarget = delayTarget;
            return;
        }
        // A target whose load was cleared has a null resource; it is not shown, but the next frame
        // is still requested below.
        if (delayTarget.resource != null) {
            Bitmap bitmap = this.firstFrame;
            if (bitmap != null) {
                this.bitmapPool.put(bitmap);
                this.firstFrame = null;
            }
            DelayTarget previous = this.current;
            this.current = delayTarget;
            int size = this.callbacks.size();
            // Iterating backwards lets a callback remove itself from the list without shifting the
            // callbacks still to be notified.
            for (int i = size - 1; i >= 0; i--) {
                ((FrameCallback) this.callbacks.get(i)).onFrameReady();
            }
            if (previous != null) {
                // The replaced frame is released only after the callbacks have switched to the new
                // one.
                this.handler.obtainMessage(2, previous).sendToTarget();
            }
        }
        loadNextFrame();
    }

    public final class FrameHandlerCallback implements Handler.Callback {
        // Message 1 delivers a loaded frame, message 2 releases a target that is no longer shown.
        @Override
        public final boolean handleMessage(Message message) {
            int what = message.what;
            if (what == 1) {
                DelayTarget delayTarget = (DelayTarget) message.obj;
                GifFrameLoader.this.onFrameLoaded(delayTarget);
                return true;
            }
            if (what == 2) {
                DelayTarget delayTarget = (DelayTarget) message.obj;
                // Clearing the target through Glide ends its request, which calls onLoadCleared
                // and drops the bitmap reference.
                GifFrameLoader.this.requestManager.clear(delayTarget);
            }
            return false;
        }
    }

    public static final class DelayTarget extends targets.CustomTarget<Bitmap> {
        public final Handler handler;
        public final int index;
        /**
         * The time is in SystemClock.uptimeMillis units, the clock that sendMessageAtTime uses.
         */
        public final long targetTime;
        public Bitmap resource;

        public DelayTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public final void onResourceReady(Object obj) {
            this.resource = (Bitmap) obj;
            // Hand the frame to the loader at the time it is due to be displayed.
            Message message = this.handler.obtainMessage(1, this);
            this.handler.sendMessageAtTime(message, this.targetTime);
        }

        @Override
        public final void onLoadCleared(Drawable drawable) {
            // With the bitmap nulled, onFrameLoaded skips this target if it is still delivered.
            this.resource = null;
        }
    }

    public interface FrameCallback {
        void onFrameReady();
    }
}
