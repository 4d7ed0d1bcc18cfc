package dto;

/**
 * The server's user-trace configuration that a log upload is made for.
 */
public class UserTraceConfigDto {

    @io.protostuff.Tag(1)
    private long version;
    @io.protostuff.Tag(2)
    private long startTime;
    @io.protostuff.Tag(3)
    private long endTime;
    @io.protostuff.Tag(4)
    private int publicFlag;

    public long getVersion() { return version; }
    public void setVersion(long version) { this.version = version; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public int getPublicFlag() { return publicFlag; }
    public void setPublicFlag(int publicFlag) { this.publicFlag = publicFlag; }
}
