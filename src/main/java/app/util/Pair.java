/*
 * Holds two values, either of which may be null, compared by value: equals and hashCode both look
 * at both elements.
 */
package app.util;

import java.util.Objects;

public class Pair <F, S> {
    public final F first;
    public final S second;

    public Pair(final F first, final S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(final Object o) {
        // Any Pair matches regardless of its type arguments; only the two elements are compared,
        // with nulls equal to nulls.
        if(!(o instanceof Pair)) return false;

        final Pair pair = (Pair) o;

        return Objects.equals(pair.first, first) && Objects.equals(pair.second, second);
    }

    @Override
    public int hashCode() {
        // XOR of the element hashes, with null counting as 0: Pair(x, x) always hashes to 0, and
        // Pair(a, b) and Pair(b, a) collide.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        // Prints both elements separated by a space, for example Pair(1, "a") gives "Pair{1 a}".
        return "Pair{" + first + " " + second + "}";
    }
}
