package app.store;

import android.content.Context;

public final class ContextModule {

    private ContextModule() {
    }

    /** The package name of the context. */
    public static String provideString(Context context) {
        return context.getPackageName();
    }
}
