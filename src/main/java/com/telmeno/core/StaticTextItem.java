package com.telmeno.core;

public class StaticTextItem extends LoaderCachePool {

    private final String text;

    public StaticTextItem(String text) {
        this.text = text;
    }
    @Override
    public String getName() {
        return text;
    }

}
