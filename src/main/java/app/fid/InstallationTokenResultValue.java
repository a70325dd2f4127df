/*
 * An immutable value holding an auth token with its creation and expiry timestamps, read back
 * through the InstallationTokenResult getters. equals and hashCode use the same three fields, so
 * equal values always hash alike. toString prints all three fields.
 */
package app.fid;

import app.text.JsonBuilder;

import app.fid.InstallationTokenResult;

/**
 * The result of a request for an Installation Auth Token.
 *
 */
public final class InstallationTokenResultValue extends InstallationTokenResult {

    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    public InstallationTokenResultValue(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    /**
     * @return the auth token.
     */
    @Override
    public String getToken() {
        return this.token;
    }

    /**
     * @return the time when the token was created.
     */
    @Override
    public long getTokenCreationTimestamp() {
        return this.tokenCreationTimestamp;
    }

    /**
     * @return the time when the token expires.
     */
    @Override
    public long getTokenExpirationTimestamp() {
        return this.tokenExpirationTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality holds against any InstallationTokenResult, compared through its getters, so
        // another implementation with the same token and timestamps counts as equal.
        if (o instanceof InstallationTokenResult) {
            InstallationTokenResult that = (InstallationTokenResult) o;
            return this.token.equals(that.getToken())
                    && this.tokenExpirationTimestamp == that.getTokenExpirationTimestamp()
                    && this.tokenCreationTimestamp == that.getTokenCreationTimestamp();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in one field, so the order of the fields
        // changes the result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.token.hashCode();
        h$ *= 1000003;
        long tokenExpirationTimestamp = this.tokenExpirationTimestamp;
        // Folds the long into an int by XOR-ing its upper and lower 32 bits. For 4294967301 (2^32
        // + 5) this gives 5 ^ 1 = 4.
        h$ ^= (int) (tokenExpirationTimestamp ^ (tokenExpirationTimestamp >>> 32));
        h$ *= 1000003;
        long tokenCreationTimestamp = this.tokenCreationTimestamp;
        h$ ^= (int) (tokenCreationTimestamp ^ (tokenCreationTimestamp >>> 32));
        return h$;
    }

    @Override
    public String toString() {
        // The fields are appended after the opening text passed to JsonBuilder.create, and a
        // closing brace ends the string.
        StringBuilder sb = JsonBuilder.create("InstallationTokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.tokenExpirationTimestamp);
        sb.append(", tokenCreationTimestamp=");
        sb.append(this.tokenCreationTimestamp);
        sb.append("}");
        return sb.toString();
    }
}
