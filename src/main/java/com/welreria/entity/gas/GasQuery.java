/*
 * Holds the GasQueryItem entries under the key item; the list stays null, not empty, until it is
 * set.
 */
package com.welreria.entity.gas;

import java.util.List;

public class GasQuery {
    
    private List<GasQueryItem> item;

    public List<GasQueryItem> getItem() {
        return item;
    }

    public void setItem(List<GasQueryItem> item) {
        this.item = item;
    }

}
