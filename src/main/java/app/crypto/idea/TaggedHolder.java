/*
 * Gathers many unrelated roles in one class: an IDEA block cipher, X25519 and X448 key agreement,
 * Diffie-Hellman key-pair generation, an ASN.1 tag-and-length writer over an OutputStream, a
 * composite media loader, Cast and Wallet remote calls, Cast analytics session callbacks and
 * several small adapters. A constructor fixes kind and stores one collaborator in value, and each
 * role's methods cast value back to the type they expect. A method called on an instance built for
 * another role therefore throws ClassCastException or works on the wrong object. The cipher and
 * agreement roles keep their key in value, so init must run before processBlock or
 * calculateAgreement. accept, the agreement methods and reset choose their branch from kind at
 * call time.
 */
package app.crypto.idea;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import asn1.Asn1Encodable;
import asn1.Asn1Primitive;
import asn1.DerOutputStream;
import asn1.DlOutputStream;

import bitmap.BitmapDrawableResource;

import breadcrumbs.BreadcrumbHandler;
import breadcrumbs.BreadcrumbSource;

import castanalytics.AnalyticsSession;
import castanalytics.BinderProxy;
import castanalytics.CastParcelUtil;
import castanalytics.EventBuilder;
import castanalytics.EventFactory;
import castanalytics.EventRecord;
import castanalytics.EventWriter;

import castclient.CastClient;
import castclient.CastLogger;
import castclient.CastService;
import castclient.ResultCallback;
import castclient.SessionManager;

import castsession.Session;
import castsession.SessionListener;

import collection.ArrayMap;

import com.google.android.exoplayer2.source.SequenceableLoader;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.cast.m_2;
import com.google.android.gms.internal.cast.n_2;

import component.Component;

import concurrent.TaskRunner;

import config.ContentQuery;
import config.ValueLoader;

import connection.ConnectionPoolImpl;

import connector.AnalyticsConnector;

import crashanalytics.AnalyticsEventLogger;
import crashanalytics.AnalyticsEventReceiver;

import crypto.BlockCipher;
import crypto.CipherParameters;
import crypto.KeyPairGenerator;
import crypto.RawAgreement;

import data.Pair;
import data.ValueArray;

import drawing.BrushState;

import encode.EncodeOptions;
import encode.Encoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import keygen.DhKeyGeneratorHelper;

import keyparams.DhKeyGenParameters;
import keyparams.DhParameters;
import keyparams.DhPrivateKey;
import keyparams.DhPublicKey;
import keyparams.IdeaKeyParameters;
import keyparams.X25519PrivateKey;
import keyparams.X25519PublicKey;
import keyparams.X448PrivateKey;
import keyparams.X448PublicKey;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.OutputLengthException;
import org.bouncycastle.util.Arrays;
import org.json.JSONException;
import org.json.JSONObject;

import parsing.DefaultSettingsParser;

import pool.ArrayPool;

import resource.Resource;

import rfc7748.X25519Field;
import rfc7748.X448Field;

import settings.Settings;

import settingsdata.SettingsSource;

import tasks.CancelListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.TaskSource;

import transcode.Transcoder;

import wallet.IsReadyToPayRequest;
import wallet.PaymentDataRequest;

import walletclient.WalletClient;
import walletclient.WalletParcelUtil;
import walletclient.WalletResultCallback;
import walletclient.WalletService;

public class TaggedHolder implements Encoder, Transcoder, SequenceableLoader, ResultCallback, RemoteCall, SessionListener, ValueLoader, SuccessListener, FailureListener, CancelListener, AnalyticsEventReceiver, BreadcrumbSource, AnalyticsEventLogger, BlockCipher, RawAgreement, KeyPairGenerator {
    /**
     * Role tag set by the constructors and read by accept, init(CipherParameters),
     * getAgreementSize, calculateAgreement and reset. The typed constructors set 3 for a
     * ValueArray table, 6 for an ArrayPool, 7 for Resources, 8 for child loaders, 11 for a
     * SessionManager, 12 to 15, 18, 19, 21 and 22 for the request, manager, component, query,
     * connector or settings passed in, 24 for a connection pool and 25 for an OutputStream. The
     * int constructor accepts any value.
     */
    public int kind;
    /**
     * The collaborator or state object for the current role. Its static type is Object, so every
     * use casts it. init, the IDEA init and registerBreadcrumbHandler overwrite it after
     * construction.
     */
    public Object value;

    @Override
    public String getAlgorithmName() {
        return IDEA_PARAMETERS;
    }

