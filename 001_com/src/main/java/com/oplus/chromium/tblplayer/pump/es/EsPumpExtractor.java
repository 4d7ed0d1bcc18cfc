/*
 * Feeds elementary-stream audio and video packets from an EsPumpDataSource into two ExoPlayer
 * track outputs. init must run first: it creates the audio and video tracks, ends track
 * registration and installs PumpSeekMap. On the first read, the extractor finds the data source by
 * reflection through the extractor input, then pushes each track's format once it is known. Each
 * later read drains at most one video packet and one audio packet. When neither track yields one,
 * the loading thread waits in block until unblock is called. After a seek, reading resumes because
 * seek clears both end-of-stream flags.
 */
package com.oplus.chromium.tblplayer.pump.es;

import android.util.Log;

import com.oplus.chromium.exoplayer2.C;
import com.oplus.chromium.exoplayer2.Format;
import com.oplus.chromium.exoplayer2.extractor.DefaultExtractorInput;
import com.oplus.chromium.exoplayer2.extractor.Extractor;
import com.oplus.chromium.exoplayer2.extractor.ExtractorInput;
import com.oplus.chromium.exoplayer2.extractor.ExtractorOutput;
import com.oplus.chromium.exoplayer2.extractor.ExtractorsFactory;
import com.oplus.chromium.exoplayer2.extractor.PositionHolder;
import com.oplus.chromium.exoplayer2.extractor.SeekMap;
import com.oplus.chromium.exoplayer2.extractor.SeekPoint;
import com.oplus.chromium.exoplayer2.extractor.TrackOutput;
import com.oplus.chromium.exoplayer2.extractor.ts.TsPayloadReader;
import com.oplus.chromium.exoplayer2.upstream.DataSource;
import com.oplus.chromium.exoplayer2.util.ParsableByteArray;
import com.oplus.chromium.tblplayer.pump.extractor.IPumpExtractor;
import com.oplus.chromium.tblplayer.utils.ReflectUtil;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class EsPumpExtractor implements IPumpExtractor {

    private static final String TAG = "EsPumpExtractor";

    /**
     * Registered factory that always produces a single new extractor instance.
     */
    public static final ExtractorsFactory FACTORY = () -> new Extractor[] {new EsPumpExtractor()};

    private EsPumpDataSource dataSource;

    private TrackOutput audioOutput;

    private TrackOutput videoOutput;

    private ExtractorOutput extractorOutput;

    private boolean hasAudio;

    private boolean hasVideo;

    /**
     * Set when the matching queue delivers an end-of-stream packet; read ends the input only once
     * both this and videoEos are set.
     */
    private boolean audioEos;

    private boolean videoEos;

    /**
     * True while a format was missing at bind time; submitPacket applies the format before the
     * first sample of that track and then clears the flag.
     */
    private boolean needUpdateAudioInfo;

    private boolean needUpdateVideoInfo;

    /**
     * Guarded by this object's monitor in block and unblock; the atomic type adds no extra
     * ordering here.
     */
    private AtomicBoolean isReadBlocked = new AtomicBoolean(false);

    /**
     * Stays false until both formats are available, so no sample is written before its track has a
     * format.
     */
    private boolean canSubmitData = false;

    /**
     * Latches an unblock that arrives while no reader is waiting, so the next block returns at
     * once instead of missing the wakeup.
     */
    private boolean pendingUnblock = false;

    public EsPumpExtractor() {
        Log.d(TAG, "EsPumpExtractor: ");
        hasAudio = false;
        hasVideo = false;
        audioEos = false;
        videoEos = false;
        needUpdateAudioInfo = false;
        needUpdateVideoInfo = false;
    }

    @Override
    public void init(ExtractorOutput output) {
        extractorOutput = output;
        // Track type 1 for audio and 2 for video, the same codes used by MediaPacket's packet
        // types and submitPacket's switch.
        createAudioTrack(new TsPayloadReader.TrackIdGenerator(1, 1));
        createVideoTrack(new TsPayloadReader.TrackIdGenerator(2, 1));
        extractorOutput.endTracks();
        // Seek map is set after endTracks, completing the output setup before any read.
        extractorOutput.seekMap(new PumpSeekMap());
    }

    @Override
    public void release() {
        Log.d(TAG, "release, this:" + this);
        // Wakes a reader stuck in block so the loading thread can finish.
        unblock();
    }

    @Override
    public void seek(long position, long timeUs) {
        // Only the end-of-stream flags are reset; packets queued in the data source are left as
        // they are.
        videoEos = false;
        audioEos = false;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException, InterruptedException {
        // Accepts any input without inspecting it.
        return true;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition)
            throws IOException, InterruptedException {
        // Bind dataSource if needed
        bindPumpDataSource(input);
        boolean hasAVData = false;
        // Checked after binding, so a track that ended before a seek stays ended until seek clears
        // the flag.
        if (audioEos && videoEos) {
            Log.d(TAG, "read: RESULT_END_OF_INPUT");
            return Extractor.RESULT_END_OF_INPUT;
        }
        // Video is submitted before audio on every pass, at most one packet each.
        if (canSubmitData) {
            if (hasVideo) {
                hasAVData = submitPacket(2, input);
            }
            // Wait for new packets only when neither track could submit one
            if ((!hasAudio || !submitPacket(1, input)) && !hasAVData) {
                block();
            }
        } else if (hasAudio && hasVideo) {
            // Polls both formats on each read until they are present; nothing is submitted on that
            // same call, and 0 (continue) is returned so the loader calls read again.
            canSubmitData = dataSource.getAudioFormat() != null
                    && dataSource.getVideoFormat() != null;
        }
        return 0;
    }

    @Override
    public void bindPumpDataSource(DataSource dataSource) {
        if (dataSource != null && dataSource instanceof EsPumpDataSource) {
            if (this.dataSource == null) {
                this.dataSource = (EsPumpDataSource) dataSource;
                setMediaConfig();
            }
            // Recomputed on every bind: true only when setMediaConfig found both formats.
            canSubmitData = !needUpdateAudioInfo && !needUpdateVideoInfo;
        }
    }

    private void createAudioTrack(TsPayloadReader.TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        Log.d(TAG, "createAudioTrack: audioFormatId = " + idGenerator.getFormatId());
        // setMediaConfig later writes formats to this output, so init must run before any binding.
        audioOutput = extractorOutput.track(idGenerator.getTrackId(), 1);
        hasAudio = true;
    }

    private void createVideoTrack(TsPayloadReader.TrackIdGenerator idGenerator) {
        idGenerator.generateNewId();
        Log.d(TAG, "createVideoTrack: videoFormatId = " + idGenerator.getFormatId());
        videoOutput = extractorOutput.track(idGenerator.getTrackId(), 2);
        hasVideo = true;
    }

    private void setMediaConfig() {
        Log.d(TAG, "setMediaConfig, this:" + this);
        // A missing format is deferred rather than failing; submitPacket applies it once the data
        // source has one.
        Format format = dataSource.getAudioFormat();
        if (format != null) {
            audioOutput.format(format);
        } else {
            needUpdateAudioInfo = true;
        }
        format = dataSource.getVideoFormat();
        if (format != null) {
            videoOutput.format(format);
        } else {
            needUpdateVideoInfo = true;
        }
    }

    /**
     * Returns true when a sample was written or the track has reached end of stream, and false
     * when the queue was empty. read relies on true from an ended track so that it does not block
     * on that track forever.
     */
    private boolean submitPacket(int mediaType, ExtractorInput input) {
        EsMediaPacket mediaPacket;
        TrackOutput trackOutput;
        boolean lastSample = false;
        int flags = 0;
        switch (mediaType) {
            case 1: {
                if (audioEos) {
                    lastSample = true;
                    return lastSample;
                }
                if (dataSource.getAudioQueue().size() <= 0) {
                    break;
                }
                mediaPacket = (EsMediaPacket) dataSource.getAudioQueue().poll();
                if (mediaPacket == null) {
                    break;
                }
                // The format is applied before the sample data, so the first audio sample always
                // follows a format.
                if (needUpdateAudioInfo && dataSource.getAudioFormat() != null) {
                    audioOutput.format(dataSource.getAudioFormat());
                    needUpdateAudioInfo = false;
                    Log.d(TAG, "submitPacket: audioConfig updated");
                }
                int size = mediaPacket.getSize();
                int encryptSize = 0;
                lastSample = mediaPacket.isEos();
                // An end-of-stream packet carries no sample; it only marks the track as ended.
                audioEos = lastSample;
                if (lastSample) {
                    Log.d(TAG, "submitPacket: audio EOS");
                    lastSample = true;
                    return lastSample;
                }
                // Encrypted extra data is written ahead of the payload, and the sample size covers
                // both. For example, 16 extra bytes plus a 1000-byte payload gives a 1016-byte
                // sample.
                if (mediaPacket.isEncrypted()) {
                    encryptSize = mediaPacket.getEncryptedExtraSize();
                    audioOutput.sampleData(mediaPacket.getEncryptedExtraData(), encryptSize);
                    // Same bit values as MediaPacket's ENCRYPTED and KEY_FRAME flags; every audio
                    // sample is marked as a key frame.
                    flags = 1073741825;
                } else {
                    flags = 1;
                }
                trackOutput = audioOutput;
                trackOutput.sampleData(new ParsableByteArray(mediaPacket.getData()), size);
                audioOutput.sampleMetadata(mediaPacket.getPts(), flags, size + encryptSize, 0,
                        mediaPacket.getCryptoData());
                // Records the last presentation time handed downstream for the data source's own
                // use.
                dataSource.setLastSubmittedAudioPts(mediaPacket.getPts());
                commitBytesRead(input, size);
                lastSample = true;
                return lastSample;
            }
            case 2: {
                if (videoEos) {
                    lastSample = true;
                    return lastSample;
                }
                if (dataSource.getVideoQueue().size() <= 0) {
                    break;
                }
                mediaPacket = (EsMediaPacket) dataSource.getVideoQueue().poll();
                if (mediaPacket == null) {
                    break;
                }
                if (needUpdateVideoInfo && dataSource.getVideoFormat() != null) {
                    videoOutput.format(dataSource.getVideoFormat());
                    needUpdateVideoInfo = false;
                    Log.d(TAG, "submitPacket: videoConfig updated");
                }
                int size = mediaPacket.getSize();
                lastSample = mediaPacket.isEos();
                videoEos = lastSample;
                if (lastSample) {
                    Log.d(TAG, "submitPacket: video EOS");
                    lastSample = true;
                    return lastSample;
                }
                if (videoEos) {
                    flags = 4;
                } else if (mediaPacket.isKeyFrame()) {
                    flags = 1;
                }
                int encryptSize = 0;
                if (mediaPacket.isEncrypted()) {
                    // Adds the encryption bit on top of the key-frame bit, the same value as
                    // MediaPacket's PACKET_FLAG_ENCRYPTED.
                    flags |= 1073741824;
                    encryptSize = mediaPacket.getEncryptedExtraSize();
                    videoOutput.sampleData(mediaPacket.getEncryptedExtraData(), encryptSize);
                }
                trackOutput = videoOutput;
                trackOutput.sampleData(new ParsableByteArray(mediaPacket.getData()), size);
                videoOutput.sampleMetadata(mediaPacket.getPts(), flags, size + encryptSize, 0,
                        mediaPacket.getCryptoData());
                dataSource.setLastSubmittedVideoPts(mediaPacket.getPts());
                commitBytesRead(input, size);
                lastSample = true;
                return lastSample;
            }
            default:
                return true;
        }
        return false;
    }

    private void commitBytesRead(ExtractorInput input, int bytesRead) {
        // Only DefaultExtractorInput can be advanced; empty packets and other input types leave
        // the position unchanged.
        if (bytesRead <= 0 || input == null || !(input instanceof DefaultExtractorInput)) {
            return;
        }
        ((DefaultExtractorInput) input).commitBytesRead(bytesRead);
    }

    /**
     * Runs once, while no data source is bound. It reads a field named dataSource from the input,
     * then a field of the same name from that object, and binds the result if it is an
     * EsPumpDataSource.
     */
    public void bindPumpDataSource(ExtractorInput input) {
        DataSource dataSource;
        if (this.dataSource == null && input != null && (input instanceof DefaultExtractorInput)) {
            dataSource = ReflectUtil.getField(
                    (DataSource) ReflectUtil.getField(input, DataSource.class, "dataSource"),
                    DataSource.class, "dataSource");
            if (dataSource instanceof EsPumpDataSource) {
                this.dataSource = (EsPumpDataSource) dataSource;
                // Gives the data source a reference back to this extractor before the formats are
                // read.
                this.dataSource.setEsPumpExtractor(this);
                setMediaConfig();
            }
            canSubmitData = !needUpdateAudioInfo && !needUpdateVideoInfo;
        }
    }

    /**
     * Called on the loading thread when there is nothing to submit; waits in a loop so that a
     * spurious wakeup does not end the wait.
     */
    public synchronized void block() throws InterruptedException {
        if (pendingUnblock) {
            pendingUnblock = false;
            return;
        }
        isReadBlocked.set(true);
        while (isReadBlocked.get()) {
            wait();
        }
    }

    public synchronized void unblock() {
        // Returns early when nothing is blocked, so notifyAll is skipped; the wakeup is kept for
        // the next block().
        if (!isReadBlocked.get()) {
            pendingUnblock = true;
            return;
        }
        isReadBlocked.set(false);
        notifyAll();
    }

    /**
     * Every seek maps to the requested time at byte position 0, because packets come from queues
     * and not from file offsets. The duration is reported as unknown.
     */
    public static class PumpSeekMap implements SeekMap {

        @Override
        public SeekMap.SeekPoints getSeekPoints(long timeUs) {
            return new SeekMap.SeekPoints(new SeekPoint(timeUs, 0));
        }

        @Override
        public long getDurationUs() {
            return C.TIME_UNSET;
        }

        @Override
        public boolean isSeekable() {
            return true;
        }
    }
}
