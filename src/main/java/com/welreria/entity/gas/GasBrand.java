/*
 * Holds the GasBrandItem entries under the key item; the list stays null, not empty, until it is
 * set.
 */
package com.welreria.entity.gas;

import java.util.List;

public class GasBrand {
    
    private List<GasBrandItem> item;

    public List<GasBrandItem> getItem() {
        return item;
    }

    public void setItem(List<GasBrandItem> item) {
        this.item = item;
    }

}
