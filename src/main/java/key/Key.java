package key;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** A cache key: equal keys add the same bytes to a digest. */
public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
