package app.drawable;

import android.graphics.drawable.Drawable;

/**
 * Wraps an arbitrary {@link Drawable}; its size is estimated from the intrinsic dimensions.
 */
public final class DrawableSizedResource extends BaseDrawableResource<Drawable> {

  public DrawableSizedResource(Drawable drawable) {
    super(drawable);
  }

  // Class of the wrapped drawable.
  @SuppressWarnings("unchecked")
  @Override
  public final Class<Drawable> getResourceClass() {
    return (Class<Drawable>) drawable.getClass();
  }

  // Size in bytes, four per pixel, at least 1.
  @Override
  public final int getSize() {
    // A 10 by 20 drawable gives 800. A product of zero or below, as when one side reports -1 for
    // no intrinsic size, becomes 1.
    return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
  }

  // Nothing to release.
  @Override
  public final void recycle() { }
}
