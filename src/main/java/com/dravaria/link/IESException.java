/*
 * Checked exception that carries an integer error code with its message or cause; the code-only
 * constructor builds the message "ErrorCode is <code>", so 51 gives "ErrorCode is 51".
 */
package com.dravaria.link;

import java.io.Serializable;

public class IESException
  extends Exception
  implements Serializable
{
  private int errorCode = 0;
  
  public IESException(int paramInt)
  {
    super("ErrorCode is " + paramInt);
    this.errorCode = paramInt;
  }
  
  public int getErrorCode()
  {
    return this.errorCode;
  }
  
  public IESException(int paramInt, Exception paramException)
  {
    super(paramException);
    this.errorCode = paramInt;
  }
  
  public IESException(int paramInt, String paramString)
  {
    super(paramString);
    this.errorCode = paramInt;
  }
}
