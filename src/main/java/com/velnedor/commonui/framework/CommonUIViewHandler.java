/*
 * Base contract for view handlers: switch debug logging and release held resources.
 */
package com.velnedor.commonui.framework;

public interface CommonUIViewHandler
{
    public abstract void setDebugMode (boolean isDebug);

    public abstract void cleanResources();
}
