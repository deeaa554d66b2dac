// Stand-in: the constants of app.curve.CurveParams are hidden from readers of this code, and their decoder is not part
// of it. This decodes nothing: every input gives no bytes, so the curve values read as zero.
package codec;

public class StringDecoder {
    public static byte[] decode(String encoded) {
        return new byte[0];
    }
}
