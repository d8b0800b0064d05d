/*
 * Pairs one ElecFence with a check flag, both held in public fields that also have matching
 * accessors.
 */
package com.welreria.entity;

import com.welreria.telematics.adapter.entity.mp.ElecFence;

public class FenceRecord {
    public ElecFence fence;
    /**
     * This is a boxed Boolean, so it starts null, not false, until it is set.
     */
    public Boolean isChecked;

    public ElecFence getFence() {
        return fence;
    }

    public void setFence(ElecFence fence) {
        this.fence = fence;
    }

    public Boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }
}
