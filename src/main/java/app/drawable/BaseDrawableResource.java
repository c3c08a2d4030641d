package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Objects;

import gifframes.c_2;
import app.threads.s_2;
import app.threads.Resource;

/**
 * A {@link Resource} wrapping a {@link Drawable}.
 *
 * @param <T> the type of {@link Drawable}
 */
public abstract class BaseDrawableResource<T extends Drawable> implements Resource, s_2 {

  public final T drawable;

  public BaseDrawableResource(T drawable) {
    // Null is rejected here, so get and initialize never see a null drawable.
    this.drawable = Objects.requireNonNull(drawable, "Argument must not be null");
  }

  /** Returns a new drawable from the wrapped one's constant state, or the wrapped one itself. */
  @Override
  public final Object get() {
    // Each call returns a fresh drawable sharing the constant state; without a constant state
    // every caller gets the same wrapped instance.
    Drawable.ConstantState constantState = drawable.getConstantState();
    return constantState == null
        ? drawable
        : constantState.newDrawable();
  }

  /** Prepares the bitmap behind the wrapped drawable for drawing. */
  @Override
  public void initialize() {
    T drawable = this.drawable;
    // Drawables of any other type are left untouched.
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
    } else if (drawable instanceof c_2) {
      ((c_2) drawable).b().prepareToDraw();
    }
  }
}
