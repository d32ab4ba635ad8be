/*
 * Pairs a ticket id with a count; the constructor sets both and checks neither.
 */
package com.zendeza.zhuyitai.bean;

public class TicketInfo {

    public String ticketId;
    public int ticketNum;

    public TicketInfo(String ticketId, int ticketNum) {
        this.ticketId = ticketId;
        this.ticketNum = ticketNum;
    }
}
