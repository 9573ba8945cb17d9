package com.norronia.yueyue.electric.entity.normal_entity.me;

/**
 * Income record of the revenue page, filled by fastjson from the income list reply.
 */
public class IncomeList {
    String name;
    String createtime;
    String money;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
