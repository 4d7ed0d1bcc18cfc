package util.expiring;

/**
 * Stored bytes with the time they expire at (0: never).
 */
public class TimedBytes {

    private byte[] data;
    private long ttl;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setTtl(long expiryTime) {
        this.ttl = expiryTime;
    }

    public long getExpiryTime() {
        return ttl;
    }

    public boolean isExpired() {
        return ttl > 0 && System.currentTimeMillis() > ttl;
    }
}
