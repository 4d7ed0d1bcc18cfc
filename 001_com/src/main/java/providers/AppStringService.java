package providers;

/**
 * The app-strings service registered with the router under its default key. No caller in the
 * sources calls a member of it.
 */
public interface AppStringService {
}
