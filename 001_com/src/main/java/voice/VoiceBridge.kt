/*
 * Defines a voice-service bridge contract on top of BridgeBase, covering start and stop control,
 * voice listing and selection, language and speaker settings, and stored key/value settings.
 * Lifecycle callbacks go through a nullable Listener. The nested VoiceType and VoiceTypeIndex
 * objects convert between voice names and numeric indices in both directions, and unknown input
 * falls back to "none" or 0. StateFlags holds integer state constants.
 */
package voice

import bridge.BridgeBase
import android.content.Context

/**
 * 语音服务桥接接口
 */
interface VoiceBridge : BridgeBase {
    fun start()
    
    fun stop()
    
    fun getVoices(): List<String>
    fun getVoiceName(position:Int):String
    fun getVersion(context: Context):Int
    fun listVoices(context: Context):MutableList<String>
    fun getSelected():String
    fun setListener(state: Listener?)
    fun setPosition(state:Int)
    fun setLanguage(pkg:String)
    fun setSpeaker(pkg:String)
    fun setVoiceName(name:String)
    fun setState(state:String)
    fun getState():String
    fun setMagicVoice(magicVoiceName:String,position:Int,pkg:String)
    fun isInstalled(context:Context,pkg:String):Boolean
    fun loadValue(key:String):String
    fun saveValue(pkg:String,key:String,value:String)

    interface Listener {
        fun onStart()
        
        fun onStop()
        
        fun onPause()
        
        fun onResume()
    }

    object VoiceType{

        const val NONE = "none"
        const val WARRIOR = "warrior"
        const val CHILD = "child"
        const val ALIEN = "alien"
        const val ROBOTIC = "robotic"
        const val TITAN = "titan"

        /**
         * A null or unmatched index yields NONE. For example, toName(3) gives "alien" and
         * toName(9) gives "none".
         */
        fun toName(type:Int?):String{
            return when(type){
                VoiceTypeIndex.WARRIOR -> WARRIOR
                VoiceTypeIndex.CHILD -> CHILD
                VoiceTypeIndex.ALIEN -> ALIEN
                VoiceTypeIndex.ROBOTIC -> ROBOTIC
                VoiceTypeIndex.TITAN -> TITAN
                else -> NONE
            }
        }

    }

    /**
     * 语音类型序号，与 VoiceType 的名称一一对应
     */
    object VoiceTypeIndex{
        const val NONE = 0
        const val WARRIOR = 1
        const val CHILD = 2
        const val ALIEN = 3
        const val ROBOTIC = 4
        const val TITAN = 5

        /**
         * Matching is exact and case-sensitive, so "Child" returns 0. toName(indexOf(x)) gives x
         * back for each of the six listed names.
         */
        fun indexOf(name:String):Int{
            return when(name){
                VoiceType.WARRIOR -> WARRIOR
                VoiceType.CHILD -> CHILD
                VoiceType.ALIEN -> ALIEN
                VoiceType.ROBOTIC -> ROBOTIC
                VoiceType.TITAN -> TITAN
                else -> NONE
            }
        }

    }


    /**
     * The values skip 0x03 and 0x04, so they cannot serve as a dense 0..n index.
     */
    object StateFlags {

        const val IDLE = 0x00

        const val ACTIVE = 0x01

        const val PAUSED = 0x02

        const val STOPPED = 0x05

        const val ERROR = 0x06
    }
}
