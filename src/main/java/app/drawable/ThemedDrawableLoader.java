package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import e0.f;

/** Loads a drawable resource, resolved against an optional theme. */
public final class ThemedDrawableLoader {

  /** Cleared once the themed loader turns out to be missing at runtime, so it is not tried again. */
  public static volatile boolean vectorSupported = true;

  /**
   * Loads {@code resourceId} from {@code context}. When {@code theme} is non-null, a {@link k.c_2}
   * wrapping {@code context} and {@code theme} is used so that theme attributes resolve against
   * that theme. When {@code theme} is null, the fallback uses {@code context.getTheme()}.
   */
  public static Drawable loadDrawable(
      Context originalContext,
      Context context,
      int resourceId,
      Resources.Theme theme) {
    try {
      // Skipped for good after one NoClassDefFoundError, so every later call goes straight to the
      // resource loader at the end.
      if (vectorSupported) {
        return h8.e_2.r(theme != null ? new k.c_2(context, theme) : context, resourceId);
      }
    } catch (NoClassDefFoundError e) {
      vectorSupported = false;
    } catch (IllegalStateException e) {
      // Rethrown when both contexts belong to the same package; otherwise loaded without the theme.
      if (!originalContext.getPackageName().equals(context.getPackageName())) {
        return d0.a_2.c_2.b(context, resourceId);
      }
      throw e;
    } catch (Resources.NotFoundException ignored) {
      // Falls through to the resource loader below.
    }

    // A null theme falls back to the context's own theme, the same theme the themed path would
    // resolve against.
    Resources.Theme resolvedTheme = theme != null ? theme : context.getTheme();
    return f.a_2.a(context.getResources(), resourceId, resolvedTheme);
  }
}
