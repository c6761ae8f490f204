/*
 * Keeps one shared set of muted log tags: setDisEnable adds or removes a tag, and isDisEnable
 * checks it.
 */
package com.telmeno.core.base.log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The tags whose logs are muted.
 */
public class LogManagement {
    private static final LogManagement instance = new LogManagement();
    private final Set<String> disabledTags = new CopyOnWriteArraySet<>();

    public static LogManagement getInstance() {
        return instance;
    }

    public void setDisEnable(String tag, boolean disable) {
        if (disable) {
            disabledTags.add(tag);
        } else {
            disabledTags.remove(tag);
        }
    }

    public boolean isDisEnable(String tag) {
        // A null tag always reads as not muted.
        return tag != null && disabledTags.contains(tag);
    }
}
