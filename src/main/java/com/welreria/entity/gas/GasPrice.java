/*
 * Holds the GasPriceItem entries under the key item; the list stays null, not empty, until it is
 * set.
 */
package com.welreria.entity.gas;

import java.util.List;

public class GasPrice {
    
    private List<GasPriceItem> item;

    public List<GasPriceItem> getItem() {
        return item;
    }

    public void setItem(List<GasPriceItem> item) {
        this.item = item;
    }

}
