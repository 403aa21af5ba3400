package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the login data kept in preferences (AES, Base64 text), and decrypts it again.
 */
public class EncryptUtils {

    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 16 bytes, one AES-128 key.
     */
    private static final byte[] KEY = "wqb.login.store!".getBytes(UTF_8);

    /**
     * Empty text stays empty.
     */
    public static String encrypt(String text) throws Exception {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF_8)), Base64.NO_WRAP);
    }

    /**
     * Empty text stays empty; text that was not made by encrypt throws.
     */
    public static String decrypt(String text) throws Exception {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), UTF_8);
    }
}
