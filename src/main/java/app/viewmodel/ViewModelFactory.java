/*
 * Creates view models only through the create variant that takes CreationExtras. It looks up the
 * ViewModelInitializer registered for the requested class and applies that initializer's function
 * to the extras.
 */
package app.viewmodel;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;

public final class ViewModelFactory implements f0_2.b_2 {
    public final ViewModelInitializer<?>[] initializers;

    public ViewModelFactory(ViewModelInitializer<?>... initializers) {
        n5.b_2.h(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public final e0_2 a(Class cls) {
        // The variant without extras always throws, so callers must pass CreationExtras.
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    @Override
    public final <T extends e0_2> T b(Class<T> cls, CreationExtras creationExtras) {
        e0_2 viewModel = null;
        // The loop runs to the end, so among initializers whose clazz passes n5.b_2.b against cls,
        // the last one decides; a result that is not an e0_2 ends in the exception below.
        for (ViewModelInitializer<?> initializer : this.initializers) {
            if (n5.b_2.b(initializer.clazz, cls)) {
                Object created = initializer.initializer.b(creationExtras);
                if (created instanceof e0_2) {
                    viewModel = (e0_2) created;
                } else {
                    viewModel = null;
                }
            }
        }
        if (viewModel != null) {
            return (T) viewModel;
        }
        throw new IllegalArgumentException("No initializer set for given class " + cls.getName());
    }
}
