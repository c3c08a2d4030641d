/*
 * Accepts every source and wraps it, cast to Drawable, in a DrawableSizedResource; the width,
 * height and options are ignored.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import r2.h_2;
import r2.j_2;
import app.threads.Resource;

/** Passes a drawable through unchanged, wrapped as a resource. */
public final class DrawableDecoder implements j_2 {
  @Override
  public final boolean a(Object source, h_2 options) {
    return true;
  }

  @Override
  public final Resource b(
      Object source, int width, int height, h_2 options) {
    Drawable drawable = (Drawable) source;
    // A null source gives a null resource; a source that is not a Drawable fails the cast.
    return drawable != null ? new DrawableSizedResource(drawable) : null;
  }
}
