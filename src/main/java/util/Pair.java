/*
 * Holds two values in final fields with value equality. Two pairs are equal when both components
 * match by Intrinsics.areEqual, which treats two nulls as equal. The hash is 31 times the first
 * hash plus the second, with null counting as 0, and toString gives "(first, second)".
 */
package util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair<A, B> implements Serializable {

    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Pair)) {
                return false;
            }
            Pair pair = (Pair) obj;
            if (!Intrinsics.areEqual(this.first, pair.first) || !Intrinsics.areEqual(this.second, pair.second)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        A a = this.first;
        int i = 0;
        // For example, Pair(1, 2) with Integer hashes gives 31·1 + 2 = 33.
        int hashCode = (a != null ? a.hashCode() : 0) * 31;
        B b = this.second;
        if (b != null) {
            i = b.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return '(' + String.valueOf(this.first) + ", " + this.second + ')';
    }
}
