package app.di;

/** The app-wide component's entry points (Hilt's SingletonC): what WeSportsApplication calls on the graph. */
public abstract class SingletonComponentBase {

    /** Injects the application; nothing is injected into it today. */
    public abstract void attach();

    public abstract ServiceComponentBuilder newServiceComponentBuilder();
}
