// Stand-in for the maker's ad library, which no registry serves: not the real service.
package com.lordavia.core.ads.model;

public class AdUnit {
    public enum Type {
        TYPE_DEFAULT, TYPE_FACEBOOK_ALL, TYPE_FACEBOOK_SMALL
    }

    private final Type type;

    public AdUnit(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
