package app.factory;

import app.provider.Provider;

/** A provider that makes its instance on each get(). */
public interface Factory<T> extends Provider<T> {
}
