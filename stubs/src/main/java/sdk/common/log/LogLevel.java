package sdk.common.log;

/**
 * Stand-in for the NearX common logger's levels (sdk.common.log.LogLevel) that the cloud config
 * SDK takes.
 */
public enum LogLevel {
    LEVEL_VERBOSE,
    LEVEL_DEBUG,
    LEVEL_INFO,
    LEVEL_WARNING,
    LEVEL_ERROR,
    LEVEL_NONE
}
