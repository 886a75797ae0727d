// Stand-in for an ads SDK feature flag with its default value.
package adsinternal;

public final class Flag {
    public final Object value;

    public Flag(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
