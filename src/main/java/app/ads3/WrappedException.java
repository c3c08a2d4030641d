/*
 * Exception type that passes its Throwable unchanged to ChainedException.
 */
package app.ads3;

public final class WrappedException extends ChainedException 
{
  public WrappedException(Throwable t) {
    super(t);
  }
}
