package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's HttpException: a request that could not be sent or was not answered
 * with 200.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
