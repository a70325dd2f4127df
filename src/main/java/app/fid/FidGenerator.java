package app.fid;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public class FidGenerator {

    public static final byte fidHeaderBits = Byte.parseByte("01110000", 2);
    public static final byte fidMask = Byte.parseByte("00001111", 2);

    public String generateFid() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer bb = ByteBuffer.wrap(new byte[17]);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());

        byte[] fidByteArray = bb.array();

        // The extra 17th byte is a copy of the first byte.
        fidByteArray[16] = fidByteArray[0];

        // Replace the upper 4 bits of the first byte with the header 0111.
        fidByteArray[0] = (byte) (fidHeaderBits | (fidMask & fidByteArray[0]));

        // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING. The 17 bytes give 23 characters, and the 22
        // that are kept hold 132 bits, so only the top four bits of the copied byte survive.
        String fidBase64 = new String(Base64.encode(fidByteArray, 11), Charset.defaultCharset());

        // Keep only the first 22 characters of the encoded value.
        return fidBase64.substring(0, 22);
    }
}
