/*
 * Buffers audio and video elementary-stream packets pushed in by a producer and hands them on
 * through two concurrent queues rather than through read, which returns no bytes. pushMediaPacket
 * queues a packet, records its pts and wakes the registered extractor. updatePlaybackTime and the
 * setLastSubmitted calls feed the pts gap that decides canSubmitAudio and canSubmitVideo. Track
 * formats come from setAudioConfig and setVideoConfig, and a changed video format raises the
 * videoInfoUpdating flag. Buffering status changes go to the registered EsBufferListeners, and
 * seekTo and close empty the queues.
 */
package com.oplus.chromium.tblplayer.pump.es;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.oplus.chromium.exoplayer2.C;
import com.oplus.chromium.exoplayer2.Format;
import com.oplus.chromium.exoplayer2.drm.DrmInitData;
import com.oplus.chromium.exoplayer2.upstream.BaseDataSource;
import com.oplus.chromium.exoplayer2.upstream.DataSpec;
import com.oplus.chromium.tblplayer.pump.extractor.EsBufferListener;
import com.oplus.chromium.tblplayer.utils.LogUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;

public class EsPumpDataSource extends BaseDataSource {
    private final static String TAG = "EsPumpDataSource";

    /**
     * Minimum gap, in pts units, between the newest buffered pts and the last submitted pts before
     * a track may submit; the test uses >, so a gap of exactly 300000 does not qualify.
     */
    private static final long PUMP_HOLD_PTS = 300000;
    /**
     * Both this and SAMPLE_RATE are used only for Opus formats, in place of the caller's size and
     * frequency.
     */
    private static final int OPUS_MAX_INPUT_SIZE = 5760;
    private static final int SAMPLE_RATE = 48000;
    private Uri uri;

    /**
     * Filled by pushMediaPacket and drained by whoever takes the queue from getAudioQueue or
     * getVideoQueue; the concurrent queues let producer and consumer run on different threads.
     */
    private volatile Queue<EsMediaPacket> audioQueue = new ConcurrentLinkedQueue<>();
    private volatile Queue<EsMediaPacket> videoQueue = new ConcurrentLinkedQueue<>();

    /**
     * Set only by updateNeedAudio and updateNeedVideo, and cleared by seekTo and close.
     */
    private volatile boolean canSubmitAudio = false;
    private volatile boolean canSubmitVideo = false;

    /**
     * Written through setLastSubmittedAudioPts and setLastSubmittedVideoPts, and reset to zero by
     * seekTo.
     */
    private volatile long lastSubmittedAudioPts = 0L;
    private volatile long lastSubmittedVideoPts = 0L;

    private volatile long lastBufferedAudioPts = 0L;
    private volatile long lastBufferedVideoPts = 0L;

    /**
     * playbackTimePts is updated by updatePlaybackTime; reConfigTimePts copies it when
     * setVideoConfig detects a format change.
     */
    private volatile long playbackTimePts = 0L;
    private volatile long reConfigTimePts = 0L;

    private int minBufferTime;
    private int maxBufferTime;
    /**
     * Last status sent for each track, so notifyBufferingChanged can drop repeats; open resets
     * both to 0.
     */
    private int audioStatus = 0;
    private int videoStatus = 0;


    /**
     * A copy-on-write set ignores duplicate listeners and lets listeners be added or removed while
     * a notification loop runs over a snapshot.
     */
    private final CopyOnWriteArraySet<EsBufferListener> esBufferListeners = new CopyOnWriteArraySet<>();

    private Format audioFormat;
    private Format videoFormat;

    /**
     * getAudioFormat and getVideoFormat return null until the matching config call sets these;
     * seekTo leaves them set.
     */
    private boolean hasAudioFormat = false;
    private boolean hasVideoFormat = false;
    /**
     * Taken from each pushed packet and set by setAudioEos and setVideoEos; while true,
     * canSubmitAudio or canSubmitVideo reports true whatever the pts gap.
     */
    private boolean audioEos = false;
    private boolean videoEos = false;
    private volatile  boolean videoInfoUpdating = false;

