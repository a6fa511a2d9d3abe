/*
 * Stand-in for the Facebook SDK's exception type (see com.facebook.widget.WebDialog for why the
 * SDK is replaced here).
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
