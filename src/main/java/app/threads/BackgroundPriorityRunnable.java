package app.threads;

import android.os.Process;

/**
 * @desc Runnable implementation that sets the thread's priority to background before running the task.
 */
public final class BackgroundPriorityRunnable implements Runnable {

  public final Runnable delegate;

  public BackgroundPriorityRunnable(final Runnable delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void run() {
    // Lowers the calling thread's own priority, which stays lowered after the task returns.
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    // A null delegate fails here, not at construction.
    delegate.run();
  }
}
