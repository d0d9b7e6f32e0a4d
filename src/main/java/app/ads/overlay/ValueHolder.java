/*
 * Immutable holder whose equality and hash code come entirely from the wrapped value, so it can
 * serve as a map key or set element.
 */
package app.ads.overlay;

public final class ValueHolder {
    public final WrappedValue value;

    static {
        new ValueFactory().create();
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ValueHolder)) {
            return false;
        }
        ValueHolder other = (ValueHolder) o;
        // A null value makes equals and hashCode throw NullPointerException.
        return value.equals(other.value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return value.hashCode();
    }

    public ValueHolder(WrappedValue value) {
        this.value = value;
    }
}
