package sdk.common.log;

/**
 * Stand-in for the NearX common logger's hook (sdk.common.log.ILogHook): takes each line that the
 * cloud config SDK logs; it answers whether it handled the line.
 */
public interface ILogHook {
    boolean log(LogLevel level, String tag, String msg);
}
