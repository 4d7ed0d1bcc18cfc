package requestbody

import com.google.gson.Gson
import com.nearme.network.internal.NetRequestBody
import network.body.JsonRequestBody

object RequestBodyFactory {
    @JvmStatic
    fun <T> create(body: T?): NetRequestBody =
        if (body == null) JsonRequestBody(ByteArray(0)) else JsonRequestBody(Gson().toJson(body))
}
