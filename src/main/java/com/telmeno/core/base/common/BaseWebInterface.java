package com.telmeno.core.base.common;

/** The base of the objects a web page's JavaScript can call. */
public abstract class BaseWebInterface {
}
