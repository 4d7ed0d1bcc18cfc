package dto;

/**
 * The server's user-trace configuration that a log upload is made for.
 */
public class UserTraceConfigDto {
}
