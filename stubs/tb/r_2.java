// Gson's JsonSyntaxException under its obfuscated name tb.r_2 (a qb.r_2, so both names catch it).
package tb;

public class r_2 extends qb.r_2 {
    public r_2(Throwable cause) {
        super(cause);
    }
}
