package com.telmeno.core.base.utils;

/**
 * Helpers for building protobuf messages, whose string fields take no null.
 */
public class ProtobufUtils {

    public static String toNonNullString(String value) {
        // Null becomes the empty string; any other value comes back unchanged.
        return value == null ? "" : value;
    }
}
