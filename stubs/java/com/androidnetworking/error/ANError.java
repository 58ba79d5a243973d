// Stand-in for com.androidnetworking.error.ANError (Fast Android Networking), which no public registry
// serves. The error code is the HTTP status of a refused request, or 0 when no response came (connection
// or file error).
package com.androidnetworking.error;

public class ANError extends Exception {
  private final int errorCode;

  public ANError(int errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }

  public ANError(Throwable cause) {
    super(cause);
    this.errorCode = 0;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
