/*
 * Stand-in for the Facebook SDK's cancel exception: what the stand-in feed dialog completes with.
 */
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {

    public FacebookOperationCanceledException(String message) {
        super(message);
    }
}
