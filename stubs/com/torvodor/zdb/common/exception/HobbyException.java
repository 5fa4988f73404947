// Stand-in for the maker's common library com.torvodor.zdb.common.exception.HobbyException (checked storage/setting failure).
package com.torvodor.zdb.common.exception;

public class HobbyException extends Exception {

    public HobbyException(String message) {
        super(message);
    }

    public HobbyException(String message, Throwable cause) {
        super(message, cause);
    }
}
