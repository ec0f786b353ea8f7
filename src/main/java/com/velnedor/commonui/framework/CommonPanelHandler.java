/*
 * Loads or releases the drag panel; LayerDrawableHandler releases it after each successful add.
 */
package com.velnedor.commonui.framework;

public interface CommonPanelHandler
{
    public abstract void loadDragPanel();

    public abstract void unloadDragPanel();
}
