/*
 * Holds three text values, day, money and points, each with a plain getter and setter. None is
 * parsed or checked, and any value never set reads back as null.
 */
package com.norronia.yueyue.electric.entity.normal_entity;

public class Vip {
    String day;
    String money;
    String points;

    public String getDay() {
        return day;
    }

    public String getMoney() {
        return money;
    }

    public String getPoints() {
        return points;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
