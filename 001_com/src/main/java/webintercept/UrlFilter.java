package webintercept;

/**
 * Decides which of a page's requests are blocked; a blocked one gets an empty answer.
 */
public interface UrlFilter {

    boolean shouldBlock(String url);
}
