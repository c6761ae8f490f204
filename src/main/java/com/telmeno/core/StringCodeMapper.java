package com.telmeno.core;

/** Maps a name to a number. */
public interface StringCodeMapper {
    /**
     * What an unknown name maps to is left to the implementation.
     */
    int resolveCode(String name);
}
