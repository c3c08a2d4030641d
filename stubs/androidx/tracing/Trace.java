// Stand-in for androidx Trace (used by Glide): platform trace sections, names cut to the platform limit.
package androidx.tracing;

public final class Trace {
    private static final int MAX_TRACE_LABEL_LENGTH = 127;

    private Trace() {
    }

    public static void beginSection(String label) {
        android.os.Trace.beginSection(label.length() <= MAX_TRACE_LABEL_LENGTH ? label : label.substring(0, MAX_TRACE_LABEL_LENGTH));
    }

    public static void endSection() {
        android.os.Trace.endSection();
    }
}
