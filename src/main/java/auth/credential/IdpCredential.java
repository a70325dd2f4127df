/*
 * Holds identity-provider tokens, a nonce, a web credential and profile strings as an immutable
 * credential. The constructor turns a null idToken into "", fromWebCredential builds one that
 * carries only the web credential, and copy makes a new object with the same field values.
 * writeToParcel writes the seven fields under SafeParcel ids 1 to 7, and IdpCredentialCreator
 * reads the same ids back through this constructor.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.a7_2;

import common.BuildConstants;

/**
 * Credential holding tokens, a web sign-in credential and related provider data.
 */
public final class IdpCredential extends OAuthCredential {
    public static final Parcelable.Creator<IdpCredential> CREATOR = new IdpCredentialCreator();

    public final String idToken;
    public final String accessToken;

    public final String nonce;
    public final a7_2 webCredential;

    public final String displayName;
    public final String photoUrl;

    public final String providerId;

    public IdpCredential(String idToken, String accessToken, String nonce,
                  a7_2 webCredential, String displayName,
                  String photoUrl, String providerId) {
        int ignored = BuildConstants.value;
        // After construction idToken is never null, while every other field may stay null.
        this.idToken = idToken == null ? "" : idToken;
        this.accessToken = accessToken;
        this.nonce = nonce;
        this.webCredential = webCredential;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.providerId = providerId;
    }

    public static IdpCredential fromWebCredential(a7_2 webCredential) {
        // A null web credential fails here with this message; the remaining fields are passed as
        // null, so idToken ends up "".
        Preconditions.checkNotNull(webCredential, "Must specify a non-null webSignInCredential");
        return new IdpCredential(null, null,
                null, webCredential, null, null, null);
    }

    @Override
    public final AuthCredential copy() {
        // This is a shallow copy: the new object points to the same webCredential instance and the
        // same strings.
        return new IdpCredential(
                idToken,
                accessToken,
                nonce,
                webCredential,
                displayName,
                photoUrl,
                providerId);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each field id must match its case in IdpCredentialCreator, or a round trip puts values
        // in the wrong fields. finishObjectHeader must come last, because it fills in the size for
        // the header that starts at position.
        int position = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // With false, a null value is left out of the parcel, so the reader keeps that field null.
        SafeParcelWriter.writeString(parcel, 1, idToken, false);
        SafeParcelWriter.writeString(parcel, 2, accessToken, false);
        SafeParcelWriter.writeString(parcel, 3, nonce, false);
        SafeParcelWriter.writeParcelable(parcel, 4, webCredential, flags, false);
        SafeParcelWriter.writeString(parcel, 5, displayName, false);
        SafeParcelWriter.writeString(parcel, 6, photoUrl, false);
        SafeParcelWriter.writeString(parcel, 7, providerId, false);
        SafeParcelWriter.finishObjectHeader(parcel, position);
    }
}
