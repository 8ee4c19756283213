// Stands in for NoHttp's ParseError: the response could not be parsed.
package com.yolanda.nohttp.error;

public class ParseError extends Exception {

    public ParseError(String message) {
        super(message);
    }
}
