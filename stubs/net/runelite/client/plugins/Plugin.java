// Stand-in for the game client's API (not the real client): only what this plug-in calls.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

/** A plug-in is also the Guice module that the client installs in the plug-in's injector. */
public abstract class Plugin implements Module {
    protected Injector injector;

    @Override
    public void configure(Binder binder) {
    }

    /** The client hands the plug-in its injector before startUp. */
    public void setInjector(Injector injector) {
        this.injector = injector;
    }

    public void startUp() throws Exception {
    }

    public void shutDown() throws Exception {
    }
}
