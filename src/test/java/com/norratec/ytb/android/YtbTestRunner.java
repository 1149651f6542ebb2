package com.norratec.ytb.android;

import com.norratec.ytb.server.YtbServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the server stand-in running beside the app: the server is started once per
 * JVM before any app class loads, and its classes are shared by the runner and the tests.
 */
public class YtbTestRunner extends RobolectricTestRunner {

    public YtbTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        YtbServer.shared();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.norratec.ytb.server")
                .build();
    }
}
