/*
 * Encrypts a login password into a Base64 string, using the MD5 of the user name, cut to 16
 * characters, as the AES-CBC key; a blank name falls back to the stored real user name.
 */
@file:JvmName("PasswordEncryptor")

package com.selnotro.atwork.api.sdk.auth.encryption

import android.content.Context
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.encryption.AesCbcCipher
import com.selnotro.atwork.infrastructure.utils.encryption.Base64Utils
import com.selnotro.atwork.infrastructure.utils.encryption.Md5Utils

/**
 * 加密用户密码
 *
 * @param username 登录的用户名
 * @param originalPwd 登录的密码
 * @return 加密后的字符串
 */
fun encryptPassword(context: Context, username: String?, originalPwd: String): String {
    var identifier = when {
        StringUtils.isBlank(username) -> LoginUserInfo.getInstance().getLoginUserRealUserName(context)
        else -> username!!
    }

    // 密钥取用户名 MD5 的前 16 位
    identifier = Md5Utils.md5(identifier)
    // A digest longer than 16 characters keeps only its first 16; a shorter one is used whole.
    if (16 < identifier.length) {
        identifier = identifier.substring(0, 16)
    }

    var str = originalPwd
    str = Base64Utils.encodeBase64(AesCbcCipher.encryptAesCbcString(identifier, str))
    return str
}
