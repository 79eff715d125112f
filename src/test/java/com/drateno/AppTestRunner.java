/*
 * Makes Robolectric build its test environment from ProvidersEnvironment, whose one change from
 * the default is to install the manifest's content providers when the app starts, as a device
 * would.
 */
package com.drateno;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox.TestEnvironmentSpec;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import javax.inject.Named;

/**
 * Starts the app from its manifest as Android does, content providers included.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        // Replaces defaultInjector's binding for TestEnvironmentSpec, so every test class run with
        // this runner gets ProvidersEnvironment.
        super(testClass, defaultInjector()
                .bind(TestEnvironmentSpec.class, new TestEnvironmentSpec(ProvidersEnvironment.class))
                .build());
    }

    public static class ProvidersEnvironment extends AndroidTestEnvironment {
        public ProvidersEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                                    ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] plugins) {
            super(runtimeSdk, compileSdk, shadowProviders, plugins);
            // Set in the constructor, so the flag is in place before Robolectric creates the
            // application.
            setInstallContentProviders(true);
        }
    }
}
