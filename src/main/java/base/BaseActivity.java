package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the basegpt screens that are no plain AppCompatActivity subclasses (language,
 * login and permission screens).
 */
public class BaseActivity extends AppCompatActivity {
}
