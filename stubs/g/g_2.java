// AppCompat's AppCompatActivity under its obfuscated name g.g_2.
package g;

import androidx.appcompat.app.AppCompatActivity;

public class g_2 extends AppCompatActivity {
}
