/*
 * Wraps one list of AttendanceList entries, kept as the exact reference passed in, without
 * copying.
 */
package com.norronia.yueyue.electric.entity.event_bus.me.sign;

import com.norronia.yueyue.electric.entity.normal_entity.me.AttendanceList;

import java.util.List;

//签到列表的
public class EventSignList {
    private List<AttendanceList> attendanceLists;

    public EventSignList(List<AttendanceList> attendanceLists) {
        this.attendanceLists = attendanceLists;
    }

    public List<AttendanceList> getAttendanceLists() {
        return attendanceLists;
    }

    /**
     * Returns this rather than void, so calls can be chained after replacing the list.
     */
    public EventSignList setAttendanceLists(List<AttendanceList> attendanceLists) {
        this.attendanceLists = attendanceLists;
        return this;
    }
}
