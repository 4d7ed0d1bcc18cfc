/*
 * Holds one LiveData of praise state per id, which posts updates from JSON and reports the current
 * value back as JSON.
 */
package explore

import androidx.lifecycle.MutableLiveData
import org.json.JSONObject

object PraiseManager {
	private val cache = LinkedHashMap<String, MutableLiveData<ReplyState>>()

	/**
	 * Synchronized so that concurrent callers for one id share a single LiveData. Entries are
	 * never removed.
	 */
	@Synchronized
	fun getPraiseLiveData(id: String) = cache[id] ?: MutableLiveData<ReplyState>().also {
		cache[id] = it
	}

	fun getPraiseInfo(json: JSONObject?): String {
		val id = json?.optString("id") ?: return ""
		// The value stays null until a posted update is delivered, so this returns "" until then.
		val data = getPraiseLiveData(id).value ?: return ""
		return JSONObject().put("id", id)
			.put("num", data.likeCount)
			.put("state", data.praiseState)
			.toString()
	}

	fun updatePraise(json: JSONObject?) {
		val id = json?.optString("id") ?: return
		getPraiseLiveData(id).postValue(ReplyState(json.optInt("state"), json.optInt("num"), 0))
	}
}
