/*
 * Holds one elementary-stream frame with its flags, timestamp, duration and payload. For encrypted
 * frames it also holds the crypto data and a packed block of subsample details. The constructor
 * fixes the buffer length once; init fills the packet as a clear frame and initSecure as an
 * encrypted one, and both copy the payload into that buffer. A packet can be filled again, and
 * each call resets the flags and crypto fields from its arguments.
 */
package com.oplus.chromium.tblplayer.pump.es;

import com.oplus.chromium.exoplayer2.extractor.TrackOutput;
import com.oplus.chromium.exoplayer2.util.ParsableByteArray;

import java.nio.ByteBuffer;

/**
 * 用于包装一个ES帧数据包，内含是否关键帧，是否有配置变化，时间戳，数据大小等信息等数据包。
 */
public class EsMediaPacket {


    private boolean isEos;
    private  boolean isKeyFrame;
    private TrackOutput.CryptoData cryptoData;


    private  boolean isConfigChangeFrame;
    private  long pts;
    private  long duration;
    private int size;
    private byte[] data;
    private boolean isEncrypted;
    private int encryptedExtraSize;
    private ParsableByteArray encryptedExtraData;
    public EsMediaPacket(int initSize){
        data = new byte[initSize];
        // size never changes after this, so every later init copies exactly initSize bytes, and
        // the frame array passed in must hold at least that many.
        size = initSize;
    }
    public void init(boolean isKeyFrame,boolean isEos ,boolean isConfigChangeFrame,
                     long pts,long duration,byte[] data){
        this.isKeyFrame = isKeyFrame;
        this.isConfigChangeFrame = isConfigChangeFrame;
        this.isEos = isEos;
        this.isEncrypted = false;
        this.duration = duration;
        this.pts = pts;
        // Clearing the crypto fields here keeps a reused packet from carrying encryption details
        // left over from an earlier initSecure.
        this.cryptoData = null;
        this.encryptedExtraSize = 0;
        this.encryptedExtraData = null;
        System.arraycopy(data , 0 , this.data ,0 , size);
    }

    /**
     * 用于encrypted sample 初始化。
     * @param isKeyFrame        是否为关键帧
     * @param isEos             是否为流尾帧
     * @param isConfigChangeFrame   是否有配置变化
     * @param pts                   时间戳
     * @param duration              帧持续时间
     * @param data                  帧数据
     * @param myCryptoData          加密基础信息
     * @param encExtraData          额外加密信息
     * @param encExtraSize          额外加密信息条目数量
     * @param encExtrSize           每个条目的short值
     * @param encExtrClear          每个条目的int值
     */
    public void initSecure(boolean isKeyFrame,boolean isEos ,boolean isConfigChangeFrame,
                     long pts,long duration,byte[] data,  TrackOutput.CryptoData  myCryptoData ,
                     byte[] encExtraData, int encExtraSize , int[] encExtrSize,int[]encExtrClear){
        this.isKeyFrame = isKeyFrame;
        this.isConfigChangeFrame = isConfigChangeFrame;
        this.isEos = isEos;
        this.isEncrypted = true;
        this.duration = duration;
        this.pts = pts;
        this.cryptoData = myCryptoData;
        this.initEncryptedExtraData(encExtraData, encExtraSize, encExtrSize,encExtrClear);
        System.arraycopy(data , 0 , this.data ,0 , size);
    }

    public boolean isKeyFrame() {
        return isKeyFrame;
    }

    public boolean isConfigChangeFrame() {
        return isConfigChangeFrame;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    public boolean isEos() {
        return isEos;
    }

    public long getDuration() {
        return duration;
    }

    public long getPts() {
        return pts;
    }

    public int getSize() {
        return size;
    }

    public int getEncryptedExtraSize() {
        return encryptedExtraSize;
    }

    public byte[] getData() {
        return data;
    }

    public TrackOutput.CryptoData getCryptoData() {
        return cryptoData;
    }

    public ParsableByteArray getEncryptedExtraData() {
        return encryptedExtraData;
    }

    private boolean initEncryptedExtraData(byte[] encExtraData, int encExtraSize, int[] encExtrSize,int[]encExtrClear){
        // The total length is one marker byte, then the extra data, a two-byte count and six bytes
        // per entry; for 16 bytes of extra data and 2 entries that is 1+16+2+12 = 31.
        this.encryptedExtraSize = 1+2+ encExtraData.length+encExtraSize*6;
        this.encryptedExtraData = new ParsableByteArray(this.encryptedExtraSize);
        
        // first byte: low 7 bits of the data length, with the high bit set
        byte[] ledata = new byte[]{(byte) (encExtraData.length & 0x7f | 0x80)};
        // For 16 bytes of extra data the marker is 16 | 0x80 = 0x90; the length is carried in only
        // seven bits.
        System.arraycopy(ledata, 0 ,  this.encryptedExtraData.data, 0 , 1);
        System.arraycopy(encExtraData, 0 , this.encryptedExtraData.data, 1 , encExtraData.length);
        
        // The entry table starts right after the extra data; with 16 bytes it begins at offset 17
        // and, for 2 entries, fills the last 14 bytes.
        int byteOffset = 1 + encExtraData.length ;
        int lastByteLength = 2+6*encExtraSize;
        ByteBuffer byteBuffer = ByteBuffer.allocate(lastByteLength);
        byteBuffer.position(0);
        // ByteBuffer writes big-endian by default; the short casts keep only the low 16 bits of
        // the count and of each size entry.
        byteBuffer.putShort((short) encExtraSize);
        // Both arrays need at least encExtraSize elements, or ArrayIndexOutOfBoundsException is
        // thrown.
        for (int i = 0; i < encExtraSize ; i++) {
            byteBuffer.putShort((short)encExtrSize[i]);
            byteBuffer.putInt((int)encExtrClear[i]);
        }
        byte[] tmpData =byteBuffer.array();
        System.arraycopy(tmpData, 0 , this.encryptedExtraData.data, byteOffset , lastByteLength);
        return true;
    }

}
