/*
 * Has no fields or declared constructor; only its class carries meaning.
 */
package com.norronia.yueyue.electric.entity.event_bus;

public class EventSkinSelected {
}
