/*
 * Turns the v, d, i, w and e calls into writeLog calls carrying fixed byte levels 1 to 5, leaving
 * the output itself to a subclass. The two-argument forms set showConsole to whether minLevel
 * differs from -1, while the three-argument forms pass the caller's flag straight through;
 * minLevel is also the threshold AndroidLogger checks.
 */
package app.log2;

import com.nearme.log.LeveledLogger;
import com.nearme.log.LogTypeProvider;

public abstract class BaseLogger implements LeveledLogger, LogTypeProvider {
    @Override
    public int getLogType() {
        // Fixed at 101; LogForwarder reports 104 instead.
        return 101;
    }

    private int consoleLevel = 1;
    private int minLevel = 1;

    public int getMinLevel() {
        return this.minLevel;
    }

    @Override
    public void d(String tag, String msg) {
        // With the default minLevel of 1, showConsole is true; after setMinLevel(-1) it is false,
        // so AndroidLogger prints nothing here even though level 2 is above -1.
        writeLog(tag, msg, this.minLevel != -1, (byte) 2);
    }

    @Override
    public void e(String tag, String msg) {
        writeLog(tag, msg, this.minLevel != -1, (byte) 5);
    }

    public int getConsoleLevel() {
        return this.consoleLevel;
    }

    public void setMinLevel(int i) {
        this.minLevel = i;
    }

    public void setConsoleLevel(int i) {
        this.consoleLevel = i;
    }

    @Override
    public void i(String tag, String msg) {
        writeLog(tag, msg, this.minLevel != -1, (byte) 3);
    }

    @Override
    public void v(String tag, String msg) {
        writeLog(tag, msg, this.minLevel != -1, (byte) 1);
    }

    @Override
    public void w(String tag, String msg) {
        writeLog(tag, msg, this.minLevel != -1, (byte) 4);
    }

    @Override
    public void d(String tag, String msg, boolean showConsole) {
        writeLog(tag, msg, showConsole, (byte) 2);
    }

    @Override
    public void e(String tag, String msg, boolean showConsole) {
        writeLog(tag, msg, showConsole, (byte) 5);
    }

    @Override
    public void i(String tag, String msg, boolean showConsole) {
        writeLog(tag, msg, showConsole, (byte) 3);
    }

    @Override
    public void v(String tag, String msg, boolean showConsole) {
        writeLog(tag, msg, showConsole, (byte) 1);
    }

    @Override
    public void w(String tag, String msg, boolean showConsole) {
        writeLog(tag, msg, showConsole, (byte) 4);
    }

    public abstract void writeLog(String tag, String msg, boolean showConsole, byte level);
}
