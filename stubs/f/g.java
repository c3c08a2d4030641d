// Stand-in for androidx AppCompatActivity under its obfuscated name f.g (z() = getDelegate()).
package f;

import androidx.appcompat.app.AppCompatDelegate;

import g.g_2;

public class g extends g_2 {
    public AppCompatDelegate z() {
        return getDelegate();
    }
}
