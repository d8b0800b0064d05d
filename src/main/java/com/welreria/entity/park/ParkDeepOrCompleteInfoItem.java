/*
 * Declares no properties, so with ignoreUnknown every JSON key is skipped on binding.
 */
package com.welreria.entity.park;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParkDeepOrCompleteInfoItem {

}
