/*
 * Checked exception that carries a message, a cause or both, plus an optional error code string
 * that callers can read back and change.
 */
package oracle.security.am.common.utilities.exception;

public class AmException
   extends Exception
{
   private static final long serialVersionUID = -6475381279526860115L;
   /**
    * Set only by the message-and-code constructor or by setErrorCode; the other constructors leave
    * it null.
    */
   protected String errorCode;
   
   public AmException(Exception ex)
   {
      super(ex);
   }
   
   public AmException(String messge)
   {
      super(messge);
   }
   
   public AmException(String messge, Exception ex)
   {
      super(messge, ex);
   }
   
   public AmException(String messge, String errorCode)
   {
      super(messge);
      this.errorCode = errorCode;
   }
   
   public String getErrorCode()
   {
      return errorCode;
   }
   
   public void setErrorCode(String errorCode)
   {
      this.errorCode = errorCode;
   }
}
