// Gson's JsonSyntaxException under its obfuscated name qb.r_2.
package qb;

public class r_2 extends RuntimeException {
    public r_2(Throwable cause) {
        super(cause);
    }
}
