/*
 * Holds a list of RetailInvite entries with a page cursor string, both taken by the constructor.
 */
package com.norronia.yueyue.electric.entity.event_bus.retail;

import com.norronia.yueyue.electric.entity.normal_entity.retail.RetailInvite;

import java.util.List;

public class EventRetailDetail {
    /**
     * Read and written only as getP and setP.
     */
    String pageCursor;
    List<RetailInvite> list;

    /**
     * Takes the list first, then the cursor, and checks neither for null.
     */
    public EventRetailDetail(List<RetailInvite> list, String pageCursor){
        this.list = list;
        this.pageCursor = pageCursor;
    }

    public List<RetailInvite> getList() {
        return list;
    }

    public String getP() {
        return pageCursor;
    }

    public void setList(List<RetailInvite> list) {
        this.list = list;
    }

    public void setP(String pageCursor) {
        this.pageCursor = pageCursor;
    }
}
