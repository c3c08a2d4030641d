// AppCompat's AppCompatActivity under its obfuscated name f.g: z() = getDelegate(), whose v(toolbar) =
// setSupportActionBar.
package f;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import g.g_2;

public class g extends g_2 {
    public Delegate z() {
        return new Delegate(getDelegate());
    }

    /** The activity's AppCompatDelegate under its obfuscated member name. */
    public static final class Delegate {
        private final AppCompatDelegate delegate;

        Delegate(AppCompatDelegate delegate) {
            this.delegate = delegate;
        }

        public void v(Toolbar toolbar) {
            delegate.setSupportActionBar(toolbar);
        }
    }
}