    private EsPumpExtractor esPumpExtractor = null;

    public EsPumpDataSource(){
        super(false);
        Log.d(TAG , "EsPumpDataSource: ");
    }
    
    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        transferInitializing(dataSpec);
        transferStarted(dataSpec);
        Log.d(TAG, "open: this = " + this);
        uri = dataSpec.uri;
        // Resetting the stored statuses to 0 makes the two notifications below differ from the
        // stored value, so they reach every listener, even on a second open.
        audioStatus = 0;
        videoStatus = 0;
        notifyBufferingChanged(1, 1);
        notifyBufferingChanged(2, 1);
        return C.LENGTH_UNSET;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return 0;
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }
    
    @Override
    public void close() throws IOException {
        LogUtil.d(TAG,"close: ");
        transferEnded();
        Log.d(TAG, "close: audio queue size = " + audioQueue.size() + ", video queue size = " + videoQueue.size());
        // Clearing the flags stops canSubmitAudio and canSubmitVideo from reporting pending data,
        // unless an end-of-stream flag is still set.
        canSubmitAudio = false;
        canSubmitVideo = false;
        audioQueue.clear();
        videoQueue.clear();
    }
    
    public boolean canSubmitAudio() {
        // After end of stream the remaining packets can be drained even when less than
        // PUMP_HOLD_PTS of data is buffered.
        return canSubmitAudio || audioEos;
    }

    public boolean canSubmitVideo() {
        return canSubmitVideo || videoEos;
    }

    public Queue<EsMediaPacket> getAudioQueue() {
        return audioQueue;
    }

    public Queue<EsMediaPacket> getVideoQueue() {
        return videoQueue;
    }

    public Format getAudioFormat() {
        if(hasAudioFormat){
            return audioFormat;
        }
        return null;
    }

    public Format getVideoFormat(){
        if(hasVideoFormat){
            return videoFormat;
        }
        return null;
    }

    /**
     * Used to monitor the audio and video input caching strategy
     * @param minBufferTime    Minimum buffer time
     * @param maxBufferTime    Maximum buffer time
     */
    public void setBufferMonitor(int minBufferTime , int maxBufferTime){
        // Both values are scaled by 1000, so 2 becomes 2000; the product is an int, so inputs
        // above 2147483 wrap.
        this.minBufferTime = minBufferTime * 1000;
        this.maxBufferTime = maxBufferTime * 1000;
    }

    /**
     * Buffer status notification
     * @param trackType 1 for audio, 2 for video
     * @param status new buffering status
     */
    public void notifyBufferingChanged(int trackType, int status){
        // Only track types 1 and 2 are checked for repeats; any other type skips the check and
        // always notifies listeners.
        switch (trackType) {
            case 1:
                // A repeated status returns early, so listeners see only transitions.
                if (status == audioStatus) {
                    return;
                }
                //Update audio
                audioStatus = status;
                break;
            case 2:
                if (status == videoStatus) {
                    return;
                }
                //Update video
                videoStatus = status;
                break;
            default:
                break;
        }
        // Listeners run on the caller's thread, inside this call.
        for(EsBufferListener listener : esBufferListeners){
            listener.onBufferingStatusChanged(trackType, status);
        }

    }
    /**
     * Register a buffer listener
     * @param listener
     */
    public void addListener(EsBufferListener listener){
        Log.d(TAG,"addListener: listener = "+ listener);
        esBufferListeners.add(listener);
    }

    /**
     * Remove a buffer listener
     * @param listener
     */
    public void removeListener(EsBufferListener listener){
        Log.d(TAG,"removeListener: ");
        esBufferListeners.remove(listener);
    }


    /**
     * 向队列投入一个媒体包
     * @param trackType 音频：1；视频：2
     * @param mediaPacket 媒体包
     * @return 成功则返回true，反之返回false
     */
    public boolean pushMediaPacket(int trackType , EsMediaPacket mediaPacket){
        switch (trackType){
            case 1:
                final long audioPts = mediaPacket.getPts();
                // The flag takes the packet's own EOS bit, so a later packet without EOS clears an
                // earlier end of stream.
                final boolean isEos = audioEos = mediaPacket.isEos();
                // The packet is queued before its pts is recorded and the extractor is woken, so a
                // woken consumer finds it already in the queue.
                getAudioQueue().offer(mediaPacket);
                lastBufferedAudioPts = audioPts;
                if(esPumpExtractor != null) {
                    // Wakes the extractor registered through setEsPumpExtractor; with none
                    // registered, the packet simply waits in the queue.
                    esPumpExtractor.unblock();
                }
                if(isEos){
                    Log.d(TAG,"pushMediaPacket: audio BUFFER_EOS");
                    // A second EOS packet does not notify again unless the status changed in
                    // between, since notifyBufferingChanged drops repeats.
                    notifyBufferingChanged(1 , 6);
                }
                break;
            case 2:
                final long videoTs = mediaPacket.getPts();
                final boolean isEosVideo= videoEos = mediaPacket.isEos();
                getVideoQueue().offer(mediaPacket);
                lastBufferedVideoPts = videoTs;
                if(esPumpExtractor != null) {
                    esPumpExtractor.unblock();
                }
                if(isEosVideo){
                    Log.d(TAG,"pushMediaPacket: video BUFFER_EOS");
                    notifyBufferingChanged(2 , 6);
                }
                break;
            default:
                // Unknown track types are rejected without queueing anything.
                return false;
        }
        return true;
    }
    
    /**
     * Appends the packet's first getSize() bytes to a per-track file in external storage; type 1
     * goes to the audio file and any other type to the video file.
     */
    private void  DumpData( int type ,EsMediaPacket packet){
        //file storage location
        String dest_file="";
        if(type==1) {
            dest_file=Environment.getExternalStorageDirectory().getPath()+"/dest_audio"+".dump";
        }else{
            dest_file=Environment.getExternalStorageDirectory().getPath()+"/dest_video"+".dump";
        }
        File file=new File(dest_file);

        FileOutputStream out=null;
        try {
            // A missing file is created and written from the start, while an existing one is
            // opened in append mode, so successive calls collect packets in one file.
            if(!file.exists()){
                if(file.createNewFile()){
                    System.out.println("file not exists, create new file");
                }
                out = new FileOutputStream(file);
            }
            else {
                System.out.println("file exists");
                out = new FileOutputStream(file, true);
            }
            Log.d(TAG,"pushMediaPacket: "+type+",size:"+packet.getSize());

            DataOutputStream dstream = new DataOutputStream(out);
            dstream.write(packet.getData(),0,packet.getSize());
            dstream.close();

        }catch (Exception e){
            // Failures are printed and swallowed, so the caller never sees an exception.
            ThrowableExtension.printStackTrace(e);
        }finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }
    /**
     * Update the real-time status when playing
     * @param playbackTime playback position, multiplied by 1000 to get the pts
     */
    public void updatePlaybackTime(long playbackTime){
        // For example, a playback time of 2500 becomes 2500000 pts.
        playbackTimePts = playbackTime * 1000L;
        //Update Flags whether you can continue inputting audio and video streams based on audio and video status
        updateNeedAudio();
        updateNeedVideo();
    }

    /**
     * Update the audio flag
     */
    public void updateNeedAudio(){
        // For example, a buffered pts of 1000000 and a submitted pts of 600000 leave a gap of
        // 400000, which is above 300000, so audio may be submitted; a gap of 300000 or less clears
        // the flag.
        canSubmitAudio = lastBufferedAudioPts - lastSubmittedAudioPts > PUMP_HOLD_PTS;
    }

    /**
     * Update the video flag
     */
    public void updateNeedVideo(){
        // Applies the same rule as updateNeedAudio to the video pts pair.
        canSubmitVideo = lastBufferedVideoPts - lastSubmittedVideoPts > PUMP_HOLD_PTS;
    }

    /**
     * Set the last input audio timestamp
     * @param lastSubmittedAudioPts pts of the last submitted audio packet
     */
    public void setLastSubmittedAudioPts(long lastSubmittedAudioPts){
        this.lastSubmittedAudioPts = lastSubmittedAudioPts;
    }

    /**
     * Set video input timestamp
     * @param lastSubmittedVideoPts pts of the last submitted video packet
     */
    public void setLastSubmittedVideoPts(long lastSubmittedVideoPts) {
        this.lastSubmittedVideoPts = lastSubmittedVideoPts;
    }

    /**
     * Gets the last buffer time stamp for video
     */
    public long getLastBufferedVideoPts() {
        return lastBufferedVideoPts;
    }

    public void setEsPumpExtractor(EsPumpExtractor esPumpExtractor){
        // Once this is set, every pushMediaPacket calls unblock on the extractor; passing null
        // stops that.
        this.esPumpExtractor = esPumpExtractor;
    }
    
    public void seekTo(long position) {
        /* the data queue needs to be cleared before input */
        canSubmitAudio = false;
        canSubmitVideo = false;
        audioQueue.clear();
        videoQueue.clear();

        /* initialize all data all over again */
        lastSubmittedAudioPts = 0L;
        lastSubmittedVideoPts = 0L;

        lastBufferedAudioPts = 0L;
        lastBufferedVideoPts = 0L;

        playbackTimePts = 0L;
        reConfigTimePts = 0L;

        // The end-of-stream flags are cleared too, so submission again depends only on the pts
        // gap; track formats, buffering statuses and listeners are kept.
        audioEos = false;
        videoEos = false;

        videoInfoUpdating = false;
    }

    /**
     * update audio configuration for ES pump.
     */
    public void setAudioConfig(int trackType, String mime, int esdsBitRate, int channelCount, int frequency,
                               byte[] csd0, byte[] csd1, byte[] csd2, boolean isSecure, boolean requiresSecureDecryption) {
        Log.d(TAG, "setAudioConfig: csd0 size = " + Arrays.toString(csd0) + ", csd1:" + Arrays.toString(csd1) + ", csd2:" + Arrays.toString(csd2));
        // The codec-specific data list always has three entries in csd0, csd1, csd2 order,
        // including any null arrays passed in.
        List<byte[]> data = new ArrayList<byte[]>(3);
        data.add(csd0);
        data.add(csd1);
        data.add(csd2);
        // Opus ignores esdsBitRate and frequency: the bitrate is unset, the max input size is 5760
        // and the sample rate is fixed at 48000.
        if(mime.equals("audio/opus")) {
            DrmInitData drmInitData = null;
            // DRM init data is attached only for secure streams and carries the mime and
            // requiresSecureDecryption; otherwise the format has none.
            if (isSecure) {
                drmInitData = new DrmInitData(new DrmInitData.SchemeData(C.UUID_NIL, "audio/opus", null , requiresSecureDecryption));
            }
            audioFormat = Format.createAudioSampleFormat(
                    Integer.toString(1),
                    "audio/opus",
                    null,
                    Format.NO_VALUE,
                    OPUS_MAX_INPUT_SIZE,
                    channelCount,
                    SAMPLE_RATE,
                    data ,
                    drmInitData,
                    0,
                    null);
            hasAudioFormat = true;
        }else if(mime.equals("audio/mp4a-latm")) {
            DrmInitData drmInitData = null;
            if (isSecure) {
                drmInitData = new DrmInitData(new DrmInitData.SchemeData(C.UUID_NIL, "audio/mp4a-latm", null, requiresSecureDecryption));
            }
            audioFormat = Format.createAudioSampleFormat(
                    Integer.toString(1),
                    "audio/mp4a-latm",
                    null,
                    esdsBitRate,
                    Format.NO_VALUE,
                    channelCount,
                    frequency,
                    data ,
                    drmInitData,
                    0,
                    null);
            // Only the mp4a-latm branch marks the format as ADTS.
            audioFormat.isADTS =true;
        }else{
            DrmInitData drmInitData = null;
            if (isSecure) {
                drmInitData = new DrmInitData(new DrmInitData.SchemeData(C.UUID_NIL, mime, null, requiresSecureDecryption));
            }
            audioFormat = Format.createAudioSampleFormat(
                    Integer.toString(1),
                    mime,
                    null,
                    esdsBitRate,
                    Format.NO_VALUE,
                    channelCount,
                    frequency,
                    data ,
                    drmInitData,
                    0,
                    null);
        }
        // This is set after every branch, so any mime, even one not matched above, yields a
        // format.
        hasAudioFormat = true;
    }

    public void setAudioEos(boolean isEos) {
        Log.d(TAG, "setAudioEos");
        audioEos = isEos;
    }

    public void setVideoEos(boolean isEos) {
        Log.d(TAG, "setVideoEos");
        videoEos = isEos;
    }

    /**
     * update video configuration for ES pump.
     */
    public void setVideoConfig(int trackType, String mime, int width, int height, int esdsBitRate, String codecs,
                               boolean isSecure , boolean requiresSecureDecryption) {
        Log.d(TAG, "setVideoConfig: ");
        Format newVideoFormat;
        // endsWith matches a suffix, and the branch then stores the matched literal as the mime,
        // so any text before it is dropped; an exact mime ends up the same as in the generic
        // branch.
        if(mime.endsWith("video/x-vnd.on2.vp9")){
            DrmInitData drmInitData = null;
            if (isSecure) {
                drmInitData = new DrmInitData(new DrmInitData.SchemeData(C.UUID_NIL, "video/x-vnd.on2.vp9", null, requiresSecureDecryption));
            }
            newVideoFormat = Format.createVideoSampleFormat(Integer.toString(2),
                    "video/x-vnd.on2.vp9",
                    null,
                    Format.NO_VALUE,
                    Format.NO_VALUE,
                    width,
                    height,
                    Format.NO_VALUE,
                    null,
                    Format.NO_VALUE,
                    Format.NO_VALUE,
                    drmInitData);
        }else if(mime.endsWith("video/avc")){
            DrmInitData drmInitData = null;
            if(isSecure){
                drmInitData = new DrmInitData(new DrmInitData.SchemeData(C.UUID_NIL , "video/avc", null , requiresSecureDecryption));
            }
            newVideoFormat = Format.createVideoSampleFormat(Integer.toString(2),
                    "video/avc",
                    null,
                    Format.NO_VALUE,
                    Format.NO_VALUE,
                    width,
                    height,
                    Format.NO_VALUE,
                    null,
                    Format.NO_VALUE,
                    Format.NO_VALUE,
                    drmInitData);
        }else{
            DrmInitData drmInitData = null;
            if(isSecure){
                drmInitData = new DrmInitData(new DrmInitData.SchemeData(C.UUID_NIL, mime, null, requiresSecureDecryption));
            }
            newVideoFormat = Format.createVideoSampleFormat(Integer.toString(2),
                    mime,
                    null,
                    Format.NO_VALUE,
                    Format.NO_VALUE,
                    width,
                    height,
                    Format.NO_VALUE,
                    null,
                    Format.NO_VALUE,
                    Format.NO_VALUE,
                    drmInitData);
        }
        // The first config, or one equal to the current format, replaces the format silently; a
        // later call with, say, a different width takes the branch below.
        if (!hasVideoFormat || videoFormat.equals(newVideoFormat)) {
            videoFormat = newVideoFormat;
        } else {
            // the video format changed after one was already set: flag the update
            Log.d(TAG, "setVideoConfig: video config update, last audio pts = " + lastBufferedAudioPts / 1000 + ", video pts = " + lastBufferedVideoPts / 1000);
            videoFormat = newVideoFormat;
            if (hasVideoFormat) {
                // videoInfoUpdating stays true until setVideoInfoUpdating(false) or seekTo clears
                // it, and reConfigTimePts records the playback pts at which the change arrived.
                videoInfoUpdating = true;
                reConfigTimePts = playbackTimePts;
            }
        }
        hasVideoFormat = true;
    }

    public boolean isVideoInfoUpdating() {
        return videoInfoUpdating;
    }

    public void setVideoInfoUpdating(boolean isUpdating) {
        videoInfoUpdating = isUpdating;
    }
}
