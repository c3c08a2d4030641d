// Gson under its obfuscated name qb.h_2: the same as tb.h_2.
package qb;

public class h_2 extends tb.h_2 {
}
