/*
 * Unchecked exception that wraps a cause, with or without a message, so checked failures can pass
 * through methods that declare none.
 */
package oracle.security.am.common.utilities.exception;

public class AmRuntimeException
   extends RuntimeException
{
   private static final long serialVersionUID = 4106527317915742853L;

   public AmRuntimeException(Throwable cause)
   {
      super(cause);
   }

   public AmRuntimeException(String messge, Throwable cause)
   {
      super(messge, cause);
   }
}
