package com.velnedor.coreservice_new.teammodellibrary.api.account.teammodelidbound.gson;

/**
 * Extra info carrying the ticket from the account page, written as {"ticket":"..."}.
 */
public class TEAMModelIdBoundParamExtraInfoWithTicketGson {

    private String ticket;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
