// Stand-in for androidx Fragment (named by Glide): the app adds no fragments, so a Fragment here is never
// attached: it has no activity, context or view, and its lifecycle stays at INITIALIZED.
package androidx.fragment.app;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class Fragment implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public Fragment() {
    }

    public final FragmentActivity getActivity() {
        return null;
    }

    public Context getContext() {
        return null;
    }

    public View getView() {
        return null;
    }

    public final boolean isVisible() {
        return false;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public final FragmentManager getChildFragmentManager() {
        throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
    }
}