    @Override
    public int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
        // The working key array comes from init. A holder that was never initialised has null here
        // and gets IllegalStateException, while one built for another role fails on the cast
        // instead.
        Object object = value;
        if (((int[]) object) == null) {
            throw new IllegalStateException("IDEA engine not initialised");
        }
        // Both buffers must hold a full 8-byte block past their offsets. For example, inOff 10
        // with a 17-byte input would need bytes 10 to 17, and it is rejected because 18 exceeds
        // 17.
        if (inOff + 8 > in.length) {
            throw new DataLengthException("input buffer too short");
        }
        if (outOff + 8 > out.length) {
            throw new OutputLengthException("output buffer too short");
        }
        cryptBlock((int[]) object, in, inOff, out, outOff);
        // Reports the bytes processed, which is one block of 8.
        return 8;
    }

    /**
     * The IDEA block size in bytes.
     */
    protected static final int BLOCK_SIZE = 8;

    /**
     * IDEA encrypts algorithm is designed to work on 16 bit words and a key
     * is composed of 8 16 bit words. As a string it is 16 bytes in length.
     */
    protected static final int KEY_LENGTH = 8; // 128 bits

    /**
     * The block size of the cipher in bytes.
     */
    @Override
    public int getBlockSize() {
        return BLOCK_SIZE;
    }

    /**
     * Multiplication modulo 65537 interprets a zero low order 16 bit half as
     * 65536.
     */
    public int mulMod(int x, int y) {
        // A zero operand stands for 65536, which is congruent to -1 modulo 65537, so the product
        // is -y. For x = 0 and y = 1 this gives 65536, which the final mask turns into the 16-bit
        // code 0. For x = 0 and y = 0 it gives 65537, masked to 1, matching 65536 squared being 1.
        if (x == 0) {
            x = 0x10001 - y;
        } else if (y == 0) {
            x = 0x10001 - x;
        } else {
            // Two operands of 65535 overflow a signed int, but the bit pattern is still the exact
            // unsigned 32-bit product, and the unsigned shift below reads its high half correctly.
            int tt = x * y;

            y = tt & 0xffff;
            x = tt >>> 16;
            // Because 65536 is congruent to -1 modulo 65537, low + 65536 * high reduces to low -
            // high, and the extra 1 corrects the case low < high. Example: 2 * 32768 = 65536 gives
            // low 0 and high 1, so the result is 0 - 1 + 1 = 0, which encodes 65536.
            x = y - x + (y < x ? 1 : 0);
        }
        return x & 0xffff;
    }

    /**
     * Returns the additive inverse of x modulo 65536.
     */
    public int negate16(int x) {
        // Additive inverse used for the decryption subkeys. For example, negate16(1) is 65535, and
        // negate16(0) stays 0.
        return (0 - x) & 0xffff;
    }

    /**
     * Returns the multiplicative inverse of x modulo 65537.
     */
    public int modInverse(int x) {
        // 0 and 1 are their own inverses. 1 is trivially so, and 0 encodes 65536, which is -1
        // modulo 65537 and squares to 1.
        if (x < 2) {
            return x;
        }

        // Extended Euclid specialised to the modulus 65537. The first division of 65537 by x
        // happens before the loop, which then alternately reduces x and y while updating the
        // coefficients t1 and t0 masked to 16 bits.
        int t0 = 65537 / x;
        int y = 65537 % x;
        int t1 = 1;
        while (y != 1) {
            int quotient = x / y;
            x %= y;
            t1 = quotient * t0 + t1 & 0xffff;
            if (x == 1) {
                return t1;
            }
            quotient = y / x;
            y %= x;
            t0 = quotient * t1 + t0 & 0xffff;
        }

        // Reached when y becomes 1. Example: modInverse(2) sets t0 = 32768 and y = 1, skips the
        // loop and returns (1 - 32768) & 0xffff = 32769, and 2 * 32769 = 65538 is 1 modulo 65537.
        return 1 - t0 & 0xffff;
    }

    public int readUint16(final byte[] b, int off) {
        // Reads two bytes as a big-endian unsigned 16-bit value, so 0x12 then 0x34 give 0x1234.
        // The masks undo the sign extension of byte.
        return (((b[off] << 8) & 0xff00) + (b[off + 1] & 0xff));
    }

    public void writeUint16(int x, final byte[] b, int off) {
        // Writes the low 16 bits big-endian. Higher bits of x are dropped by the byte casts, which
        // lets cryptBlock pass unmasked sums.
        b[off] = (byte) (x >>> 8);
        b[off + 1] = (byte) x;
    }

    /**
     * Expand the 8 input words into the 52 subkeys.
     * The first 8 sub-keys are taken directly from the first 8 words of the
     * 16 byte encryption key. Thereafter keys are generated in blocks of 8
     * by rotating the 128-bit key cyclically left 25 bits between each block
     * of 8.
     */
    public int[] expandKey(final byte[] uKey) {
        int[] key = new int[52];
        byte[] tKey;

        // Keys shorter than 16 bytes are right-aligned in a zeroed 16-byte buffer. An 8-byte key
        // thus fills bytes 8 to 15, and the first four words are zero.
        if (uKey.length < 16) {
            tKey = new byte[16];

            System.arraycopy(uKey, 0, tKey, tKey.length - uKey.length,
                    uKey.length);
        } else {
            // A key of 16 bytes or more is used as it is, and only its first 16 bytes are read.
            tKey = uKey;
        }

        // The first eight subkeys are the key's eight big-endian words.
        for (int i = 0; i < KEY_LENGTH; i++) {
            key[i] = readUint16(tKey, i * 2);
        }

        // Each later subkey joins the low 7 bits of one earlier word with the top 9 bits of
        // another, the word-level form of the 25-bit rotation. The three branches choose which
        // earlier words meet, wrapping inside the previous block for positions 6 and 7.
        for (int i = KEY_LENGTH; i < 52; i++) {
            if ((i % KEY_LENGTH) < 6) {
                // Positions 0 to 5 of a block join words i-7 and i-6. For i = 8 that is the low 7
                // bits of key[1] shifted up 9, combined with the top 9 bits of key[2].
                key[i] = ((key[i - 7] & 127) << 9 | key[i - 6] >> 7) & 65535;
            } else if ((i % KEY_LENGTH) == 6) {
                // Position 6 wraps within the previous block: for i = 14 it joins key[7] with
                // key[0].
                key[i] = ((key[i - 7] & 127) << 9 | key[i - 14] >> 7) & 65535;
            } else {
                // Position 7 joins key[i-15] and key[i-14], so for i = 15 those are key[0] and
                // key[1].
                key[i] = ((key[i - 15] & 127) << 9 | key[i - 14] >> 7) & 65535;
            }
        }

        return key;
    }

    /**
     * Builds the decryption subkeys from the encryption subkeys.
     */
    public int[] invertKeys(final int[] key) {
        // Fills the 52 decryption subkeys from the end backwards. j starts at 48 and drops by six
        // per group, so the first encryption group lands in slots 48 to 51 and the
        // output-transform keys 48 to 51 land in slots 0 to 3. Multiplicative keys pass through
        // modInverse, additive keys through negate16, and multiply-add keys are copied unchanged.
        int[] newKey = new int[52];
        int t1 = modInverse(key[0]);
        int t2 = negate16(key[1]);
        int t3 = negate16(key[2]);
        newKey[51] = modInverse(key[3]);
        newKey[50] = t3;
        newKey[49] = t2;
        int j = 48;
        newKey[48] = t1;
        int i = 4;

        // Groups from the inner rounds store the two negated additive keys in swapped order, t3
        // below t2, to match the middle-word swap that cryptBlock makes each round. The first and
        // last groups keep them in order.
        for (int round = 1; round < 8; round++) {
            t1 = key[i++];
            t2 = key[i++];
            // The multiply-add pair read here (key[4] and key[5] on the first pass) goes into the
            // two slots just below the group written before it, in its own order.
            newKey[--j] = t2;
            newKey[--j] = t1;
            t1 = modInverse(key[i++]);
            t2 = negate16(key[i++]);
            t3 = negate16(key[i++]);
            newKey[--j] = modInverse(key[i++]);
            newKey[--j] = t2;
            newKey[--j] = t3;
            newKey[--j] = t1;
        }

        // Last group: the pair key[46] and key[47], then the output-transform keys 48 to 51,
        // stored unswapped in slots 0 to 3. j ends at 0.
        t1 = key[i++];
        t2 = key[i++];
        newKey[--j] = t2;
        newKey[--j] = t1;
        t1 = modInverse(key[i++]);
        t2 = negate16(key[i++]);
        t3 = negate16(key[i++]);
        newKey[--j] = modInverse(key[i]);
        newKey[--j] = t3;
        newKey[--j] = t2;
        newKey[--j] = t1;

        return newKey;
    }

    public int[] generateWorkingKey(boolean encrypting, final byte[] uKey) {
        // Decryption expands the same schedule and then inverts it, so both directions run through
        // cryptBlock unchanged.
        return encrypting ? expandKey(uKey) : invertKeys(expandKey(uKey));
    }

    public void cryptBlock(int[] key, final byte[] in, int inOff, byte[] out, int outOff) {
        // The 8-byte block is split into four big-endian 16-bit words.
        int x1 = readUint16(in, inOff);
        int x2 = readUint16(in, inOff + 2);
        int x3 = readUint16(in, inOff + 4);
        int x4 = readUint16(in, inOff + 6);

        int k = 0;
        // The eight rounds use six subkeys each, which leaves k at 48 for the output transform.
        for (int round = 0; round < 8; round++) {
            int m1 = mulMod(x1, key[k++]);
            int s2 = x2 + key[k++] & 0xffff;
            int s3 = x3 + key[k++] & 0xffff;
            int m4 = mulMod(x4, key[k++]);
            // t1 and t2 form the multiply-add layer, so both depend on all four words. t2's input
            // sum is masked to 16 bits before the multiply.
            int t1 = mulMod(s3 ^ m1, key[k++]);
            int t2 = mulMod((s2 ^ m4) + t1 & 0xffff, key[k++]);
            int t3 = t1 + t2 & 0xffff;
            x4 = m4 ^ t3;
            // x2 and x3 leave each round swapped relative to s2 and s3. The output step writes x3
            // before x2, which undoes the last round's swap.
            x3 = t3 ^ s2;
            x2 = s3 ^ t2;
            x1 = m1 ^ t2;
        }

        int y1 = mulMod(x1, key[k++]);
        out[outOff] = (byte) (y1 >>> 8);
        out[outOff + 1] = (byte) y1;
        // These sums are not masked, because writeUint16 keeps only their low 16 bits, which gives
        // addition modulo 65536.
        writeUint16(x3 + key[k++], out, outOff + 2);
        writeUint16(x2 + key[k++], out, outOff + 4);
        writeUint16(mulMod(x4, key[k]), out, outOff + 6);
    }

    private static final String IDEA_PARAMETERS = "IDEA";

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, EncodeOptions options) {
        // Uses the Resources stored by the kind 7 constructor to wrap the bitmap resource as a
        // drawable resource.
        return BitmapDrawableResource.obtain((Resources) value, resource);
    }

    @Override
    public void init(boolean forEncryption, CipherParameters params) {
        // Any parameter type other than IdeaKeyParameters is refused with
        // IllegalArgumentException.
        if (!(params instanceof IdeaKeyParameters)) {
            throw new IllegalArgumentException(ParamErrors.build(params,
                    android.support.v4.media.e_2.a("invalid parameter passed to IDEA init - ")));
        }

        IdeaKeyParameters p = (IdeaKeyParameters) params;

        // Replaces whatever value held with the 52-entry working key. Calling init again rekeys
        // the engine, and forEncryption picks the expanded or the inverted schedule.
        value = generateWorkingKey(forEncryption, p.key);
    }

    public TaggedHolder(int maxIdle, long keepAlive, TimeUnit timeUnit) {
        // Delegates to the ConnectionPoolImpl constructor, so the holder gets kind 24.
        this(new ConnectionPoolImpl(TaskRunner.INSTANCE, maxIdle, keepAlive, timeUnit));
    }

    public TaggedHolder(ArrayPool arrayPool) {
        this.kind = 6;
        this.value = arrayPool;
    }

    public TaggedHolder(Resources resources) {
        this.kind = 7;
        this.value = resources;
    }

    /**
     * Builds default state for a bare kind: 2 gets a BrushState, 9 a SparseArray, 16 a
     * CountDownLatch of one and 24 a connection pool. Kinds 1, 20, 26, 27, 28 and 29 leave value
     * null, and every other kind gets an ArrayDeque. For example, new TaggedHolder(16) yields the
     * latch that the task listeners count down.
     */
    public TaggedHolder(int i) {
        this.kind = i;
        if (i != 1) {
            if (i == 2) {
                this.value = new BrushState();
            } else if (i == 9) {
                this.value = new SparseArray();
            } else if (i == 16) {
                this.value = new CountDownLatch(1);
            } else if (i != 20) {
                if (i != 24) {
                    if (i != 26) {
                        if (i != 27) {
                            if (i != 28) {
                                if (i != 29) {
                                    this.value = new ArrayDeque();
                                }
                            } else {
                                this.value = null;
                            }
                        }
                    }
                } else {
                    // Default pool on the shared TaskRunner with a maxIdle of 5 and a keep-alive
                    // of 5 minutes.
                    this.value = new ConnectionPoolImpl(TaskRunner.INSTANCE, 5, 5, TimeUnit.MINUTES);
                }
            }
        }
    }

    public TaggedHolder(Component component) {
        this.kind = 14;
        this.value = component;
    }

    public TaggedHolder(ContentQuery contentQuery) {
        this.kind = 15;
        this.value = contentQuery;
    }

    public TaggedHolder(com.google.android.gms.cast.d_2 castRequest) {
        this.kind = 12;
        this.value = castRequest;
    }

    public TaggedHolder(m_2 analyticsManager) {
        this.kind = 13;
        this.value = analyticsManager;
    }

    public TaggedHolder(IsReadyToPayRequest isReadyToPayRequest) {
        this.kind = 18;
        this.value = isReadyToPayRequest;
    }

    public TaggedHolder(PaymentDataRequest paymentDataRequest) {
        this.kind = 19;
        this.value = paymentDataRequest;
    }

    public TaggedHolder(SessionManager sessionManager) {
        this.kind = 11;
        this.value = sessionManager;
    }

    public TaggedHolder(SettingsSource settings) {
        this.kind = 22;
        this.value = settings;
    }

    public TaggedHolder(SequenceableLoader[] loaders) {
        this.kind = 8;
        this.value = loaders;
    }

    public TaggedHolder(AnalyticsConnector analytics) {
        this.kind = 21;
        this.value = analytics;
    }

    public TaggedHolder(final ConnectionPoolImpl connectionPool) {
        this.kind = 24;
        this.value = connectionPool;
    }

    public TaggedHolder(OutputStream outputStream) {
        this.kind = 25;
        this.value = outputStream;
    }

    public TaggedHolder(int amount, int capacity) {
        this.kind = 3;
        // Kind 3 table of amount ValueArray rows, each built with the given capacity. getItem,
        // getFloatValue and setFloatValue index into it.
        final ValueArray[] values = new ValueArray[amount];

        for (int i = 0; i < amount; ++i) {
            values[i] = new ValueArray(capacity, 1);
        }

        this.value = values;
    }

    public static TaggedHolder createDlOrDer(OutputStream os, String encoding) {
        // Chooses the writer by name: "DER" and "DL" get their own stream subclasses, and any
        // other string gets a plain kind 25 holder. A null encoding throws NullPointerException
        // from equals.
        if (encoding.equals("DER")) {
            return new DerOutputStream(os);
        } else if (encoding.equals("DL")) {
            return new DlOutputStream(os);
        } else {
            return new TaggedHolder(os);
        }
    }

    /**
     * Both sub-stream methods wrap the same underlying OutputStream, so bytes from parent and
     * sub-stream interleave in call order.
     */
    public DerOutputStream getDerSubStream() {
        return new DerOutputStream((OutputStream) value);
    }

    public TaggedHolder getDlSubStream() {
        return new DlOutputStream((OutputStream) value);
    }

    /**
     * Writes a single byte to the underlying stream.
     */
    public void write(int b) throws IOException {
        ((OutputStream) value).write(b);
    }

    /**
     * Each element must be an Asn1Encodable, and each is written in full with its tag.
     */
    public void writeElements(Enumeration elements) throws IOException {
        while (elements.hasMoreElements()) {
            encodePrimitive(((Asn1Encodable) elements.nextElement()).toAsn1Primitive(), true);
        }
    }

    /**
     * The length counts the prefix byte plus the contents. For 3 content bytes, the length octet
     * is 4, followed by the prefix and then the contents.
     */
    public void writePrefixedEncoded(boolean withTag, int tag, byte prefix, byte[] contents) throws IOException {
        if (withTag) {
            ((OutputStream) value).write(tag);
        }
        writeLength(contents.length + 1);
        ((OutputStream) value).write(prefix);
        int length = contents.length;
        ((OutputStream) value).write(contents, 0, length);
    }

    public void writeTaggedEncoded(boolean withTag, int flags, int tagNo, byte[] contents) throws IOException {
        // Identifier, definite length, then contents. With withTag false the identifier is
        // skipped, but the length is still written.
        writeTag(withTag, flags, tagNo);
        writeLength(contents.length);
        int length = contents.length;
        ((OutputStream) value).write(contents, 0, length);
    }

    public void writeEncoded(boolean withTag, int tag, byte[] contents) throws IOException {
        if (withTag) {
            ((OutputStream) value).write(tag);
        }
        writeLength(contents.length);
        int length = contents.length;
        ((OutputStream) value).write(contents, 0, length);
    }

    public void writeIndefiniteEncoded(boolean withTag, int flags, int tagNo, byte[] contents) throws IOException {
        // Indefinite-length form: the length octet 0x80, then the contents, then two zero
        // end-of-contents octets.
        writeTag(withTag, flags, tagNo);
        write(128);
        int length = contents.length;
        ((OutputStream) value).write(contents, 0, length);
        write(0);
        write(0);
    }

    public void writeIndefiniteElements(boolean withTag, int tag, Asn1Encodable[] elements) throws IOException {
        if (withTag) {
            ((OutputStream) value).write(tag);
        }
        // The same indefinite framing, wrapped around elements that are each encoded with their
        // own tag.
        write(128);
        for (Asn1Encodable element : elements) {
            encodePrimitive(element.toAsn1Primitive(), true);
        }
        write(0);
        write(0);
    }

    /**
     * Writes a length in definite form: short form up to 127, long form above.
     */
    public void writeLength(int length) throws IOException {
        // Long form: counts how many bytes the value needs, writes that count with the high bit
        // set, then writes the bytes most significant first. Example: 300 needs 2 bytes, giving
        // 0x82 0x01 0x2C.
        if (length > 127) {
            int remaining = length;
            int size = 1;
            while (true) {
                remaining >>>= 8;
                if (remaining == 0) {
                    break;
                }
                size++;
            }
            write((byte) (size | 0x80));
            for (int shift = (size - 1) * 8; shift >= 0; shift -= 8) {
                write((byte) (length >> shift));
            }
            return;
        }
        // Short form: a length from 0 to 127 is one byte, so 5 becomes 0x05.
        write((byte) length);
    }

    public void writeObject(Asn1Encodable encodable) throws IOException {
        // A null element is reported as IOException, the same failure type the stream writes use.
        if (encodable == null) {
            throw new IOException("null object detected");
        }
        encodePrimitive(encodable.toAsn1Primitive(), true);
    }

    public void writePrimitive(Asn1Primitive primitive) throws IOException {
        if (primitive == null) {
            throw new IOException("null object detected");
        }
        encodePrimitive(primitive, true);
    }

    public void encodePrimitive(Asn1Primitive primitive, boolean withTag) throws IOException {
        // Hands this holder to the primitive's encode as the destination to write through.
        primitive.encode(this, withTag);
    }

    /**
     * Writes the identifier octets; tag numbers of 31 and above use the
     * high-tag-number form in base 128.
     */
    public void writeTag(boolean withTag, int flags, int tagNo) throws IOException {
        // With withTag false, no identifier octets are written at all.
        if (!withTag) {
            return;
        }
        // Tag numbers 0 to 30 fit in the low five bits of a single octet together with flags.
        if (tagNo < 31) {
            write(flags | tagNo);
        } else {
            // 31 in the low bits marks the high-tag-number form, and the number follows in base
            // 128.
            write(0x1f | flags);
            // Numbers 31 to 127 need one base-128 digit, written without a continuation bit.
            if (tagNo < 128) {
                ((OutputStream) value).write(tagNo);
            } else {
                // Digits fill a 5-byte buffer from its end, which covers any non-negative int, and
                // all but the last carry the 0x80 continuation bit. Example: tag 200 gives 0x81
                // 0x48.
                byte[] stack = new byte[5];
                int pos = 4;
                stack[4] = (byte) (tagNo & 0x7f);
                do {
                    tagNo >>= 7;
                    pos--;
                    stack[pos] = (byte) (tagNo & 0x7f | 0x80);
                } while (tagNo > 127);
                ((OutputStream) value).write(stack, pos, 5 - pos);
            }
        }
    }

    @Override
    public void registerBreadcrumbHandler(final BreadcrumbHandler handler) {
        // Replaces value with the handler that onEvent forwards to. The message is logged only
        // when the tag is loggable at DEBUG, level 3.
        this.value = handler;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * All three task outcomes count the kind 16 latch down, so a thread awaiting it wakes on
     * success, failure or cancellation. With a count of one, later calls change nothing.
     */
    @Override
    public void onFailure(final Exception ex) {
        ((CountDownLatch) value).countDown();
    }

    @Override
    public void onSuccess(final Object o) {
        ((CountDownLatch) value).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) value).countDown();
    }

    @Override
    public boolean encode(final Object data, final File file, final EncodeOptions options) {
        final InputStream inputStream = (InputStream) data;
        // Borrows a 64 KiB buffer from the ArrayPool held by kind 6, and the finally block returns
        // it whether or not the copy succeeds.
        final byte[] bytes = ((ArrayPool) value).get(65536, byte[].class);
        boolean b = false;
        OutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                // Copies until read returns -1. The input stream is left open for the caller.
                final int read = inputStream.read(bytes);
                if (read == -1) {
                    break;
                }
                outputStream.write(bytes, 0, read);
            }
            // Closing inside the try makes a failing close count as failure, because the result
            // becomes true only after it.
            outputStream.close();
            b = true;
        } catch (final IOException exception) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", exception);
            }
        } finally {
            // This second close covers the failure path. Its exception is ignored so it cannot
            // change the result already decided.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (final IOException ex) {
                }
            }
            ((ArrayPool) this.value).put(bytes);
        }
        return b;
    }

    @Override
    public void onRequestResult(final long requestId, final int status, final Object data) {
        // Any non-zero status fails the SessionManager's pending task with an IOException. Status
        // 0 leaves the task alone here, and onRequestSuccess completes it instead.
        if (status != 0) {
            TaskSource taskSource = ((SessionManager) value).taskSource;
            IOException exception = new IOException("storing session is timeout");
            taskSource.task.setException(exception);
        }
    }

    /**
     * Completes that same pending task with a null result.
     */
    @Override
    public void onRequestSuccess(final long requestId) {
        ((SessionManager) value).taskSource.task.setResult(null);
    }

    @Override
    public void onEvent(final String str, final Bundle bundle) {
        // Events arriving before a handler is registered, or after a null one is, are dropped.
        final BreadcrumbHandler handler = (BreadcrumbHandler) value;
        if (handler == null) {
            return;
        }
        try {
            // The breadcrumb text is the prefix $A$: followed by the JSON from buildEventJson. A
            // serialisation failure only logs a warning.
            handler.handleBreadcrumb("$A$:" + buildEventJson(str, bundle));
        } catch (final JSONException ex) {
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
        }
    }

    /**
     * Builds an object with a name field and a parameters object that holds every bundle entry.
     * Example: event purchase with bundle {item=x} gives name purchase and parameters {item: x}.
     */
    public static String buildEventJson(final String s, final Bundle bundle) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        final JSONObject jsonObject2 = new JSONObject();
        for (final String s2 : bundle.keySet()) {
            jsonObject2.put(s2, bundle.get(s2));
        }
        jsonObject.put("name", s);
        jsonObject.put("parameters", jsonObject2);
        return jsonObject.toString();
    }

    public ValueArray getItem(int index) {
        // Row lookup in the kind 3 table. An index outside 0 to amount-1 throws
        // ArrayIndexOutOfBoundsException.
        return ((ValueArray[]) this.value)[index];
    }

    public float getFloatValue(int index, int i) {
        // Expects the row's items to be a Float array, and setFloatValue boxes v into that same
        // array.
        return ((Float[]) this.getItem(index).items)[i];
    }

    public void setFloatValue(int index, int i, float v) {
        ((Float[]) this.getItem(index).items)[i] = v;
    }

    @Override
    public Object load() {
        ContentQuery query = (ContentQuery) value;
        // Queries the provider with the fixed projection and takes column 0 as the key and column
        // 1 as the value of each row.
        Cursor cursor = query.resolver.query(query.uri, ContentQuery.PROJECTION, null, null, null);
        if (cursor == null) {
            // A null cursor and a zero-row cursor both give an immutable empty map.
            return Collections.emptyMap();
        }
        try {
            int count = cursor.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            Map<String, String> map;
            // Small results use the compact map.
            if (count <= 256) {
                map = new ArrayMap<>(count);
            } else {
                // Larger results get a HashMap sized to the row count with load factor 1.0, so
                // inserting count distinct keys never triggers a resize.
                map = new HashMap<>(count, 1.0F);
            }
            while (cursor.moveToNext()) {
                // When two rows share a key, the later row's value wins.
                map.put(cursor.getString(0), cursor.getString(1));
            }
            return map;
        } finally {
            // The cursor is closed on every path, including the empty-result return.
            cursor.close();
        }
    }

    public Settings parseSettings(JSONObject json) throws JSONException {
        // settings_version 3 selects a SettingsSource(18) as parser, and any other version a
        // DefaultSettingsParser(5). Both build from the held SettingsSource. A missing or
        // non-integer version throws JSONException.
        return (json.getInt("settings_version") != 3 ? new DefaultSettingsParser(5) : new SettingsSource(18))
                .buildFromJson((SettingsSource) value, json);
    }

    @Override
    public Pair generateKeyPair() {
        DhKeyGeneratorHelper helper = DhKeyGeneratorHelper.INSTANCE;
        DhKeyGenParameters keyGenParameters = (DhKeyGenParameters) value;
        DhParameters parameters = keyGenParameters.parameters;
        // The private exponent comes from the helper using the domain parameters and their random
        // source. The public value is the generator raised to it modulo the prime.
        BigInteger privateValue = DhKeyGeneratorHelper.calculatePrivate(parameters, (SecureRandom) keyGenParameters.random);
        BigInteger publicValue = parameters.generator.modPow(privateValue, parameters.prime);
        return new Pair<>(new DhPublicKey(publicValue, parameters), new DhPrivateKey(privateValue, parameters));
    }

    @Override
    public void accept(Object client, final Object result) {
        // Kind 12 sends a cast request and 18 an isReadyToPay request. Any other kind is treated
        // as a PaymentDataRequest, as built for kind 19.
        switch (this.kind) {
            case 12: {
                final com.google.android.gms.cast.d_2 castRequest = (com.google.android.gms.cast.d_2) this.value;
                final BaseGmsClient castClient = (CastClient) client;
                final TaskSource taskSource = (TaskSource) result;
                final BinderProxy service = (CastService) castClient.getService();
                // Sends the payload with transaction code 18, then a call with code 17 and empty
                // data. The task is completed with null once both calls return.
                final com.google.android.gms.cast.c_2 payload = castRequest.a;
                final Parcel parcel = service.obtainData();
                CastParcelUtil.writeParcelable(parcel, payload);
                service.transact(18, parcel);
                final BinderProxy service2 = (CastService) castClient.getService();
                service2.transact(17, service2.obtainData());
                taskSource.task.setResult(null);
                return;
            }
            case 18: {
                final IsReadyToPayRequest request = (IsReadyToPayRequest) this.value;
                final WalletClient walletClient = (WalletClient) client;
                final TaskSource taskSource = (TaskSource) result;
                Objects.requireNonNull(walletClient);
                // Callback variant 1 reports a Boolean result through the task source.
                final WalletResultCallback callback = new WalletResultCallback(taskSource, 1);
                try {
                    final WalletService walletService = (WalletService) walletClient.getService();
                    final Bundle bundle = walletClient.buildExtras();
                    Objects.requireNonNull(walletService);
                    final Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(walletService.descriptor);
                    WalletParcelUtil.writeParcelable(parcel, request);
                    WalletParcelUtil.writeParcelable(parcel, bundle);
                    parcel.writeStrongBinder(callback);
                    try {
                        // The parcel carries the interface token, request, extras and callback
                        // binder in that order. Flag 1 makes the call one-way, so the result
                        // arrives through the callback. The parcel is recycled even if transact
                        // throws.
                        walletService.remote.transact(14, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                } catch (final RemoteException ex) {
                    Log.e("WalletClientImpl", "RemoteException during isReadyToPay", ex);
                    final Status status = Status.RESULT_INTERNAL_ERROR;
                    final Bundle bundle = Bundle.EMPTY;
                    // callback.kind is 1 here, so a RemoteException resolves the task from the
                    // internal-error status with Boolean.FALSE.
                    switch (callback.kind) {
                        case 1:
                            TaskUtil.setResultOrApiException(status, Boolean.FALSE, callback.taskSource);
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
            default: {
                final PaymentDataRequest request = (PaymentDataRequest) this.value;
                final WalletClient walletClient = (WalletClient) client;
                final TaskSource taskSource = (TaskSource) result;
                final Bundle bundle = walletClient.buildExtras();
                // The extras are flagged for the auto-resolvable result before being written into
                // the parcel.
                bundle.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT", true);
                final WalletResultCallback callback = new WalletResultCallback(taskSource, 0);
                try {
                    final WalletService walletService = (WalletService) walletClient.getService();
                    Objects.requireNonNull(walletService);
                    final Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(walletService.descriptor);
                    WalletParcelUtil.writeParcelable(parcel, request);
                    WalletParcelUtil.writeParcelable(parcel, bundle);
                    parcel.writeStrongBinder(callback);
                    try {
                        walletService.remote.transact(19, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                } catch (final RemoteException ex) {
                    Log.e("WalletClientImpl", "RemoteException getting payment data", ex);
                    // On RemoteException the callback is fed an internal-error status directly, so
                    // the task still completes.
                    callback.onResult(Status.RESULT_INTERNAL_ERROR, null, Bundle.EMPTY);
                }
                return;
            }
        }
    }

    @Override
    public long getNextLoadPositionUs() {
        // Minimum over child loaders, skipping Long.MIN_VALUE, which marks a child with nothing
        // left to load. Example: children at 5000, MIN_VALUE and 3000 give 3000. If every child is
        // skipped, or there are none, the result is Long.MIN_VALUE.
        long n = Long.MAX_VALUE;
        for (final SequenceableLoader loader : (SequenceableLoader[]) this.value) {
            final long nextLoadPosition = loader.getNextLoadPositionUs();
            if (nextLoadPosition != Long.MIN_VALUE) {
                n = Math.min(n, nextLoadPosition);
            }
        }
        return (n == Long.MAX_VALUE) ? Long.MIN_VALUE : n;
    }

    @Override
    public long getBufferedPositionUs() {
        // The same reduction, applied to buffered positions.
        long n = Long.MAX_VALUE;
        for (final SequenceableLoader loader : (SequenceableLoader[]) this.value) {
            final long bufferedPosition = loader.getBufferedPositionUs();
            if (bufferedPosition != Long.MIN_VALUE) {
                n = Math.min(n, bufferedPosition);
            }
        }
        return (n == Long.MAX_VALUE) ? Long.MIN_VALUE : n;
    }

    @Override
    public boolean isLoading() {
        // True as soon as any child reports loading.
        for (final SequenceableLoader loader : (SequenceableLoader[]) this.value) {
            if (loader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean continueLoading(final long n) {
        // Repeats passes until a pass makes no progress and returns whether any pass did. It
        // returns at once when no child has a next load position.
        boolean b = false;
        boolean b2;
        do {
            final long nextLoadPosition = this.getNextLoadPositionUs();
            if (nextLoadPosition == Long.MIN_VALUE) {
                return b;
            }
            b2 = false;
            for (final SequenceableLoader loader : (SequenceableLoader[]) this.value) {
                final long loaderPosition = loader.getNextLoadPositionUs();
                // Load loaders at the earliest position and those lagging behind n.
                if (loaderPosition == nextLoadPosition || (loaderPosition != Long.MIN_VALUE && loaderPosition <= n)) {
                    // The |= runs every qualifying child's call, whereas a short-circuiting ||
                    // would skip later loaders once one had reported progress.
                    b2 |= loader.continueLoading(n);
                }
            }
            b |= b2;
        } while (b2);
        return b;
    }

    @Override
    public void reevaluateBuffer(final long n) {
        // Forwarded to every child with the same position.
        for (final SequenceableLoader loader : (SequenceableLoader[]) this.value) {
            loader.reevaluateBuffer(n);
        }
    }

    @Override
    public void onSessionStartFailed(final Session session, final int i) {
        // Start failure, resume failure and suspension all pass the session and code to the same
        // static method on the held manager.
        final CastSession castSession = (CastSession) session;
        m_2.a((m_2) value, castSession, i);
    }

    @Override
    public void onSessionEnding(final Session session) {
        // Nothing beyond the cast happens while a session is ending.
        final CastSession castSession = (CastSession) session;
    }

    @Override
    public void onSessionStarting(final Session session) {
        final CastSession castSession = (CastSession) session;
        // A warning is logged when the manager's f field is already non-null as a new session
        // starts.
        if (((m_2) value).f != null) {
            final CastLogger logger = m_2.g;
            final Object[] array = new Object[0];
            Log.w(logger.tag, logger.format("Start a session while there's already an active session. Create a new one.", array));
        }
        ((m_2) value).e(castSession);
        final m_2 manager = (m_2) value;
        final n_2 builders = manager.b;
        final AnalyticsSession analyticsSession = manager.f;
        final EventBuilder builder = builders.b(analyticsSession);
        // When the session's startType is 1, its event details are rewritten with type 17 before
        // the record is built.
        if (analyticsSession.startType == 1) {
            final EventWriter writer = EventFactory.toBuilder(builder.getDetails());
            writer.setType(17);
            builder.setDetails(writer.build());
        }
        // The record is passed on with code 221. The other callbacks use 222, 225, 226 and 227.
        final EventRecord record = builder.build();
        ((m_2) value).a.a(record, 221);
    }

    @Override
    public void onSessionResumeFailed(final Session session, final int i) {
        final CastSession castSession = (CastSession) session;
        m_2.a((m_2) value, castSession, i);
    }

    @Override
    public void onSessionStarted(final Session session, final String sessionId) {
        final CastSession castSession = (CastSession) session;
        final m_2 manager = (m_2) value;
        final CastLogger logger = m_2.g;
        manager.d(castSession);
        final m_2 current = (m_2) value;
        final AnalyticsSession analyticsSession = current.f;
        // The receiver session id is stored on the analytics session before its record is built.
        analyticsSession.receiverSessionId = sessionId;
        final EventRecord record = current.b.b(analyticsSession).build();
        ((m_2) value).a.a(record, 222);
        m_2.b((m_2) value);
        ((m_2) value).f();
    }

    @Override
    public void onSessionEnded(final Session session, final int error) {
        final CastSession castSession = (CastSession) session;
        final m_2 manager = (m_2) value;
        final CastLogger logger = m_2.g;
        manager.d(castSession);
        // f must be set here, and checkNotNull throws if it is null.
        Preconditions.checkNotNull(((m_2) value).f);
        final m_2 current = (m_2) value;
        // The ended record is built from the session and the error code.
        final EventRecord record = current.b.a(current.f, error);
        ((m_2) value).a.a(record, 225);
        m_2.b((m_2) value);
        final m_2 latest = (m_2) value;
        latest.d.removeCallbacks(latest.c);
    }

    @Override
    public void onSessionSuspended(final Session session, final int i) {
        final CastSession castSession = (CastSession) session;
        m_2.a((m_2) value, castSession, i);
    }

    @Override
    public void onSessionResumed(final Session session, final boolean b) {
        final CastSession castSession = (CastSession) session;
        final m_2 manager = (m_2) value;
        final CastLogger logger = m_2.g;
        manager.d(castSession);
        Preconditions.checkNotNull(((m_2) value).f);
        final m_2 current = (m_2) value;
        final EventBuilder builder = current.b.b(current.f);
        n_2.c(builder, b);
        final EventRecord record = builder.build();
        ((m_2) value).a.a(record, 227);
        m_2.b((m_2) value);
        ((m_2) value).f();
    }

    @Override
    public void onSessionResuming(final Session session, final String str) {
        final CastSession castSession = (CastSession) session;
        final m_2 manager = (m_2) value;
        // The manager's SharedPreferences may be null, in which case restored stays null.
        final SharedPreferences sharedPreferences = manager.e;
        // The manager's current session is kept when h returns true for str.
        if (manager.h(str)) {
            m_2.g.log("Use the existing ApplicationAnalyticsSession if it is available and valid.");
            Preconditions.checkNotNull(manager.f);
        } else {
            final CastLogger sessionLogger = AnalyticsSession.LOG;
            AnalyticsSession restored = null;
            // Restore the previous session only when every required key is present.
            if (sharedPreferences != null) {
                final AnalyticsSession candidate = new AnalyticsSession();
                // application_id, receiver_metrics_id, analytics_session_id, event_sequence_number
                // and receiver_session_id are checked in turn. The first one missing leaves
                // restored null.
                if (sharedPreferences.contains("application_id")) {
                    candidate.applicationId = sharedPreferences.getString("application_id", "");
                    if (sharedPreferences.contains("receiver_metrics_id")) {
                        candidate.receiverMetricsId = sharedPreferences.getString("receiver_metrics_id", "");
                        if (sharedPreferences.contains("analytics_session_id")) {
                            candidate.analyticsSessionId = sharedPreferences.getLong("analytics_session_id", 0L);
                            if (sharedPreferences.contains("event_sequence_number")) {
                                candidate.eventSequenceNumber = sharedPreferences.getInt("event_sequence_number", 0);
                                if (sharedPreferences.contains("receiver_session_id")) {
                                    candidate.receiverSessionId = sharedPreferences.getString("receiver_session_id", "");
                                    // These last three fields are optional and fall back to 0 or
                                    // an empty string.
                                    candidate.deviceCapabilities = sharedPreferences.getInt("device_capabilities", 0);
                                    candidate.deviceModelName = sharedPreferences.getString("device_model_name", "");
                                    candidate.startType = sharedPreferences.getInt("analytics_session_start_type", 0);
                                    restored = candidate;
                                }
                            }
                        }
                    }
                }
            }
            // The restored candidate, or null, replaces the manager's session before h checks it
            // again.
            manager.f = restored;
            if (manager.h(str)) {
                m_2.g.log("Use the restored ApplicationAnalyticsSession if it is valid.");
                Preconditions.checkNotNull(manager.f);
                // Continues the static counter from one past the restored id, so a restored id of
                // 41 sets it to 42.
                AnalyticsSession.sessionIdCounter = manager.f.analyticsSessionId + 1L;
            } else {
                m_2.g.log("The restored ApplicationAnalyticsSession is not valid, create a new one.");
                final AnalyticsSession created = new AnalyticsSession();
                // A new session bumps the counter, takes its application id from m_2.c() and uses
                // str as its receiver session id.
                AnalyticsSession.sessionIdCounter += 1L;
                manager.f = created;
                created.applicationId = m_2.c();
                manager.f.receiverSessionId = str;
            }
        }
        // Whichever path ran, f must now be set, or checkNotNull throws.
        Preconditions.checkNotNull(((m_2) value).f);
        final m_2 current = (m_2) value;
        final EventBuilder builder = current.b.b(current.f);
        final EventWriter writer = EventFactory.toBuilder(builder.getDetails());
        // Every resuming record gets event type 10 and passes true to n_2.c.
        writer.setType(10);
        builder.setDetails(writer.build());
        n_2.c(builder, true);
        final EventRecord record = builder.build();
        ((m_2) value).a.a(record, 226);
    }

    /**
     * Forwards to the held AnalyticsConnector under the origin clx.
     */
    @Override
    public void logEvent(final String s, final Bundle bundle) {
        ((AnalyticsConnector) this.value).logEvent("clx", s, bundle);
    }

    @Override
    public void init(final CipherParameters cipherParameters) {
        // Kind 26 stores an X25519 private key. Every other kind casts to X448, so a key of the
        // wrong type throws ClassCastException.
        switch (this.kind) {
            case 26:
                this.value = (X25519PrivateKey) cipherParameters;
                return;
            default:
                this.value = (X448PrivateKey) cipherParameters;
                return;
        }
    }

    @Override
    public int getAgreementSize() {
        // Shared-secret length in bytes: 32 for kind 26 and 56 otherwise.
        switch (this.kind) {
            case 26:
                return 32;
            default:
                return 56;
        }
    }

    @Override
    public void calculateAgreement(final CipherParameters cipherParameters, final byte[] out, int outOff) {
        switch (this.kind) {
            case 26: {
                final X25519PrivateKey privateKey = (X25519PrivateKey) this.value;
                final X25519PublicKey publicKey = (X25519PublicKey) cipherParameters;
                // init must have run first, or this throws NullPointerException.
                Objects.requireNonNull(privateKey);
                final byte[] u = new byte[32];
                System.arraycopy(publicKey.data, 0, u, 0, 32);
                final byte[] k = privateKey.data;
                final int[] scalar = new int[8];
                for (int i = 0; i < 8; ++i) {
                    final int off = i * 4;
                    // Little-endian decode into eight 32-bit words. The top byte needs no mask
                    // because shifting it left by 24 discards its sign-extension bits.
                    scalar[i] = (k[off] & 0xFF) | (k[off + 1] & 0xFF) << 8 | (k[off + 2] & 0xFF) << 16 | k[off + 3] << 24;
                }
                // Clamping: clear the low three bits, clear bit 255 and set bit 254. This leaves a
                // multiple of 8 with a fixed top bit.
                scalar[0] &= ~7;
                scalar[7] &= 0x7FFFFFFF;
                scalar[7] |= 0x40000000;
                final int[] x1 = new int[10];
                X25519Field.g(u, 0, x1);
                final int[] x2 = new int[10];
                X25519Field.e(x1, 0, x2, 0);
                final int[] z2 = new int[10];
                z2[0] = 1;
                final int[] x3 = new int[10];
                x3[0] = 1;
                final int[] z3 = new int[10];
                final int[] t1 = new int[10];
                final int[] t2 = new int[10];
                // The ladder starts at bit 254, the one clamping sets, with swap 1. bit is
                // decremented before each read, so the first bit read is 253.
                int bit = 254;
                int swap = 1;
                // Montgomery ladder over the scalar bits, with conditional swaps.
                while (true) {
                    X25519Field.b(x3, z3, t1, x3);
                    X25519Field.b(x2, z2, z3, x2);
                    X25519Field.s(t1, x2, t1);
                    X25519Field.s(x3, z3, x3);
                    X25519Field.w(z3, z3);
                    X25519Field.w(x2, x2);
                    X25519Field.x(z3, x2, t2);
                    X25519Field.r(t2, 121666, z2);
                    X25519Field.a(z2, x2, z2);
                    X25519Field.s(z2, t2, z2);
                    X25519Field.s(x2, z3, x2);
                    X25519Field.b(t1, x3, x3, z3);
                    X25519Field.w(x3, x3);
                    X25519Field.w(z3, z3);
                    X25519Field.s(z3, x1, z3);
                    bit--;
                    // Reads scalar bit number bit from word bit/32 at position bit%32, so bit 253
                    // is bit 29 of scalar[7]. flip is the previous bit XOR this one, and it is
                    // nonzero only when consecutive bits differ.
                    final int word = scalar[bit >>> 5] >>> (bit & 0x1F) & 0x1;
                    final int flip = swap ^ word;
                    X25519Field.f(flip, x2, x3);
                    X25519Field.f(flip, z2, z3);
                    // The last bit read is bit 2, which clamping cleared, so flip equals the
                    // pending swap. The three cleared bits 0 to 2 match the three passes below,
                    // which update only x2 and z2.
                    if (bit < 3) {
                        break;
                    }
                    swap = word;
                }
                for (int i = 0; i < 3; ++i) {
                    final int[] t3 = new int[10];
                    final int[] t4 = new int[10];
                    X25519Field.b(x2, z2, t3, t4);
                    X25519Field.w(t3, t3);
                    X25519Field.w(t4, t4);
                    X25519Field.s(t3, t4, x2);
                    X25519Field.x(t3, t4, t3);
                    X25519Field.r(t3, 121666, z2);
                    X25519Field.a(z2, t4, z2);
                    X25519Field.s(z2, t3, z2);
                }
                X25519Field.o(z2, z2);
                X25519Field.s(x2, z2, x2);
                X25519Field.t(x2);
                X25519Field.l(x2, 0, out, outOff);
                X25519Field.l(x2, 5, out, outOff + 16);
                // The result is already in out when an all-zero value is rejected with
                // IllegalStateException.
                if (Arrays.areAllZeroes(out, outOff, 32)) {
                    throw new IllegalStateException("X25519 agreement failed");
                }
                return;
            }
            default: {
                final X448PrivateKey privateKey = (X448PrivateKey) this.value;
                final X448PublicKey publicKey = (X448PublicKey) cipherParameters;
                Objects.requireNonNull(privateKey);
                final byte[] u = new byte[56];
                System.arraycopy(publicKey.data, 0, u, 0, 56);
                final byte[] k = privateKey.data;
                final int[] scalar = new int[14];
                for (int i = 0; i < 14; ++i) {
                    final int off = i * 4;
                    scalar[i] = (k[off] & 0xFF) | (k[off + 1] & 0xFF) << 8 | (k[off + 2] & 0xFF) << 16 | k[off + 3] << 24;
                }
                // X448 clamping: clear the low two bits and set bit 447, the top bit of scalar[13]
                // (13 * 32 + 31).
                scalar[0] &= ~3;
                scalar[13] |= 0x80000000;
                final int[] x1 = new int[16];
                X448Field.f(u, 0, x1);
                final int[] x2 = new int[16];
                X448Field.d(x1, 0, x2, 0);
                final int[] z2 = new int[16];
                z2[0] = 1;
                final int[] x3 = new int[16];
                x3[0] = 1;
                final int[] z3 = new int[16];
                final int[] t1 = new int[16];
                final int[] t2 = new int[16];
                // Starts at the set bit 447. The loop stops after reading bit 1, the higher of the
                // two cleared bits, and the two passes after it match bits 0 and 1.
                int bit = 447;
                int swap = 1;
                // Montgomery ladder over the scalar bits, with conditional swaps.
                while (true) {
                    X448Field.a(x3, z3, t1);
                    X448Field.t(x3, z3, x3);
                    X448Field.a(x2, z2, z3);
                    X448Field.t(x2, z2, x2);
                    X448Field.o(t1, x2, t1);
                    X448Field.o(x3, z3, x3);
                    X448Field.s(z3, z3);
                    X448Field.s(x2, x2);
                    X448Field.t(z3, x2, t2);
                    X448Field.n(t2, 39082, z2);
                    X448Field.a(z2, x2, z2);
                    X448Field.o(z2, t2, z2);
                    X448Field.o(x2, z3, x2);
                    X448Field.t(t1, x3, z3);
                    X448Field.a(t1, x3, x3);
                    X448Field.s(x3, x3);
                    X448Field.s(z3, z3);
                    X448Field.o(z3, x1, z3);
                    bit--;
                    final int word = scalar[bit >>> 5] >>> (bit & 0x1F) & 0x1;
                    final int flip = swap ^ word;
                    X448Field.e(flip, x2, x3);
                    X448Field.e(flip, z2, z3);
                    if (bit < 2) {
                        break;
                    }
                    swap = word;
                }
                for (int i = 0; i < 2; ++i) {
                    final int[] t3 = new int[16];
                    final int[] t4 = new int[16];
                    X448Field.a(x2, z2, t3);
                    X448Field.t(x2, z2, t4);
                    X448Field.s(t3, t3);
                    X448Field.s(t4, t4);
                    X448Field.o(t3, t4, x2);
                    X448Field.t(t3, t4, t3);
                    X448Field.n(t3, 39082, z2);
                    X448Field.a(z2, t4, z2);
                    X448Field.o(z2, t3, z2);
                }
                X448Field.l(z2, z2);
                X448Field.o(x2, z2, x2);
                X448Field.r(x2, 1);
                X448Field.r(x2, -1);
                X448Field.i(x2, out, outOff);
                // The same all-zero rejection, applied to the 56-byte result.
                if (Arrays.areAllZeroes(out, outOff, 56)) {
                    throw new IllegalStateException("X448 agreement failed");
                }
                return;
            }
        }
    }

    /**
     * Clears the sparse array held by kind 9; other kinds keep their state.
     */
    @Override
    public void reset() {
        switch (kind) {
            case 9:
                ((SparseArray) value).clear();
                return;
            default:
                return;
        }
    }

}
