package app.core;

public interface ErrorListener {
    void onError(String str, Exception exc);
}
