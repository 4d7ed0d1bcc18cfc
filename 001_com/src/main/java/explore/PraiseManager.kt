package explore

import androidx.lifecycle.MutableLiveData
import org.json.JSONObject

object PraiseManager {
	private val cache = LinkedHashMap<String, MutableLiveData<ReplyState>>()

	/**
	 * Synchronized so two threads asking for a new id share one LiveData instead of each storing
	 * their own.
	 */
	@Synchronized
	fun getPraiseLiveData(id: String) = cache[id] ?: MutableLiveData<ReplyState>().also {
		cache[id] = it
	}

	fun getPraiseInfo(obj: JSONObject?): String {
		val id = obj?.optString("id") ?: return ""
		// Returns an empty string when no praise state has been posted yet for this id.
		val data = getPraiseLiveData(id).value ?: return ""
		return JSONObject().put("id", id)
			.put("num", data.likeCount)
			.put("state", data.praiseState)
			.toString()
	}

	fun updatePraise(obj: JSONObject?) {
		val id = obj?.optString("id") ?: return
		// postValue lets this run off the main thread; observers see the update later.
		getPraiseLiveData(id).postValue(ReplyState(obj.optInt("state"), obj.optInt("num"), 0))
	}
}
