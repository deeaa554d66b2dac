/*
 * Keeps fourteen encoded string constants and turns them, two at a time in declaration order, into
 * seven public pairs of non-negative big integers when the class initializes; each string goes
 * through StringDecoder and then BigInteger, and createPair joins the two results.
 */
package app.curve;

import codec.StringDecoder;

import java.math.BigInteger;

import math.BigIntegerPair;

public class CurveParams {

    /**
     * These are compile-time constants, so the pair initializers below can read them wherever they
     * are declared.
     */
    public static final String encodedA = "";
    public static final String encodedB = "";
    public static final String encodedK = "";
    public static final String encodedJ = "";
    public static final String encodedE = "";
    public static final String encodedM = "";
    public static final String encodedH = "";
    public static final String encodedP = "";
    public static final String encodedQ = "";
    public static final String encodedS = "";
    public static final String encodedD = "";
    public static final String encodedG = "";
    public static final String encodedT = "";
    public static final String encodedN = "";

    // Decodes the string and reads the bytes as an unsigned big-endian number
    public static BigInteger toBigInteger(String encoded) {
        // A signum of 1 reads the bytes as a magnitude, so a single byte 0xFF gives 255 rather
        // than -1.
        return new BigInteger(1, StringDecoder.decode(encoded));
    }

    public static final BigIntegerPair pairOne = createPair(encodedA, encodedB);

    public static final BigIntegerPair pairTwo = createPair(encodedK, encodedJ);

    public static final BigIntegerPair pairThree = createPair(encodedE, encodedM);

    public static final BigIntegerPair pairFour = createPair(encodedH, encodedP);

    public static final BigIntegerPair pairFive = createPair(encodedQ, encodedS);

    public static final BigIntegerPair pairSix = createPair(encodedD, encodedG);

    public static final BigIntegerPair pairSeven = createPair(encodedT, encodedN);

    public static BigIntegerPair createPair(String encodedA,
                                            String encodedB) {
        // Java evaluates arguments left to right, so the first string is decoded first; an
        // exception from decoding here, while the class initializes, surfaces as
        // ExceptionInInitializerError.
        BigIntegerPair pair = new BigIntegerPair(toBigInteger(encodedA), toBigInteger(encodedB));
        return pair;
    }


}
