/*
 * Carries the outcome of one web service call: an integer result code, an optional data payload, a
 * message and an error code string. A new instance starts at RESULT_FAILURE, so a caller that
 * never sets a result sees a failed call. isSend checks only the result code, while isSuccessful
 * also requires data to be present. The message getters substitute a fallback when the stored text
 * is null or empty.
 */
package com.vellaro.interfaces.services.web;

public class WebResponse {


    public static final int RESULT_SUCCESS = 0;

    public static final int RESULT_FAILURE = 2;

    public static final int RESULT_ERROR = 3;

    public static final int RESULT_USERREJECT = 4;

    public static final int RESULT_UNAUTHORIZED = 401;


    private int	result;				// Sending status

    /**
     * Holds whatever the service method stored, such as a list, a record or a string; its type
     * depends on the call.
     */
    private Object  data = null;

    private String	message;

    private String errorCode;


    public WebResponse() {
        setResult(RESULT_FAILURE);
    }

    public WebResponse(int result, Object data) {
        setResult(result);
        setData(data);
    }

    public int getResult()
    {
        return result;
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    public boolean isSend()
    {
        // Tests only the result code, so a success with null data still counts as sent.
        return (result == RESULT_SUCCESS);
    }

    public boolean isSuccessful()
    {
        // For example result 0 with data null gives isSend() true but isSuccessful() false.
        return (isSend() && data != null);
    }

    public Object getData()
    {
        return data;
    }

    public void setData(Object data)
    {
        this.data = data;
    }

    public String getMessage() {
        // Returns a fixed fallback text when the message is null or has length 0, so this getter
        // never returns null or an empty string.
        return (message == null || message.length() < 1) ? "Server returned empty response" : message;
    }

    public String getMessage(String forceIfEmptyValue) {
        // Here the caller supplies the fallback, which may itself be null.
        return (message == null || message.equals("")) ? forceIfEmptyValue : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorCode() {return errorCode;}

    public boolean isErrorCodeSuccess(){
        // A null code counts as success; otherwise the code must parse as an integer, since a
        // non-numeric string makes parseInt throw NumberFormatException.
        return  errorCode == null ||  Integer.parseInt(errorCode) == 0 ;
     }

    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }

    @Override
    public String toString() {

        StringBuffer sb = new StringBuffer();
        sb
                .append("\n")
                .append("----------- Web Response ----------- | START ")
                .append("\n")
                .append(" Result state : ").append(result);
        // Only codes 0, 2 and 3 get a label; RESULT_USERREJECT, RESULT_UNAUTHORIZED and any other
        // value print as the bare number.
        switch (result) {
            case RESULT_SUCCESS: {
                sb.append(" = SUCCESS ");
                break;
            }
            case RESULT_FAILURE: {
                sb.append(" = FAILURE");
                break;
            }
            case RESULT_ERROR: {
                sb.append(" = ERROR");
                break;
            }
        }
        sb.append("\n")
                .append("----------- Web Response ----------- | END ");

        return sb.toString();
    }


}
