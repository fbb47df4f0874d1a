/*
 * Supplies a String built from a Context. Each get() fetches the Context from the provider and
 * passes it to ContextModule.provideString. A null result makes Preconditions.checkNotNull fail
 * with the given message instead of being returned. The static create is an alternative to calling
 * the constructor.
 */
package app.store;

import android.content.Context;

import app.factory.Factory;
import app.factory.Preconditions;
import app.provider.Provider;

public final class ContextStringFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public ContextStringFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideString(contextProvider.get());
  }

  public static ContextStringFactory create(Provider<Context> contextProvider) {
    return new ContextStringFactory(contextProvider);
  }

  public static String provideString(Context context) {
    return Preconditions.checkNotNull(
        ContextModule.provideString(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
