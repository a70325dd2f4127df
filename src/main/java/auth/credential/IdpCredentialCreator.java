package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.a7_2;

public final class IdpCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int parcelableSize = SafeParcelReader.validateObjectHeader(in);
        String idToken = null;
        String accessToken = null;
        String nonce = null;
        a7_2 webCredential = null;
        String displayName = null;
        String photoUrl = null;
        String providerId = null;
        while (in.dataPosition() < parcelableSize) {
            int fieldId = in.readInt();
            switch ((char) fieldId) {
                case '\u0001':
                    idToken = SafeParcelReader.createString(in, fieldId);
                    break;
                case '\u0002':
                    accessToken = SafeParcelReader.createString(in, fieldId);
                    break;
                case '\u0003':
                    nonce = SafeParcelReader.createString(in, fieldId);
                    break;
                case '\u0004':
                    webCredential = SafeParcelReader.createParcelable(in, fieldId, a7_2.CREATOR);
                    break;
                case '\u0005':
                    displayName = SafeParcelReader.createString(in, fieldId);
                    break;
                case '\u0006':
                    photoUrl = SafeParcelReader.createString(in, fieldId);
                    break;
                case '\u0007':
                    providerId = SafeParcelReader.createString(in, fieldId);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, fieldId);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, parcelableSize);
        return new IdpCredential(idToken, accessToken, nonce, webCredential, displayName,
                photoUrl, providerId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IdpCredential[size];
    }
}
