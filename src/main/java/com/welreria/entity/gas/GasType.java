/*
 * Holds the GasTypeItem entries under the key item; the list stays null, not empty, until it is
 * set.
 */
package com.welreria.entity.gas;

import java.util.List;

public class GasType {
    
    private List<GasTypeItem> item;

    public List<GasTypeItem> getItem() {
        return item;
    }

    public void setItem(List<GasTypeItem> item) {
        this.item = item;
    }

}
