package com.telmeno.core;

public class StaticTextItem extends LoaderCachePool {

    private final String text;

    public StaticTextItem(String t) {
        text = t;
    }
    @Override
    public String getName() {
        return text;
    }

}
