/*
 * Keeps one AppComponent behind a static factory; every get…Component method returns that same
 * object, so the different names do not give separate scopes.
 */
package com.ixlevio.core.di.component;

/**
 * Hands out the injector (one AppComponent, under every name the screens ask for it by).
 * Initialised by LocoApplication; the component is made on first use and dropped by release().
 */
public class ComponentFactory {
    private static ComponentFactory instance;
    private AppComponent component;

    /**
     * Must run before getInstance, which otherwise returns null; calling it again replaces the
     * factory and the component it held.
     */
    public static void init() {
        instance = new ComponentFactory();
    }

    public static ComponentFactory getInstance() {
        return instance;
    }

    public AppComponent component() {
        // The component is built on the first request, so its dependencies are created then, not
        // at init().
        if (component == null) component = new AppComponent();
        return component;
    }

    public AppComponent getComponent() {
        return component();
    }

    public AppComponent getDialogComponent() {
        return component();
    }

    public AppComponent getActivityComponent() {
        return component();
    }

    public AppComponent getFragmentComponent() {
        return component();
    }

    public AppComponent getFuelComponent() {
        return component();
    }

    public AppComponent getDashboardComponent() {
        return component();
    }

    public AppComponent getUpdaterComponent() {
        return component();
    }

    public AppComponent getLanguageComponent() {
        return component();
    }

    public AppComponent getControllerComponent() {
        return component();
    }

    public AppComponent getAppComponent() {
        return component();
    }

    public void release() {
        component = null;
    }

    /**
     * Drops the whole shared component, so every later injection, not just the dashboard's, gets
     * new instances; screens already injected keep the old ones.
     */
    public void clearDashboardComponent() {
        release();
    }
}
