/*
 * Defines string keys for game toolbox features and their sub-settings, plus package names of
 * messaging apps. A sub-setting key is its parent's key with a dot suffix, so
 * tool.magic_voice.effect sits under tool.magic_voice. The values are compile-time constants and
 * are inlined wherever they are used. Two deprecated constants hold the same string, so any lookup
 * keyed by these values cannot tell them apart.
 */
package app.toolkit

object ToolKeys {
    // 游戏工具箱
    const val TOOL_NOTIFICATION = "tool.notification" // 通知
    const val TOOL_MAGIC_VOICE = "tool.magic_voice" // 魔音变声
    const val TOOL_SMART_RESOLUTION = "tool.smart_resolution" // 智能分辨率
    const val TOOL_FRAME_INSERT = "tool.frame_insert" // 帧率插值
    const val TOOL_DATA_USAGE = "tool.data_usage" // 游戏流量
    const val TOOL_HANG_UP = "tool.hang_up" // 挂机
    const val TOOL_4D_VIBRATION = "tool.4d_vibration" // 4D震感
    const val TOOL_HQV = "tool.hqv" // HQV
    const val TOOL_BACK_RECORD = "tool.back_record" // 后台录屏
    const val TOOL_SHOULDER_KEY = "tool.shoulder_key" // 肩键
    const val TOOL_VOLUME_SETTINGS = "tool.volume_settings" // 音量设置
    const val TOOL_GPU_SETTINGS = "tool.gpu_settings" // GPU设置

    const val TOOL_PANEL = "tool.panel" // 工具箱面板
    const val TOOL_HARDWARE = "tool.hardware" // 游戏硬件

    // 魔音变声
    const val TOOL_MAGIC_VOICE_EFFECT = "tool.magic_voice.effect" // 魔音效果
    const val TOOL_MAGIC_VOICE_SETTINGS = "tool.magic_voice.settings" // 变声设置
    const val TOOL_MAGIC_VOICE_TYPE = "tool.magic_voice.type" // 变声类型

    // 误触消除
    const val TOOL_MIS_TOUCH_NOTIFICATION = "tool.mis_touch.notification" // 通知栏
    const val TOOL_MIS_TOUCH_SCREENSHOT_GESTURES = "tool.mis_touch.screenshot_gestures" // 截屏手势
    const val TOOL_MIS_TOUCH_SPLIT_SCREEN_GESTURES = "tool.mis_touch.split_screen_gestures" // 分屏手势
    const val TOOL_SENSITIVITY_TOUCH = "tool.sensitivity.touch" // 触摸灵敏度
    const val TOOL_SENSITIVITY_SWIPE = "tool.sensitivity.swipe" // 滑动灵敏度

    const val TOOL_COMMUNITY = "tool.community" // 游戏社交

    // 游戏社交
    const val WHATSAPP_PKG = "com.whatsapp" // WhatsApp
    const val FACEBOOK_ORCA_PKG = "com.facebook.orca" // Messenger
    const val ANDROID_MMS_PKG = "com.android.mms" // 短信
    const val DISCORD_PKG = "com.discord" // Discord

    private const val OPLUS_GAMES_PKG = "com.oplus.games"
    const val TOOL_APP = "tool.app" // APP

    const val TOOL_BRIGHTNESS = "tool.brightness" // 亮度调节
    const val TOOL_MEDIA = "tool.media" // 媒体
    @Deprecated("使用TOOL_FOCUS_MODE")
    const val TOOL_PERFORMANCE_MODE = "tool.performance_mode" // 性能模式

    // 已废弃
    @Deprecated("使用[TOOL_PERFORMANCE_MODE]")
    const val TOOL_PERFORMANCE_MODE_LEGACY = "tool.performance_mode" // 性能模式

    const val TOOL_FOCUS_MODE = "tool.focus_mode" // 专注模式
    const val TOOL_COMPETITION_MODE = "tool.competition_mode" // 竞技模式
    const val TOOL_FNATIC_MODE = "tool.fnatic_mode" // Fnatic模式
    const val TOOL_NOTIFY_WAY = "tool.notify_way" // 消息通知
    const val TOOL_REJECT_CALLS = "tool.reject_calls" // 游戏时拒接来电
    const val TOOL_VOICE = "tool.voice" // 语音
    const val TOOL_SCREENRECORD = "tool.screenrecord" // 录屏
    const val TOOL_TOUCH_OPTIMIZE = "tool.touch_optimize" // 触控优化
    const val TOOL_OSYNC = "tool.osync" // OSync
    const val TOOL_MIS_TOUCH = "tool.mis_touch" // 防误触
    const val TOOL_SENSITIVITY = "tool.sensitivity" // 灵敏度
    const val TOOL_SCREEN_LOCK = "tool.screen_lock" // 锁屏
    const val TOOL_FAST_START = "tool.fast_start" // 快速启动
    const val TOOL_SCREENSHOT = "tool.screenshot" // 游戏截图
    const val TOOL_GAME_FILTER = "tool.game_filter" // 游戏滤镜
}
