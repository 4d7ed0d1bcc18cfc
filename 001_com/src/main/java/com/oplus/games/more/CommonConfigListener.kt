package com.oplus.games.more

import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.common.util.AppUtil
import com.nearme.transaction.TransactionEndListener
import com.oplus.games.utils.ExplorePrefs

/** Keeps each entry of the common config answer in the explore preferences, under its own key. */
class CommonConfigListener : TransactionEndListener<ResponseDto<HashMap<String, String>>> {
    override fun onTransactionSuccess(transactionType: Int, stateType: Int, reason: Int, data: ResponseDto<HashMap<String, String>>?) {
        data?.data?.forEach { (key, value) -> ExplorePrefs.putString(AppUtil.getAppContext(), key, value) }
    }

    override fun onTransactionFailed(transactionType: Int, stateType: Int, reason: Int, data: Any?) {}
}
