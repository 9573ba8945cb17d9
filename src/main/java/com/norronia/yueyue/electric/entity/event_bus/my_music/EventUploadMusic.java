/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.norronia.yueyue.electric.entity.event_bus.my_music;

public class EventUploadMusic {
}
