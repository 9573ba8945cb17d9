/*
 * Holds no state: an empty marker object whose only content is its type.
 */
package com.norronia.yueyue.electric.entity.event_bus.picture.sliding;

public class EventClosePopularPictureSliding {
    public EventClosePopularPictureSliding(){
    }
}
