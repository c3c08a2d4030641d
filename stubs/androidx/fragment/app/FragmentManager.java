// Stand-in for androidx FragmentManager (named by Glide): the list of added fragments, which stays empty
// because the app adds no fragments.
package androidx.fragment.app;

import java.util.Collections;
import java.util.List;

public class FragmentManager {
    public List<Fragment> getFragments() {
        return Collections.emptyList();
    }
}
