/*
 * Checks that ObjectKey equality and hash code follow the wrapped list's values and order. Its
 * digest input must equal the UTF-8 bytes of "[1, 2]", so hashing that string alone gives the same
 * SHA-256. EmptySignature must add nothing to the digest.
 */
package signature;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;

public class KeysTest {

    @Test
    public void objectKeyFollowsItsValue() throws Exception {
        ObjectKey key = new ObjectKey(Arrays.asList(1, 2));
        ObjectKey same = new ObjectKey(Arrays.asList(1, 2));
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        assertNotEquals(key, new ObjectKey(Arrays.asList(2, 1)));

        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDigest(digest);
        EmptySignature.getInstance().updateDigest(digest);
        byte[] expected = MessageDigest.getInstance("SHA-256")
                .digest("[1, 2]".getBytes(StandardCharsets.UTF_8));
        assertArrayEquals(expected, digest.digest());
    }
}
