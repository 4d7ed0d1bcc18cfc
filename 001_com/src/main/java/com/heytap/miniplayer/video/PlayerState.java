/*
 * Holds the playback state of one video as public fields that callers read and write directly,
 * with helpers that derive answers from playState and a few flags. The int constants IDLE through
 * END, plus ERROR, are the values playState takes. FULL_PROGRESS marks 100% for the ‱-based
 * progress and buffer values. copyFrom, writeToParcel and the Parcel constructor move field values
 * between instances, while reset and resetPlayback return groups of fields to their starting
 * values. setSeekable arms a flag that commitPlayCount later consumes to count a play.
 */
package com.heytap.miniplayer.video;

import android.os.Parcel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 统一保存视频的播放状态，可用{@link #reset()}重置为初始状态
 */
public class PlayerState {

    public static final int MODE_NORMAL = 0;
    public static final int MODE_SECONDARY = 1;
    /**
     * Represents 100% in the ‱ units used by bufferPercent and getPercent, so 5000 means half.
     */
    public static final int FULL_PROGRESS = 10000;

    public static final int IDLE = 0;
    public static final int PREPARING = 1;
    public static final int INITIALIZED = 2;
    public static final int PREPARED = 3;
    public static final int STARTED = 4;
    public static final int STOPPED = 5;
    public static final int PAUSED = 6;
    public static final int PLAYBACK_COMPLETED = 7;
    public static final int END = 100;

   /**
    * Kept well away from the lifecycle values 0–7 and END so it cannot collide with them;
    * isErrorState tests for it and getStateName maps it to "ERROR".
    */
   public static final int ERROR = -999;

    /**
     * Starting value of playbackRatio; neither reset nor resetPlayback puts the field back to it.
     */
    public static final float DEFAULT_RATIO = 0.5f;
    /**
     * @description 默认不用自动播放
     */
    public boolean autoPlay = false;
    /**
     * @description 播放的标志
     */
    public int playState = IDLE;

    /**
     * @description 是否是被打断了
     */
    public boolean interrupted = false;
    /**
     * @description 为 true 时 commitPlayCount() 会累加播放次数
     */
    protected boolean pendingCount;
    /**
     * @description 是否循环播放
     */
    public boolean looping = false;
    /**
     * @description 资源地址
     */
    public String url;
    public String referer;
    public String cookie;
    public String title;
    public boolean muted;
    /**
     * @description 字幕开关，true：打开；false：关闭
     */
    public boolean subtitleEnabled;
    /**
     * @description 是否在缓冲中
     */
    public boolean buffering;
    public boolean loadingFinished;
    public boolean recording;
    /**
     * @description 页面类型，用于区分不同的页面
     */
    public VideoPageType pageType = VideoPageType.UNDEFINED;
    /**
     * @description 标示是否为预览模式
     */
    public boolean preview = false;
    /**
     * @description 播放的进度
     */
    public int position = -1;
    /**
     * @description 缓冲进度，以‱为单位
     */
    public int bufferPercent = 0;
    public long timestamp = 0;
    public int volume = 0;
    public boolean isLive = false;
    public boolean isCasting = false;
    /**
     * @description 标示预备seek的位置，-1表明不用seek
     */
    public int seekTarget = -1;
    /**
     * @description 默认是自动播放的
     */
    public boolean autoPlayOnce = true;
    public float playbackRatio = DEFAULT_RATIO;
    public boolean fullscreenLocked = false;
    /**
     * Cleared by reset(), but copyFrom does not copy it and the Parcel methods do not carry it.
     */
    public boolean reset = false;
    /**
     * @description 播放次数
     */
    public int playCount = 0;
    /**
     * copyFrom, reset and the Parcel round trip never carry this flag, so a copy keeps its own
     * value and a parceled instance starts at false.
     */
    public boolean checked = false;
    /**
     * 视频的优先级Key
     */
    private int priority = 0;
    /**
     * @desc 视频是否已经开始播放过了
     */
    public boolean hasStarted = false;

    public boolean seeking = false;

    public boolean buffered;

    /**
     * @description 视频的宽、高
     */
    public int videoWidth;
    public int videoHeight;
    public int rotation;
    /**
     * @description 当前播放的视频是否已下载
     */
    public boolean downloaded;
    /**
     * @description 发生错误次数
     */
    public int retryCount;
    public int errorCode;
    /**
     * @description 判断是否为远程视频源
     */
    public boolean remoteSource;
    public int duration;
    /** Whether the inner player was playing at the last progress read. */
    public boolean playing;

    /**
     * Separate from playState == ERROR; isErrorState reads only playState, not this flag.
     */
    public boolean hasError = false;

    public PlayerState() {
    }

    /**
     * True only when buffering has reached exactly FULL_PROGRESS (10000); 9999 still counts as not
     * loaded.
     */
    public final boolean isLoaded() {
        return bufferPercent == FULL_PROGRESS;
    }

    /**
     * Copies every field except pendingCount, checked, reset, priority, playing and noNetwork,
     * which keep this instance's values; String fields end up referring to the same objects as the
     * source. A null source leaves everything unchanged.
     */
    public void copyFrom(PlayerState other) {
        if (other == null) {
            return;
        }
        autoPlay = other.autoPlay;
        playState = other.playState;
        interrupted = other.interrupted;
        looping = other.looping;
        url = other.url;
        referer = other.referer;
        cookie = other.cookie;
        this.title = other.title;

        muted = other.muted;
        subtitleEnabled = other.subtitleEnabled;
        buffering = other.buffering;
        loadingFinished = other.loadingFinished;
        hasError = other.hasError;
        recording = other.recording;
        hasStarted = other.hasStarted;
        seeking = other.seeking;
        buffered = other.buffered;

        pageType = other.pageType;
        remoteSource = other.remoteSource;
        preview = other.preview;

        position = other.position;
        bufferPercent = other.bufferPercent;
        timestamp = other.timestamp;
        duration = other.duration;
        volume = other.volume;

        videoWidth = other.videoWidth;
        videoHeight = other.videoHeight;
        rotation = other.rotation;

        isLive = other.isLive;
        isCasting = other.isCasting;

        seekTarget = other.seekTarget;
        downloaded = other.downloaded;

        retryCount = other.retryCount;
        errorCode = other.errorCode;
        autoPlayOnce = other.autoPlayOnce;
        playbackRatio = other.playbackRatio;
        fullscreenLocked = other.fullscreenLocked;
        playCount = other.playCount;
    }

    // ------------------------------------------
    // Getters
    // ------------------------------------------
    public int getPriority() {
        return priority;
    }

    /**
     * 获取进度
     *
     * @return 当前播放时间相对总时长的占比，以‱为单位
     */
    public final int getPercent() {
        // Guards the division: a duration of 0, as left by reset(), returns 0.
        if (duration <= 0) {
            return 0;
        } else {
            // Scales the position/duration ratio to ‱: position 30000 of duration 120000 gives
            // 0.25 × 10000 = 2500.
            int per = Math.round(((float) position) / (float) duration * FULL_PROGRESS);
            return per;
        }
    }

    public final boolean isDownloaded() {
        return downloaded;
    }

    /**
     * Combines isPreparing, which is also true for any live stream, with the casting and
     * downloaded flags.
     */
    public final boolean isMediaActive() {
        return isPreparing() || isCasting || downloaded;
    }

    /**
     * Before playback starts, the answer follows autoPlayOnce: with autoPlayOnce false, IDLE,
     * INITIALIZED, PREPARING and PREPARED all count as finishing. PAUSED always does, and every
     * other state never does.
     */
    public boolean isFinishing() {
        switch (playState) {
            case PlayerState.IDLE:
            case PlayerState.INITIALIZED:
            case PlayerState.PREPARING:
            case PlayerState.PREPARED:
                return !autoPlayOnce;
            case PlayerState.PAUSED:
                return true;
            default:
                return false;
        }
    }

    /**
     * 0 is a valid target; only -1, the initial and reset value, or another negative means no
     * pending seek.
     */
    public final boolean hasSeekTarget() {
        return seekTarget >= 0;
    }

    /**
     * The interrupted flag, set through setSeekable, makes this true whatever playState holds.
     */
    public boolean isCompleted() {
        return interrupted || playState == PlayerState.PLAYBACK_COMPLETED;
    }

    public boolean isErrorState() {
        return playState == PlayerState.ERROR;
    }

    /**
     * Every case needs remoteSource. Before STARTED, autoPlayOnce is also required, and any other
     * state gives false. Example: PREPARED with remoteSource true and autoPlayOnce false returns
     * false.
     */
    public boolean canSeek() {
        boolean canSeek = false;
        switch (playState) {
            case INITIALIZED:
            case PREPARING:
            case PREPARED:
                canSeek = remoteSource && autoPlayOnce;
                break;
            case STARTED:
                canSeek = remoteSource;
                break;
        }
        return canSeek;
    }

    /**
     * Worked through, the inner condition holds only for PREPARED, STARTED and PAUSED. So this
     * returns true for every other state, including STOPPED, PLAYBACK_COMPLETED, END and ERROR;
     * for those three states it returns true only when isLive is set.
     */
    public final boolean isPreparing() {
        return !(playState != IDLE && playState != PREPARING && playState != INITIALIZED &&
                (playState == PREPARED || playState == STARTED || playState == PAUSED)) || isLive;
    }

    public final boolean isCastingNow() {
        return isCasting;
    }

    public boolean isHeadset() {
        return recording;
    }

    /**
     * Writes the interrupted flag that isCompleted reads. A true argument also arms pendingCount,
     * while false leaves an earlier arming in place.
     */
    public final void setSeekable(boolean seekable) {
        interrupted = seekable;
        if (seekable) {
            pendingCount = true;
        }
    }

    /**
     * Counts at most once per arming: two setSeekable(true) calls followed by two commits add 1,
     * not 2.
     */
    public final void commitPlayCount() {
        if (pendingCount) {
            playCount++;
            pendingCount = false;
        }
    }

    /**
     * Clears the size, timing and start flags plus priority, then hands the playback fields to
     * resetPlayback. url, title, position, playCount, looping and pageType are kept.
     */
    public void reset() {
        hasStarted = false;
        seeking = false;
        buffered = false;
        timestamp = 0;
        duration = 0;
        videoWidth = 0;
        videoHeight = 0;
        rotation = 0;

        reset = false;
        priority = 0;

        resetPlayback();
    }

    /**
     * Returns the state to IDLE and clears the error, seek, casting, download and buffer fields.
     * It keeps hasStarted, duration and the video size, which only reset() clears before calling
     * this.
     */
    public void resetPlayback() {
        autoPlayOnce = true;
        playState = IDLE;
        retryCount = 0;
        errorCode = 0;
        isLive = false;

        isCasting = false;
        seekTarget = -1;
        downloaded = false;

        bufferPercent = 0;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Any playState outside the declared constants, such as 8, maps to "UNKNOWN".
     */
    public String getStateName() {
        switch (playState) {
            case IDLE:
                return "IDLE";
            case PREPARING:
                return "PREPARING";
            case INITIALIZED:
                return "INITIALIZED";
            case PREPARED:
                return "PREPARED";
            case STARTED:
                return "STARTED";
            case STOPPED:
                return "STOPPED";
            case PAUSED:
                return "PAUSED";
            case PLAYBACK_COMPLETED:
                return "PLAYBACK_COMPLETED";
            case END:
                return "END";
            case ERROR:
                return "ERROR";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * The field order here is the wire format and must match the Parcel constructor exactly: the
     * first four booleans are written as ints, the rest as bytes. pendingCount, checked, reset,
     * playing and noNetwork are not written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(autoPlay ? 1 : 0);
        dest.writeInt(playState);
        dest.writeInt(interrupted ? 1 : 0);
        dest.writeInt(looping ? 1 : 0);
        dest.writeString(url);
        dest.writeString(referer);
        dest.writeString(cookie);
        dest.writeString(this.title);
        dest.writeByte((byte) (muted ? 1 : 0));
        dest.writeByte((byte) (subtitleEnabled ? 1 : 0));
        dest.writeByte((byte) (buffering ? 1 : 0));
        dest.writeByte((byte) (loadingFinished ? 1 : 0));
        dest.writeByte((byte) (hasError ? 1 : 0));
        dest.writeByte((byte) (recording ? 1 : 0));
        dest.writeByte((byte) (hasStarted ? 1 : 0));
        dest.writeByte((byte) (seeking ? 1 : 0));
        dest.writeByte((byte) (buffered ? 1 : 0));
        // Writes the enum's int value; VideoPageType.fromValue turns it back, and unknown numbers
        // become UNDEFINED.
        dest.writeInt(pageType.getValue());
        dest.writeByte((byte) (remoteSource ? 1 : 0));
        dest.writeByte((byte) (preview ? 1 : 0));
        dest.writeInt(position);
        dest.writeInt(bufferPercent);
        dest.writeLong(timestamp);
        dest.writeInt(duration);
        dest.writeInt(volume);
        dest.writeInt(videoWidth);
        dest.writeInt(videoHeight);
        dest.writeInt(rotation);
        dest.writeByte((byte) (isLive ? 1 : 0));
        dest.writeByte((byte) (isCasting ? 1 : 0));
        dest.writeInt(seekTarget);
        dest.writeByte((byte) (downloaded ? 1 : 0));
        dest.writeInt(retryCount);
        dest.writeInt(errorCode);
        dest.writeByte((byte) (autoPlayOnce ? 1 : 0));
        dest.writeFloat(playbackRatio);
        dest.writeByte((byte) (fullscreenLocked ? 1 : 0));
        dest.writeInt(playCount);
        dest.writeInt(priority);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; adding or reordering a field on only one
     * side shifts every later value.
     */
    protected PlayerState(Parcel in) {
        // Only an exact 1 gives true here, whereas most flags accept any non-zero value;
        // writeToParcel only writes 0 or 1, so both readings agree for its output.
        this.autoPlay = in.readInt() == 1;
        this.playState = in.readInt();
        this.interrupted = in.readInt() != 0;
        this.looping = in.readInt() != 0;
        this.url = in.readString();
        this.referer = in.readString();
        this.cookie = in.readString();
        this.title = in.readString();
        this.muted = in.readByte() != 0;
        this.subtitleEnabled = in.readByte() != 0;
        this.buffering = in.readByte() != 0;
        this.loadingFinished = in.readByte() != 0;
        this.hasError = in.readByte() != 0;
        this.recording = in.readByte() != 0;
        this.hasStarted = in.readByte() != 0;
        this.seeking = in.readByte() != 0;
        this.buffered = in.readByte() != 0;
        this.pageType = VideoPageType.fromValue(in.readInt());
        this.remoteSource = in.readByte() != 0;
        this.preview = in.readByte() != 0;
        this.position = in.readInt();
        this.bufferPercent = in.readInt();
        this.timestamp = in.readLong();
        this.duration = in.readInt();
        this.volume = in.readInt();
        this.videoWidth = in.readInt();
        this.videoHeight = in.readInt();
        this.rotation = in.readInt();
        this.isLive = in.readByte() != 0;
        this.isCasting = in.readByte() != 0;
        this.seekTarget = in.readInt();
        this.downloaded = in.readByte() != 0;

        this.retryCount = in.readInt();
        this.errorCode = in.readInt();
        this.autoPlayOnce = in.readByte() != 0;
        this.playbackRatio = in.readFloat();
        this.fullscreenLocked = in.readByte() == 1;
        this.playCount = in.readInt();
        // Priority travels through a parcel even though copyFrom does not copy it.
        this.priority = in.readInt();
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface PlayReason {
    }

    /**
     * Set when a play was asked for without a network connection.
     */
    public boolean noNetwork;
}
