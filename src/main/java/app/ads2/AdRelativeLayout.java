/*
 * A RelativeLayout subclass that adds nothing beyond the single-Context constructor.
 */
package app.ads2;

import android.content.Context;
import android.widget.RelativeLayout;

@Deprecated
public final class AdRelativeLayout extends RelativeLayout {
  public AdRelativeLayout(Context context) {
    super(context);
  }
}
