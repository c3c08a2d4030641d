/*
 * One method with no return value, so results flow only one way.
 */
package app.core;

/* Gets one text result: an answer, a translation or text read from the chat page. */
public interface TextResultListener {
    void onResult(String result);
}
