/*
 * Reacts to card events by acting only on a successful download. The bid it receives is bound to
 * the stored ticket's user name, using the context held in the bind context. The other three
 * callbacks do nothing.
 */
package com.jalvevia.nlpcassdk.bind;

import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.nlpcassdk.NewLandCASApi;
import com.jalvevia.nlpcassdk.NewLandCASApi.BindContext;
import com.jalvevia.nlpcassdk.bean.TicketRespond;

public class BindBidListener implements OnCardListener {
    public final BindContext bindContext;
    public final TicketRespond ticket;

    public BindBidListener(BindContext bindContext, TicketRespond ticket) {
        this.bindContext = bindContext;
        this.ticket = ticket;
    }

    @Override
    public void downloadSucc(String bid, String info, String spevs,String datas) {
        // The info, spevs and datas arguments are not used; only the bid reaches the bind call.
        NewLandCASApi.bindBid(bindContext.context, ticket.getUserName(), bid, true);
    }

    @Override
    public void createQrcodeSucc() {

    }

    @Override
    public void verifyFinished(String result) {

    }

    @Override
    public void getQRcodeBase64(String base64qrcode, String uuid,String deviceToken) {

    }
}
