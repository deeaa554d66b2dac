/*
 * Holds two BigInteger values in final public fields that only the constructor sets.
 */
package math;

import java.math.BigInteger;

/** Two big integers taken together. */
public class BigIntegerPair {
    public final BigInteger first;
    public final BigInteger second;

    public BigIntegerPair(BigInteger first, BigInteger second) {
        this.first = first;
        this.second = second;
    }
}
