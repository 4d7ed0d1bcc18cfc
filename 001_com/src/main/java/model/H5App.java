package model;

/**
 * One row of the h5_app table: an H5 game with its id, name, url, icon, sort value and the start,
 * end and last-use times of its play. Numbers default to 0 and texts to null until set.
 */
public class H5App {
    private int id;
    private String appId;
    private String name;
    private String url;
    private String icon;
    private int sortValue;
    private long startTime;
    private long endTime;
    private long lastUseTime;

    public H5App() {
    }

    public H5App(String appId, String name, String url, String icon) {
        this.appId = appId;
        this.name = name;
        this.url = url;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSortValue() {
        return sortValue;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getLastUseTime() {
        return lastUseTime;
    }

    public void setLastUseTime(long lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    @Override
    public String toString() {
        return "H5App{" +
                "id=" + id +
                ", appId='" + appId + '\'' +
                ", name='" + name + '\'' +
                ", sortValue=" + sortValue +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", lastUseTime=" + lastUseTime +
                '}';
    }
}
