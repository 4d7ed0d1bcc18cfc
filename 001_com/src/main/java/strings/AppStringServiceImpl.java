package strings;

import providers.AppStringService;

/**
 * The implementation of {@link AppStringService} that the router creates for the default key.
 */
public class AppStringServiceImpl implements AppStringService {
}
