/*
 * Declares an empty class with no fields or methods; only its type carries meaning.
 */
package com.norronia.yueyue.electric.entity.normal_entity.music_box;

public class EventUpdateMusicBoxList {
}
