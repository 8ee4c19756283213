package com.talvolin.yyd.resp.datebean;

/**
 * One cell of the month grid. type is the match mark of the day: 1 = done, 0 = not done, -1 (the
 * default) = no match.
 */
public class CalendarDate {
    private boolean isInThisMonth;
    private boolean isSelect;
    private Solar solar;
    private Lunar lunar;
    /**
     * Starts at -1, so a day without a match needs no setType call.
     */
    private int type = -1;

    /**
     * type is not a constructor argument; call setType after building the cell.
     */
    public CalendarDate(boolean isInThisMonth, boolean isSelect, Solar solar, Lunar lunar) {
        this.isInThisMonth = isInThisMonth;
        this.isSelect = isSelect;
        this.solar = solar;
        this.lunar = lunar;
    }

    public boolean isInThisMonth() {
        return isInThisMonth;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public Solar getSolar() {
        return solar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
