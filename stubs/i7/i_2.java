// Stand-in for Play services Task under its obfuscated name i7.i_2.
package i7;

import com.google.android.gms.tasks.Task;

public class i_2 extends Task {
}
