package di;

import inject.Provider;

/**
 * A decorating provider that scopes instances to a single top-level provider.
 *
 * @param <T> instance type.
 */
public final class SingletonProvider<T> implements Provider<T> {

  /**
   * Private sentinel that marks "not computed yet". Because it is distinct from null, a provider
   * that returns null still has its result cached.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider<T> provider;
  public volatile Object cachedValue = UNINITIALIZED;

  public SingletonProvider(Provider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked") // We ensure properly typed item via generics here.
  public static <P extends Provider<T>, T> Provider<T> of(P provider) {
    // An existing SingletonProvider is returned as is, which avoids wrapping it twice.
    if (provider instanceof SingletonProvider) {
      return provider;
    }

    return new SingletonProvider<T>(provider);
  }

  @Override
  public T get() {
    @SuppressWarnings("unchecked") // Reading our own field, we know it is the right type.
    T result = (T) cachedValue;
    // Double-checked locking. After the first value is cached, the volatile read lets later calls
    // skip the lock.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = (T) cachedValue;
        if (result == UNINITIALIZED) {
          result = provider.get();
          cachedValue = checkNotRecursive(cachedValue, result);
          // Dropping the delegate frees it after the value is cached, since get never calls it
          // again.
          provider = null;
        }
      }
    }
    return result;
  }

  public static Object checkNotRecursive(Object currentCachedValue, Object computedValue) {
    if (currentCachedValue != UNINITIALIZED && currentCachedValue != computedValue) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + currentCachedValue
              + " & "
              + computedValue
              + ". This is likely due to a circular dependency.");
    }
    return computedValue;
  }
}
