package sdk.lib.core.download;

/**
 * How many downloads run at once (taskCount) and how many connections one download may use
 * (threadCount; each download here reads over one connection).
 */
public class DownloadConfig {
    private int taskCount = 1;
    private int threadCount = 1;

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public int getThreadCount() {
        return threadCount;
    }
}
