package com.selnotro.atwork.infrastructure.model.app

import com.selnotro.atwork.infrastructure.model.i18n.CommonI18nInfoData
import com.google.gson.annotations.SerializedName

/**
 * "i18n":{
 *  "category_name":"个人应用"
 *  "category_en_name":"everyday"
 * }
 * 多语言
 */
class AppI18nInfo(@SerializedName("category_name")
                  var categoryName: String? = null,
                  @SerializedName("category_en_name")
                  var categoryEnName: String? = null,
                  @SerializedName("category_tw_name")
                  var categoryTwName: String? = null) : CommonI18nInfoData()
