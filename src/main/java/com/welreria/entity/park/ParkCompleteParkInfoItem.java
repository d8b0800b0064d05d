/*
 * Adds nothing, so parkinfo stays the inherited Object of AbstractParkCompleteInfo.
 */
package com.welreria.entity.park;

public class ParkCompleteParkInfoItem extends AbstractParkCompleteInfo {


}
