/*
 * Builds the vibration scene and wave choices for a game from resource arrays chosen per package,
 * and stores the wave picked for each scene. Ids come as an int array paired by index with a
 * string array of names. The stored picks are a map from scene id text to wave id, read through
 * CalbeVexUtils.getGameScene. getGameSceneList fills in each scene's current wave, getWaveList
 * marks the wave a given scene uses, and saveSceneWave writes a new pick back to the same map as
 * JSON.
 */
package calbevex

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.oplus.games.mygames.AppResources
import com.oplus.games.mygames.ui.settings.shock.CalbeVexUtils
import com.oplus.games.mygames.utils.GamesLog
import game.shock.CalbeVexResources
import game.shock.CalbeVexScene
import game.shock.CalbeVexWave

object CalbeVexHelper {

    val TAG = "CalbeVexData"

    val COMMAND_FOURD_VIBRATION = "command_fourd_vibration_2.1"

    val KEY_SWITCH_ON = "switch_on"
    val KEY_GAME_LABEL = "game_label"
    val KEY_PACKAGE_NAME = "package_name"
    val KEY_GAME_SCENE_DATA = "game_scene_data"

    /**
     * Returns an empty list when the package has no wave resources. Names are matched to ids by
     * index, so the name array must be at least as long as the id array. Every wave whose id
     * equals the scene's waveId is marked selected, and none are marked when waveId is null.
     */
    fun getWaveList(context: Context, packageName: String?, mCalbeVexScene: CalbeVexScene): ArrayList<CalbeVexWave> {
        val waveList = arrayListOf<CalbeVexWave>()
        var wavIds: IntArray? = null
        var waveNames: Array<String>? = null
        val res = CalbeVexResources().getWaveRes(packageName)
        if (res != null) {
            wavIds = context.resources.getIntArray(res.intArrayId)
            waveNames = context.resources.getStringArray(res.stringArrayId)
        }

        if (wavIds != null && waveNames != null) {
            wavIds.forEachIndexed { index, id ->
                CalbeVexWave().apply {
                    this.id = id
                    this.name = waveNames[index]
                    this.selected = mCalbeVexScene.waveId != null && mCalbeVexScene.waveId == this.id
                    waveList.add(this)
                }
            }
        }

        GamesLog.debugTagged(TAG, "waveList = $waveList")

        return waveList
    }

    /**
     * Returns an empty list for a null or empty package name. It also returns an empty list when
     * either the scene or the wave resources are absent, since all four arrays are needed.
     */
    fun getGameSceneList(context: Context, packageName: String?): ArrayList<CalbeVexScene> {
        val sceneList = arrayListOf<CalbeVexScene>()
        if (!TextUtils.isEmpty(packageName)) {
            val waveInfo = CalbeVexUtils.getGameScene(packageName)
            val resources = CalbeVexResources()

            var scenIds: IntArray? = null
            var sceneNames: Array<String>? = null
            val scenRes = resources.getSceneRes(packageName)
            if (scenRes != null) {
                scenIds = context.resources.getIntArray(scenRes.intArrayId)
                sceneNames = context.resources.getStringArray(scenRes.stringArrayId)
            }

            var wavIds: IntArray? = null
            var waveNames: Array<String>? = null
            val waveRes = resources.getWaveRes(packageName)
            if (waveRes != null) {
                wavIds = context.resources.getIntArray(waveRes.intArrayId)
                waveNames = context.resources.getStringArray(waveRes.stringArrayId)
            }

            if (scenIds != null && sceneNames != null && wavIds != null && waveNames != null) {
                scenIds.forEachIndexed { sceneIndex, sceneId ->
                    CalbeVexScene().apply {
                        this.id = sceneId
                        this.name = sceneNames[sceneIndex]
                        // The stored map is keyed by scene id as text, so {"3": 7} gives scene 3 a
                        // waveId of 7. With wave ids [5, 7] and names ["A", "B"], that scene then
                        // gets waveName "B". A scene with no entry gets a null waveId, and the
                        // loop below sets no waveName.
                        this.waveId = waveInfo[sceneId.toString()]
                        // The first wave matching the stored wave id gives the name
                        for (waveIndex in wavIds.indices) {
                            if (this.waveId != null && wavIds[waveIndex] == this.waveId) {
                                this.waveName = waveNames[waveIndex]
                                break
                            }
                        }
                        sceneList.add(this)
                    }
                }
            }
        }
        GamesLog.debugTagged(TAG, "sceneList = $sceneList")
        return sceneList
    }

    /**
     * Reads, changes and writes back the whole map. Any earlier pick for sceneId is replaced,
     * other scenes keep theirs, and the full map is stored again as a JSON object.
     */
    fun saveSceneWave(context: Context, packageName: String?, sceneId: Int, waveId: Int) {
        val gameSceneInfo = CalbeVexUtils.getGameScene(packageName)
        gameSceneInfo[sceneId.toString()] = waveId
        val result = Gson().toJson(gameSceneInfo)
        CalbeVexUtils.setGameWaveInfo(packageName, result)
    }

    /**
     * Gives false whenever shock customization is unsupported, without reading the app list.
     */
    fun isCustomSupportedApp(context: Context, packageName: String): Boolean {
        var retVal = false
        if (CalbeVexUtils.isShockCustomizeSupported()) {
            retVal = getSupportCustomApps(context).contains(packageName)
        }
        return retVal
    }

    /**
     * The lastOrNull match only tests for presence, so the package name must equal one entry
     * exactly.
     */
    fun isPubgPackage(context: Context, packageName: String): Boolean {
        val pubgList =
            context.resources.getStringArray(AppResources.ResArray.game_shock_pubg_packages)
        return pubgList.lastOrNull {
            it.contentEquals(packageName)
        } != null
    }

    fun isLolmPackage(context: Context, packageName: String): Boolean {
        val lolmList =
            context.resources.getStringArray(AppResources.ResArray.game_shock_lolm_packages)
        return lolmList.lastOrNull {
            it.contentEquals(packageName)
        } != null
    }

    /**
     * Copies the resource array into a new mutable list that belongs to the caller.
     */
    fun getSupportCustomApps(context: Context): List<String> {
        val supportApps = mutableListOf<String>()
        val supportList =
            context.resources.getStringArray(AppResources.ResArray.game_shock_support_custom_apps)
        supportList.forEach {
            supportApps.add(it)
        }
        return supportApps
    }
}
