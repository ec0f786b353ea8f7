/*
 * Defines four flash modes, each pairing an integer code with an icon resource, and turns a stored
 * integer code back into its mode.
 */
package com.cydario.camera.ui.addition;

import com.cydario.camera.ui.R;

public enum Flash {

    OFF(0, R.mipmap.sch_ic_flash_off),
    ON(1, R.mipmap.sch_ic_flash_on),
    AUTO(2, R.mipmap.sch_ic_flash_auto),
    TORCH(3, R.mipmap.sch_ic_flash_torch);

    /**
     * Integer code that get() matches against.
     */
    private int value;
    private int icon;

    private Flash(int value, int icon){
        this.value = value;
        this.icon = icon;
    }

    public int getValue() {
        return value;
    }

    public int getIcon() {
        return icon;
    }

    // Unknown values fall back to OFF
    public static Flash get(int value){
        // Each check compares against a constant's own code, so get(2) returns AUTO and get(3)
        // returns TORCH.
        if(value == OFF.value)
            return OFF;
        if(value == ON.value)
            return ON;
        if(value == AUTO.value)
            return AUTO;
        if(value == TORCH.value)
            return TORCH;
        return OFF;
    }
}
