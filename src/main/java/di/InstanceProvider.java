package di;

import inject.Provider;

/** A provider that always returns the injected instance. */
public final class InstanceProvider<T> implements Provider {
  public final T value;

  public InstanceProvider(T value) {
    this.value = value;
  }

  /**
   * Returns the constructor argument on every call, with no caching or laziness. A null value is
   * returned as null.
   */
  @Override
  public T get() {
    return value;
  }
}
