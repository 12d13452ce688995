package app.task;

/**
 * Base of the deep-link handler.
 */
public class BaseDeepLinkHandler {
}
