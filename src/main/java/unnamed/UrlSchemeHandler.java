package unnamed;

/**
 * Base of the handlers that open a page of the SDK from a launch JSON.
 */
public abstract class UrlSchemeHandler {
}
