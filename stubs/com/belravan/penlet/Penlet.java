// Stand-in for the pen runtime's penlet base class (the real runtime is not available here).
package com.belravan.penlet;

/**
 * The host sets context and logger before it calls initApp.
 */
public abstract class Penlet {
    protected PenletContext context;
    protected Logger logger;

    public abstract void initApp();

    public abstract void activateApp(int appStartFlag, Object[] array);

    public abstract void deactivateApp(int deactivateCondition);

    public abstract void destroyApp();
}
