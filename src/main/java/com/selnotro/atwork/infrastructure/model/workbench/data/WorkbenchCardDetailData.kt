package com.selnotro.atwork.infrastructure.model.workbench.data

import com.google.gson.annotations.SerializedName

/** A card's detail as the server gives it; cardDetail holds what the card's kind needs. */
class WorkbenchCardDetailData(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("card_detail") var cardDetail: CardDetail? = null
) {
    class CardDetail(@SerializedName("detail_id") var detailId: Long? = null)
}
