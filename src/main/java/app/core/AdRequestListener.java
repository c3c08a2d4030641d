package app.core;

/* loaded from: classes.dex */
public interface AdRequestListener {
    void onResult(String result);
}
