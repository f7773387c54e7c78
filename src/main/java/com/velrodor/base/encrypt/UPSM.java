package com.velrodor.base.encrypt;

import android.text.TextUtils;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import util.Logger;
import util.MimeTypeUtils;

/**
 * SM2 (curve sm2p256v1) with hex keys and hex cipher text.
 */
public final class UPSM {
    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());

    private UPSM() {
    }

    /**
     * forEncryption true: text (UTF-8) encrypted with the public key (hex of the point 04|X|Y, the
     * 04 may be left out) into hex; false: hex cipher text decrypted with the private key (hex of
     * d) into text. mode 0 lays the cipher text out C1C3C2, 1 C1C2C3. "" on any failure.
     */
    public static String encrypt(String key, String text, int mode, boolean forEncryption) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            SM2Engine engine = new SM2Engine(mode == 1 ? SM2Engine.Mode.C1C2C3 : SM2Engine.Mode.C1C3C2);
            if (forEncryption) {
                String point = key.length() == 128 ? "04" + key : key;
                byte[] encoded = MimeTypeUtils.toBytes(point);
                engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(CURVE.getCurve().decodePoint(encoded), DOMAIN), new SecureRandom()));
                byte[] in = text.getBytes(StandardCharsets.UTF_8);
                return MimeTypeUtils.toHexString(engine.processBlock(in, 0, in.length));
            }
            engine.init(false, new ECPrivateKeyParameters(new BigInteger(key, 16), DOMAIN));
            byte[] in = MimeTypeUtils.toBytes(text.startsWith("04") ? text : "04" + text);
            if (in == null) {
                return "";
            }
            return new String(engine.processBlock(in, 0, in.length), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.debug("UPSM", "sm2 %s failed: %s", forEncryption ? "encrypt" : "decrypt", e.getMessage());
            return "";
        }
    }
}
