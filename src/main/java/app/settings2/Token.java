/*
 * Wraps a single string token with value-based equality, hashing and a readable string form.
 */
package app.settings2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class Token {
    public String value;

    public Token(String value){
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Token)) {
            return false;
        }
        Token rhs = (Token) obj;
        // Null-safe comparison, so two tokens whose values are both null are equal.
        return com.google.android.gms.common.internal.Objects.equal(this.value, rhs.value);
    }

    @Override
    public int hashCode() {
        // Equals 31 plus the hash of the value, or 31 when value is null, which keeps it
        // consistent with equals.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public String toString() {
        Objects.requireNonNull(this, "null reference");
        List<String> stringList = new ArrayList<>();
        String str = this.value;
        Objects.requireNonNull("token", "null reference");
        String valueOf = String.valueOf(str);
        // The capacity covers "token", "=" and the value, and a null value prints as the text
        // null.
        stringList.add(new StringBuilder(valueOf.length() + 5 + 1).append("token").append("=").append(valueOf).toString());
        StringBuilder sb = new StringBuilder(100);
        // Uses the runtime class name, so a value of "abc" gives Token{token=abc}.
        sb.append(getClass().getSimpleName());
        sb.append('{');
        int size = stringList.size();
        for (int i = 0; i < size; i++) {
            sb.append(stringList.get(i));
            if (i < size - 1) {
                sb.append(", ");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
