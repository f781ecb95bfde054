package com.elmetix.wlb_car.util.url

import com.lzy.okgo.convert.Converter
import okhttp3.Response

/**
 * Hands back the body of a successful answer as text, for the caller to parse with fastjson.
 */
class StringConvertVo : Converter<String> {

    override fun convertSuccess(response: Response): String = response.body()?.string() ?: ""

    companion object {
        @JvmStatic
        fun create(): StringConvertVo = StringConvertVo()

        /**
         * Some Kotlin callers write create<String>(), which the plain function cannot take: that
         * form resolves to this value's invoke.
         */
        @JvmField
        val create = Creator()
    }

    class Creator {
        operator fun <T> invoke(): StringConvertVo = StringConvertVo()
    }
}
