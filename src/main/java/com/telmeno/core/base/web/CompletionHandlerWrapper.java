package com.telmeno.core.base.web;

/**
 * The reply to a web page's call: the page hears the given result.
 */
public interface CompletionHandlerWrapper {
    void complete(String result);
}
