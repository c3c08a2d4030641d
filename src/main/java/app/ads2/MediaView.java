/*
 * A FrameLayout subclass whose scale-type and media-content setters accept values but have empty
 * bodies.
 */
package app.ads2;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import media.MediaContent;

@Deprecated
public final class MediaView extends FrameLayout {
  public MediaView(Context context) {
    super(context);
  }

  public void setImageScaleType(ImageView.ScaleType imageScaleType) {}

  public void setMediaContent(MediaContent mediaContent) {}
}
